/*
 * Shows a group chat's members. It reads a group id from the launching intent's "bundle" extra and
 * asks the view model to load data for that id on startup. It repeats the same call on each
 * pull-to-refresh or load-more gesture, so both gestures request the same data.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityChatGroupMemberBinding;
import com.zenredex.shulianyixia.viewmodels.ChatGroupMemberViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ChatGroupMemberActivity extends BaseDatadingActivity<ActivityChatGroupMemberBinding, ChatGroupMemberViewModel> {
    private Bundle bundle;
    /**
     * Stays null when the intent has no "bundle" extra, and loadData then receives that null.
     */
    private Long  groupId;

    @Override
    public void initParam() {
        if(getIntent().getBundleExtra("bundle")!=null){
            bundle=getIntent().getBundleExtra("bundle");
            // getLong gives 0 when the bundle has no "groupId" key, so a bundle without the key
            // loads with id 0.
            groupId=bundle.getLong("groupId");
        }
    }

    @Override
    public void initData() {
        viewModel.loadData(groupId);
    }

    @Override
    public void initViewObservable() {
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                viewModel.loadData(groupId);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                viewModel.loadData(groupId);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_chat_group_member;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
