/*
 * Screen that lists people who can be added to a project, page by page, and lets the owner or an
 * administrator invite them. initParam reads a phone filter and project id from the "bundle"
 * intent extra, and initData uses those values to load the first list page and fetch project
 * details. initViewObservable wires observers on the detail and list LiveData that decide whether
 * the invite button shows. It also wires refresh and load-more gestures that share the view
 * model's page counter. After a successful invite, the screen posts a bus event, may open the
 * member detail screen, and finishes.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.view.View;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityAddMemberBinding;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.AddMemberItemViewModel;
import com.zenredex.shulianyixia.viewmodels.AddMemberViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * Title: 添加成员
 */
public class AddMemberActivity extends BaseDatadingActivity<ActivityAddMemberBinding, AddMemberViewModel>{

    /**
     * Stays null when the "bundle" extra is absent.
     */
    private Long projectId;

    private String phone;

    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            phone = bundle.getString("phone");
            // Bundle.getLong gives 0 when the key is missing, so a bundle without "projectId"
            // leaves projectId at 0 rather than null.
            projectId = bundle.getLong("projectId");
        }
    }

    @Override
    public void initData() {
        viewModel.loadData(viewModel.page, phone);

        viewModel.getProjectDetail(projectId);
    }

    @Override
    public void initViewObservable() {
        viewModel.projectDetailEntityMutableLiveData.observe(this, new Observer<ProjectDetailEntity>() {
            @Override
            public void onChanged(ProjectDetailEntity entity) {
                if (entity != null) {
                    // Any non-owner, non-administrator role hides the button once details arrive,
                    // whatever the list holds.
                    if (isOwner() || isAdministrators()) {
                        binding.inviteUser.setVisibility(View.VISIBLE);
                    } else {
                        binding.inviteUser.setVisibility(View.GONE);
                    }
                }
            }
        });

        viewModel.totalData.observe(this, new Observer<ArrayList<AddMemberItemViewModel>>() {
            @Override
            public void onChanged(ArrayList<AddMemberItemViewModel> list) {
                // This observer and the detail observer both set inviteUser visibility; this one
                // shows it only for the owner or administrators.
                if (CollectionUtils.isEmpty(list)) {
                    // An empty list hides the button even for the owner; a non-empty list for
                    // other roles leaves the visibility as it was.
                    binding.inviteUser.setVisibility(View.GONE);
                } else if (isOwner() || isAdministrators()) {
                    binding.inviteUser.setVisibility(View.VISIBLE);
                }
            }
        });

        // Lets load-more fire even when a short first page does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The assignment resets the shared page to 1 before the call, so a refresh always
                // reloads from the first page.
                viewModel.loadData(viewModel.page = 1, phone);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pre-increment advances the page before loading, e.g. page 2 requests page 3 and
                // keeps 3.
                viewModel.loadData(++viewModel.page, phone);
            }

        });

        binding.inviteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Invitation is refused while no candidates are loaded, which also covers a null
                // list value.
                if (CollectionUtils.isEmpty(viewModel.totalData.getValue())) {
                    viewModel.showToast("暂无成员可以邀请");
                    return;
                }

                viewModel.inviteUser(projectId, new AddMemberViewModel.InviteUserListener() {
                    @Override
                    public void inviteUserResult() {
                        RxBusUtil.getDefault().post("refreshMemberList");

                        // The detail screen opens only once project details have loaded; otherwise
                        // the activity just closes.
                        if (viewModel.projectDetailEntity != null) {
                            LogUtil.a("成员邀请");
                            Bundle bundle = new Bundle();
                            bundle.putLong("projectId", projectId);
                            // targetUserId is set only when the first list entry has an entity;
                            // otherwise the key is left out of the bundle.
                            if (CollectionUtils.isNotEmpty(viewModel.observableList) && viewModel.observableList.get(0).getEntity() !=null) {
                                bundle.putLong("targetUserId", viewModel.observableList.get(0).getEntity().getId());
                            }
                            bundle.putString("type", viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser());
                            bundle.putBoolean("isFromMember", false);
                            bundle.putBoolean("isInvite",true);
                            startActivity("/app/ProjectMemberDetailActivity", bundle);
                        }

                        // Finishes whether or not the detail screen was started, so this screen
                        // always leaves the back stack after an invite.
                        AddMemberActivity.this.finish();
                    }

                });
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isOwner() {
        // Case-sensitive match on the literal role string; before details load this returns false.
        return viewModel.projectDetailEntity != null && viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("owner");
    }

    public boolean isAdministrators() {
        return viewModel.projectDetailEntity != null && viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("administrators");
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_member;
    }

}
