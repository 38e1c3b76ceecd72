/*
 * Shows the user's project list with pull-to-refresh and load-more paging, and reacts to a tapped
 * project in one of two ways. If the launching intent's "bundle" extra has result set to true, the
 * tapped project goes back to the caller with result code 9 and the screen closes. Otherwise the
 * project's id is passed to the project member screen through its route path. Paging state is the
 * view model's page field: refresh resets it to 1 and each load-more increments it before loading.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityMyProjectListBinding;
import com.zenredex.shulianyixia.entities.MineProjectEntity;
import com.zenredex.shulianyixia.viewmodels.MyProjectListViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 我的项目列表
 */
public class MyProjectListActivity extends BaseDatadingActivity<ActivityMyProjectListBinding, MyProjectListViewModel> {
    /**
     * Result code sent with setResult when a project is picked in result mode, so callers must
     * compare against 9 rather than RESULT_OK.
     */
    public static final int RESULT_PROJECT = 9;
    /**
     * 是否用于返回结果
     */
    private boolean isResult = false;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_project_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // A missing bundle leaves isResult false, so taps navigate instead of returning a project.
        if (getIntent().getBundleExtra("bundle") != null) {
            isResult = getIntent().getBundleExtra("bundle").getBoolean("result");
        }
    }

    @Override
    public void initData() {
        // The assignment both resets the shared page counter and passes 1 as the page to load.
        viewModel.loadData(viewModel.page = 1);
    }


    @Override
    public void initView() {
        // Load-more stays enabled even when the first page does not fill the screen, so a short
        // list can still be extended.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.loadData(viewModel.page = 1);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pre-increment means page 1 loads page 2 and leaves the counter at 2, so the next
                // load-more asks for 3.
                viewModel.loadData(++viewModel.page);
            }
        });
    }

    @Override
    public void initViewObservable() {
        viewModel.clickProject.observe(this, new Observer<MineProjectEntity>() {
            @Override
            public void onChanged(@Nullable MineProjectEntity projectBean) {
                if (isResult) {
                    Intent intent = new Intent();
                    // The whole entity is put in the result under "project" for the caller to read
                    // back.
                    intent.putExtra("project", projectBean);
                    setResult(RESULT_PROJECT, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("projectId", projectBean.getId());
                    startActivity("/app/ProjectMemberActivity",bundle);
                }
            }
        });
    }
}
