/*
 * Shows the paged list of events assigned within one project, keyed by the project id from the
 * arguments. Refresh and lazy loading reset viewModel.page to 1 and load page 1. Load-more
 * increments the page and loads the next one.
 */
package com.zenredex.shulianyixia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentProjectUserEventBinding;
import com.zenredex.shulianyixia.viewmodels.ProjectUserEventFragmentVM;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * [项目内被分配的事件]
 */
public class ProjectUserEventFragment extends BaseDatadingFragment<FragmentProjectUserEventBinding, ProjectUserEventFragmentVM> {

    private static final String PROJECT_ID = "project_id";
    /**
     * Remains 0 when the fragment was created without arguments; loadData still receives it.
     */
    private long mProjectId;


    /**
     * Stores the project id under the key that onCreate reads.
     */
    public static ProjectUserEventFragment newInstance(long projectId) {
        ProjectUserEventFragment fragment = new ProjectUserEventFragment();
        Bundle args = new Bundle();
        args.putLong(PROJECT_ID, projectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProjectId = getArguments().getLong(PROJECT_ID);

        }
    }

    @Override
    public void initView() {
        // The base setup runs first, then the refresh listeners are attached.
        super.initView();
        //内容不满一页时也允许加载更多
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //设置刷新监听
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pre-increment: from page 3 this asks for page 4 and leaves page at 4.
                viewModel.loadData(++viewModel.page, mProjectId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.page = 1;//重置

                viewModel.loadData(1, mProjectId);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Unlike the sibling fragments, this has no visibility-flag guard, so every lazyLoad call
        // reloads page 1.
        viewModel.page = 1;//重置
        viewModel.loadData(1, mProjectId);// 第一次加载
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_project_user_event;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
