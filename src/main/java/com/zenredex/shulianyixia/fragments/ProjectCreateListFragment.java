/*
 * Shows a paged list from ScheduleProjectFragmentViewModel, filtered by the "isFrom" argument,
 * with pull-to-refresh and load-more driving viewModel.page.
 */
package com.zenredex.shulianyixia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentScheduleprojectBinding;
import com.zenredex.shulianyixia.viewmodels.ScheduleProjectFragmentViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ProjectCreateListFragment extends BaseDatadingFragment<FragmentScheduleprojectBinding, ScheduleProjectFragmentViewModel> {

	/**
	 * Null when no arguments or no "isFrom" key were passed; it is handed to loadData as is.
	 */
	private String isFroms;
	
	@Override
	public void initParam() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			isFroms = bundle.getString("isFrom");
		}
	}
	
	@Override
	public void initViewObservable() {

		//初始化下拉刷新监听
		binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
		binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				viewModel.page = 1;
				viewModel.loadData(1,isFroms);
			}

			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// Pre-increments, so from page 1 it requests and stores 2.
				viewModel.loadData(++viewModel.page,isFroms);
			}
		});

	}
	
	@Override
	protected void lazyLoad() {
		// There is no visibility check here, so every call reloads whatever page the view model
		// holds, which is past 1 after a load more.
		viewModel.loadData(viewModel.page, isFroms);
	}

	@Override
	public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return R.layout.fragment_scheduleproject;
	}
	
	@Override
	public int initVariableId() {
		return BR.viewModel;
	}
}
