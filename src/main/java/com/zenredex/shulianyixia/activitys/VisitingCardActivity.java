/*
 * Shows a contact card for a user passed in the intent. initParam reads the user as a Parcelable
 * from the "bundle" extra, and initData writes its name and phone into the bound layout.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityVisitingCardBinding;
import com.zenredex.shulianyixia.entities.UserVO;
import com.zenredex.shulianyixia.viewmodels.VisitingCardViewModel;

public class VisitingCardActivity  extends BaseDatadingActivity<ActivityVisitingCardBinding, VisitingCardViewModel>{

    private UserVO mUser;

    @Override
    public void initParam() {
        super.initParam();
        if(getIntent().getBundleExtra("bundle") != null){
            Bundle bundle = getIntent().getBundleExtra("bundle");
            mUser = bundle.getParcelable("user");
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.name.setText(mUser.getUsername());
        binding.telephone.setText("电话:"+mUser.getPhone());
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_visiting_card;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
