/*
 * Lists offline friend-add records with paging driven by the view model's page field. initData
 * loads page 1. Pull-to-refresh resets the counter to 1, and load-more increments it before each
 * request, so both callbacks share one counter.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityApplyfriendOfflineBinding;
import com.zenredex.shulianyixia.viewmodels.OfflineApplyFriendViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 说明：线下添加好友
 *
 */

public class OffLineApplyRecordActivity extends BaseDatadingActivity<ActivityApplyfriendOfflineBinding, OfflineApplyFriendViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_applyfriend_offline;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        viewModel.loadData(viewModel.page = 1);
    }

    @Override
    public void initViewObservable() {
        // Load-more works even when the list is shorter than the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.loadData(viewModel.page = 1);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Page 1 becomes 2 before the call, so the request and the stored counter agree.
                viewModel.loadData(++viewModel.page);
            }
        });

    }
}
