/*
 * Hosts one ShareMessageNearlyFragment in the layout's container and passes the launching intent's
 * "bundle" extra on to it as its arguments.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.databinding.ActivityShareslxyBinding;
import com.zenredex.shulianyixia.fragments.ShareMessageNearlyFragment;

public class ShareSlxyActivity extends BaseDatadingActivity<ActivityShareslxyBinding, BaseViewModel> {



    private FragmentTransaction fragmentTransaction;

    /**
     * Set only when the intent carries a "bundle" extra; otherwise the fragment is given no
     * arguments.
     */
    private Bundle bundle;



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shareslxy;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle")!=null){
            bundle = getIntent().getBundleExtra("bundle");
        }
    }

    @Override
    public void initViewObservable() {

        ShareMessageNearlyFragment shareMessageNearlyFragment = new ShareMessageNearlyFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.containerLayout,shareMessageNearlyFragment);
        // Arguments are attached before commit, while the fragment has not yet been added.
        if (bundle!=null){
            shareMessageNearlyFragment.setArguments(bundle);
        }
        // The list loads only once the fragment is visible; no pager shows it here.
        shareMessageNearlyFragment.setUserVisibleHint(true);
        fragmentTransaction.commit();
    }
}
