/*
 * Shows the agenda layout bound to AgendaFragmentViewModel. It asks the view model for data once
 * the view exists and the fragment is visible.
 */
package com.zenredex.shulianyixia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentAgendafragmentBinding;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.AgendaFragmentViewModel;

public class AgendaFragment extends BaseDatadingFragment<FragmentAgendafragmentBinding, AgendaFragmentViewModel> {

    @Override
    protected void lazyLoad() {
        // Loads only when both flags are true.
        if (!isViewCreated||!isVisible){
            return;
        }
        // Requests whatever page the view model currently holds.
        viewModel.loadData(viewModel.page);

        // Clearing both flags makes later calls return early until the base class sets them again,
        // so each round of flags triggers one load.
        isViewCreated = false;
        isVisible = false;
        LogUtil.Log("加载","图标");
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_agendafragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {

    }
}
