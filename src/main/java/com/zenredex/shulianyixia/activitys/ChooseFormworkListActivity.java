package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityScheduleBuildProject2Binding;
import com.zenredex.shulianyixia.viewmodels.ScheduleBuildProjectSecondViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 第二步 选择模板
 */
public class ChooseFormworkListActivity extends BaseDatadingActivity<ActivityScheduleBuildProject2Binding, ScheduleBuildProjectSecondViewModel> {
    /**
     * Left null when no "bundle" extra was sent, and that null is handed to every loadData call.
     */
    private Bundle bundle;
    @Override
    public void initParam() {
        if(getIntent().getBundleExtra("bundle")!=null){
            bundle=getIntent().getBundleExtra("bundle");
        }
    }

    @Override
    public void initData() {
        // The counter is reset together with the request so a later load-more continues from page
        // 2.
        viewModel.page=1;
        viewModel.loadData(1,bundle);
    }

    @Override
    public void initViewObservable() {
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                viewModel.page=1;
                viewModel.loadData(1,bundle);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The pre-increment stores the new page before the request. After the initial load
                // the page is 1, so the first load-more asks for page 2 and leaves the page at 2.
                viewModel.loadData(++viewModel.page,bundle);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_schedule_build__project2;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
