/*
 * Shows a paged list of event updates with a comment input that shares the host activity's input
 * bar. The send button passes the typed text to viewModel.comment and empties the field. The
 * showPop emission opens the input area and the keyboard, and closing the keyboard hides that area
 * again. A refresh reloads from page 1 and a load-more request fetches the next page, both through
 * viewModel.loadEventData. lazyLoad triggers the first refresh once the fragment is visible.
 */
package com.zenredex.shulianyixia.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.components.SoftKeyBoardListener;
import com.zenredex.shulianyixia.databinding.FragmentDynamicEventBinding;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.CalendarEventDynamicItemViewModel;
import com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * @Descption 事件动态
 */
public class DynamicEventFragment extends BaseDatadingFragment<FragmentDynamicEventBinding, CalendarFragmentViewModel> {
    public EditText send_edt;
    public ImageView plusIv;
    private TextView mSureText;

    @Override
    public void initViewObservable() {
        // Registers keyboard tracking on the activity for the panel, so KPSwitch can size
        // panelRoot against the soft keyboard.
        KeyboardUtil.attach(getActivity(), binding.panelRoot);

        // These views are looked up in the host activity's layout, not this fragment's, so that
        // layout must contain plus_iv, send_edt and sure.
        plusIv = getActivity().findViewById(R.id.plus_iv);
        send_edt = getActivity().findViewById(R.id.send_edt);
        mSureText = getActivity().findViewById(R.id.sure);
        mSureText.setOnClickListener(v -> {
            // Sends whatever is typed, including an empty string, then clears the field.
            viewModel.comment(send_edt.getText().toString());
            send_edt.setText("");
        });
        // The plus icon switches between the emoji or extra panel and the keyboard; focus is moved
        // with it so the keyboard follows the edit text.
        KPSwitchConflictUtil.attach(binding.panelRoot, plusIv, send_edt, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                if (switchToPanel) {
                    send_edt.clearFocus();
                } else {
                    send_edt.requestFocus();
                }
            }
        });

        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能

        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is incremented before the call, so from page 1 this loads page 2.
                viewModel.loadEventData(++viewModel.page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the shared page counter to 1 and loads it, so later load-more calls
                // continue from there.
                viewModel.loadEventData(viewModel.page = 1);
            }
        });

        //监听评论
        viewModel.showPop.observe(this, new Observer<CalendarEventDynamicItemViewModel>() {
            @Override
            public void onChanged(@Nullable CalendarEventDynamicItemViewModel commentModel) {
                // Any emitted item opens the input area; the item itself is not read here.
                binding.kpSwichRoot.setVisibility(View.VISIBLE);

                KPSwitchConflictUtil.showKeyboard(binding.panelRoot, send_edt);

            }
        });

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }


            @Override
            public void keyBoardHide(int height) {


                // Collapses the input area whenever the soft keyboard closes.
                binding.kpSwichRoot.setVisibility(View.GONE);

            }
        });


    }


    @Override
    protected void lazyLoad() {
        // Loads once when both created and visible; the flags are cleared afterwards so it does
        // not run again.
        if (!isViewCreated || !isVisible) {
            return;
        }
        binding.refreshLayout.autoRefresh();
        //数据只加载一次
        isViewCreated = false;
        isVisible = false;
        LogUtil.Log("加载", "事件动态");
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_dynamic_event;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
