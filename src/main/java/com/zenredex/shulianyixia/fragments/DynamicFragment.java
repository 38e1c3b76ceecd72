/*
 * Shows the paged list of updates for one project, whose id comes from the fragment arguments. A
 * refresh and a load-more request both call viewModel.loadData with a page number and that id.
 * When a list item emits showPop and the host is ProjectDetailActivity, this fragment opens that
 * activity's comment bar and keyboard. lazyLoad performs a single first load once the fragment is
 * visible.
 */
package com.zenredex.shulianyixia.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.ProjectDetailActivity;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentInformationBinding;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.DynamicFragmentViewModel;
import com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * @Descption 项目动态
 */
public class DynamicFragment extends BaseDatadingFragment<FragmentInformationBinding, DynamicFragmentViewModel> {

    //用来接值
    private Long projectId;

    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when "id" is absent, and without arguments projectId stays
            // null; either value is passed on to loadData.
            projectId = bundle.getLong("id");
            LogUtil.Log("项目id", projectId + "");
        }
    }

    @Override
    public void initViewObservable() {
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                viewModel.loadData(++viewModel.page, projectId);
                // Stops the load-more indicator right away instead of waiting for the response.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sets the page back to 1 before loading, so the next load-more asks for page 2.
                viewModel.loadData(viewModel.page = 1, projectId);
                refreshLayout.finishRefresh();
            }
        });

        viewModel.showPop.observe(this, new Observer<ProjectDynamicEntityViewModel>() {
            @Override
            public void onChanged(@Nullable ProjectDynamicEntityViewModel projectDynamicEntityViewModel) {
                // The input bar belongs to ProjectDetailActivity; under any other host, showPop
                // does nothing.
                if (getActivity() != null && getActivity() instanceof ProjectDetailActivity) {
                    ((ProjectDetailActivity) getActivity()).kpSwitchRootLinearLayout.setVisibility(View.VISIBLE);

                    KPSwitchConflictUtil.showKeyboard(((ProjectDetailActivity) getActivity()).kpSwitchFSPanelLinearLayout, ((ProjectDetailActivity) getActivity()).send_edt);


                }
            }
        });


    }

    @Override
    protected void lazyLoad() {
        if (!isViewCreated || !isVisible) {
            return;
        }
        // Loads whatever page the view model currently holds instead of forcing page 1.
        viewModel.loadData(viewModel.page,projectId);
        //数据只加载一次
        isViewCreated = false;
        isVisible = false;
        LogUtil.Log("加载", "动态");
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_information;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
