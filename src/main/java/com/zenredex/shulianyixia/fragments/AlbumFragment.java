/*
 * Shows the photo album of one project, whose id comes from the fragment arguments, in a list with
 * pull-to-refresh and load-more. Both gestures call the view model's loadData with a page number
 * and projectId. Refresh restarts at page 1 and load-more advances the shared page counter. The
 * first visible display calls autoRefresh, so the initial load takes the same onRefresh path as a
 * manual pull.
 */
package com.zenredex.shulianyixia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentAlbumBinding;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.AblumFragmentViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AlbumFragment extends BaseDatadingFragment<FragmentAlbumBinding, AblumFragmentViewModel> {

    /**
     * Stays null when the fragment has no arguments.
     */
    private Long projectId;

    @Override
    public void initParam() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getLong returns 0 when the "id" key is absent.
            projectId = arguments.getLong("id");
            LogUtil.Log("项目相册id", projectId + "");
        }
    }

    @Override
    public void initViewObservable() {
        // Lets load-more fire even when the list is too short to fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the counter means the next load-more asks for page 2.
                viewModel.page = 1;
                viewModel.loadData(1, projectId);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // The counter is incremented before the request, for example from 1 to 2, so page
                // always names the last page requested.
                viewModel.page++;
                viewModel.loadData(viewModel.page, projectId);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the view exists and is visible; the autoRefresh below fires onRefresh, so
        // the first load is page 1.
        if (!isViewCreated || !isVisible) {
            return;
        }
        //准备数据
        binding.refreshLayout.autoRefresh();
        isViewCreated = false;
        isVisible = false;
        LogUtil.Log("加载", "相册");
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_album;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
