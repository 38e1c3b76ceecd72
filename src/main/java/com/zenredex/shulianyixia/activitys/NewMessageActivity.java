/*
 * Lists new messages with pull-to-refresh and load-more paging, keeping the page number in the
 * view model's page field. The refresh listeners are set up and the first load is started in
 * initViewObservable. That first load uses whatever page the view model currently holds, while
 * refresh resets the page to 1 and load-more increments it.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityNewMessageBinding;
import com.zenredex.shulianyixia.viewmodels.NewMessageViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 新的消息
 */

public class NewMessageActivity extends BaseDatadingActivity<ActivityNewMessageBinding, NewMessageViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_new_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.loadData(viewModel.page = 1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pre-increment loads the next page and keeps the counter on it.
                viewModel.loadData(++viewModel.page);
            }
        });
        // The page is not reset here, so the first request depends on the view model's starting
        // page value.
        viewModel.loadData(viewModel.page);
    }
}
