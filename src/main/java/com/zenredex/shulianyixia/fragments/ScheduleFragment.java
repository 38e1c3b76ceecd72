/*
 * Builds a two-tab pager, "日程" and "项目", the first time lazyLoad runs while the view is created
 * and visible. The fragment list and title list are filled in matching order and handed to
 * ScheduleFragmentAdapter, then the tab layout is bound to the pager.
 */
package com.zenredex.shulianyixia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.ScheduleFragmentAdapter;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentScheduleBinding;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.ScheduleFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends BaseDatadingFragment<FragmentScheduleBinding, ScheduleFragmentViewModel> {
    /**
     * Parallel to titles: the title at index i labels the fragment at index i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private FragmentManager manager;
    public ScheduleFragmentAdapter adapter;

    @Override
    protected void lazyLoad() {
        if (isViewCreated && isVisible) {
            binding.tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            ProgrammeFragment programmeFragment = new ProgrammeFragment();
            mFragments.add(programmeFragment);
            ProjectFragment projectFragment = new ProjectFragment();
            mFragments.add(projectFragment);
            titles.add("日程");
            titles.add("项目");
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            manager = getChildFragmentManager();
            adapter = new ScheduleFragmentAdapter(manager, mFragments, titles);
            binding.myViewPager.setAdapter(adapter);
            binding.tabLayout.setupWithViewPager(binding.myViewPager);
            // Clearing the flags keeps a later call from appending both pages and titles a second
            // time.
            isViewCreated = false;
            isVisible = false;
            LogUtil.Log("加载","日程");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_schedule;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
