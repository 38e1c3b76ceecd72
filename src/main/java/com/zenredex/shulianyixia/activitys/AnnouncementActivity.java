/*
 * Shows a paged announcement list driven by a pull-to-refresh layout. initViewObservable attaches
 * listeners: refresh sets the view model's page back to 1, and load-more increments it before each
 * load. It then starts the first load with the current page. The layout and binding variable come
 * from initContentView and initVariableId.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityAnnouncementBinding;
import com.zenredex.shulianyixia.viewmodels.AnnouncementViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Title: 公告
 * Description: 公告
 */
public class AnnouncementActivity extends BaseDatadingActivity<ActivityAnnouncementBinding, AnnouncementViewModel> {

    @Override
    public void initViewObservable() {

        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                viewModel.loadData(viewModel.page = 1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pre-increment means the next page is requested and kept as the current page.
                viewModel.loadData(++viewModel.page);
            }

        });

        // Runs after the listeners are attached and loads whatever page the view model currently
        // holds.
        viewModel.loadData(viewModel.page);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_announcement;
    }


}
