/*
 * Shows a paged, pull-to-refresh list whose page counter lives in the view model. The first load
 * and every refresh reset the counter to 1 and load page 1, while load-more increments it and
 * loads the next page.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityMyGroupChatBinding;
import com.zenredex.shulianyixia.viewmodels.MyGroupChatViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyGroupChatActivity extends BaseDatadingActivity<ActivityMyGroupChatBinding, MyGroupChatViewModel> {

    @Override
    public void initData() {
        viewModel.page = 1;
        viewModel.loadData(1);
    }

    @Override
    public void initViewObservable() {
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Load-more starts disabled; the content-not-full setting on the line above only matters
        // once load-more is enabled.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                viewModel.page = 1;
                viewModel.loadData(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The pre-increment stores the new page before loading, so from page 1 this loads
                // and records page 2.
                viewModel.loadData(++viewModel.page);
            }
        });
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_group_chat;
    }
}
