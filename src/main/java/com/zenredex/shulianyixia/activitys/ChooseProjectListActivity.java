/*
 * First step of a flow: it hosts a ProjectFragment in containerLayout and forwards the "bundle"
 * extra to it as its arguments. The fragment is added from initViewObservable, and this activity
 * does no loading of its own.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityScheduleBuildProjectBindingImpl;
import com.zenredex.shulianyixia.fragments.ProjectFragment;
import com.zenredex.shulianyixia.viewmodels.ScheduleBuildProjectViewModel;

/**
 * 第一步 选择项目
 */
public class ChooseProjectListActivity extends BaseDatadingActivity<ActivityScheduleBuildProjectBindingImpl, ScheduleBuildProjectViewModel> {
    /**
     * Used only within initViewObservable to replace the container content.
     */
    private FragmentTransaction fragmentTransaction;
    private Bundle              bundle;

    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
        }
    }


    @Override
    public void initViewObservable() {
        ProjectFragment projectFragment = new ProjectFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.containerLayout, projectFragment);
        // Arguments are attached before the commit, so the fragment has them once it is created.
        // When the activity got no extra, the fragment gets no arguments.
        if (bundle != null) {
            projectFragment.setArguments(bundle);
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
