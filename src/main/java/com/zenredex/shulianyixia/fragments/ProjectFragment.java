/*
 * Shows a paged list whose contents depend on the "isFrom" argument, with the page counter held in
 * viewModel.page. Initial load, pull-to-refresh and lazy loading all reset it to 1 and load page
 * 1. Load-more increments it and loads the next page.
 */
package com.zenredex.shulianyixia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentProjectBinding;
import com.zenredex.shulianyixia.viewmodels.ProjectFragmentViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.apache.commons.lang.StringUtils;

public class ProjectFragment extends BaseDatadingFragment<FragmentProjectBinding, ProjectFragmentViewModel> {
    /**
     * Taken from the "isFrom" argument; stays null when no arguments were set.
     */
    private String isFroms;

    /**
     * 初始化参数
     */
    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFroms = bundle.getString("isFrom");
        }
    }
    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Loads early only when an isFrom value was supplied; lazyLoad loads without this check.
        if (StringUtils.isNotEmpty(isFroms)) {
            viewModel.page = 1;
            viewModel.loadData(1, isFroms);
        }
    }


    /**
     * 初始化界面事件
     */
    @Override
    public void initViewObservable() {
        //内容不满一页时也允许加载更多
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //设置刷新监听
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pre-increment: with page at 1, page 2 is requested and page stays 2 for the next
                // load-more.
                viewModel.loadData(++viewModel.page, isFroms);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.page = 1;//重置
                viewModel.loadData(1, isFroms);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Both base-class flags must be set; clearing them afterwards stops later calls from
        // repeating the first load.
        if (isViewCreated && isVisible) {

            viewModel.page = 1;//重置
            viewModel.loadData(1, isFroms);// 第一次加载

            isViewCreated = false;
            isVisible = false;
        }

    }
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_project;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }




}
