/*
 * Hosts ProjectCreateListFragment in containerLayout. If the launching intent has a "bundle"
 * extra, it is passed on unchanged as the fragment's arguments. The bundle field is filled in
 * initParam, and if that has not run, the fragment gets no arguments.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityScheduleBuildProjectBindingImpl;
import com.zenredex.shulianyixia.fragments.ProjectCreateListFragment;
import com.zenredex.shulianyixia.viewmodels.ScheduleBuildProjectViewModel;

public class CreateProjectListActivity extends BaseDatadingActivity<ActivityScheduleBuildProjectBindingImpl, ScheduleBuildProjectViewModel> {
    private FragmentTransaction fragmentTransaction;
    private Bundle bundle;
    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
        }

    }

    @Override
    public void initViewObservable() {
        ProjectCreateListFragment projectCreateFragment = new ProjectCreateListFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.containerLayout, projectCreateFragment);
        // Arguments are set after replace() but before commit(). The transaction runs only on
        // commit, so the fragment already has them when it is created.
        if (bundle!=null){
            projectCreateFragment.setArguments(bundle);
        }
        fragmentTransaction.commit();
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_schedule_build__project;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
