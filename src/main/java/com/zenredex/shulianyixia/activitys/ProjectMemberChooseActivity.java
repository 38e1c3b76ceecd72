/*
 * Lets the user pick project members for a task, as either executors or participants, then returns
 * the picks to the caller or saves them through the view model. initParam unpacks the "bundle"
 * extra, and the same seven values go to viewModel.loadData at start and on every refresh. Tapping
 * the title bar's right text walks the adapter's item view models and keeps selected rows whose
 * user id is not in the other role's id list. With isResult set, those members are returned as
 * parcelables under result code 4 or 5; otherwise their ids go to viewModel.updateEventUser.
 */
package com.zenredex.shulianyixia.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.databinding.ActivityProjectMemberChooseBinding;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseItemViewModel;
import com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ProjectMemberChooseActivity extends BaseDatadingActivity<ActivityProjectMemberChooseBinding, ProjectMemberChooseViewModel> {
    private long projectId;
    private String type;
    private Bundle bundle;

    private MineEventEntity mineEventEntity;

    private boolean executorUser;    //是否是选择执行人
    private long dateID;
    private long eventId; //任务的id
    /**
     * Read with default false, so without a "result" key the picks are saved through the view
     * model rather than returned.
     */
    private boolean isResult;   //是否以返回值返回选择结果

    /**
     * Result code for executor picks; both codes use the same "result" extra, so the caller tells
     * the lists apart only by this code.
     */
    public final static int RESULT_CODE_EXECTUOR = 4;   //返回执行人

    public final static int RESULT_CODE_JOIN = 5;  //返回参与人

    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            projectId = bundle.getLong("projectId");
            mineEventEntity = bundle.getParcelable("mineEventEntity");
            type = bundle.getString("type");
            executorUser = bundle.getBoolean("executorUser");
            isResult = bundle.getBoolean("result", false);
            dateID = bundle.getLong("dateID");
            eventId = bundle.getLong("eventId");
        }
    }

    @Override
    public void initData() {
        // Every flag is passed on, so the view model builds the list for the right mode.
        viewModel.loadData(projectId, type, mineEventEntity, executorUser, dateID, eventId, isResult);
    }

    @Override
    public void initViewObservable() {
        binding.smartRefresh.setEnableLoadMore(false);
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same arguments as initData, so a refresh rebuilds the list in the same mode.
                viewModel.loadData(projectId, type, mineEventEntity, executorUser, dateID, eventId, isResult);
                binding.smartRefresh.finishRefresh();
            }
        });

        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // As on the member list screen, an empty query is rejected with a prompt.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (binding.searchEditText.getText().toString().isEmpty()) {
                        viewModel.showToast("请输入手机号码搜索");
                        // An empty query stops here and does not open the add-member screen.
                        return false;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", binding.searchEditText.getText().toString());
                    bundle.putLong("projectId", projectId);
                    viewModel.startActivity("/app/AddMemberDetailActivity", bundle);

                }
                return false;
            }
        });

        binding.titlebarView.setTitleRightVisable(View.VISIBLE);
        // Shows the right-side text "完成" (done), which triggers rightTitleClick below.
        binding.titlebarView.setTitleRight("完成");
        binding.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightDrawableClick() {

            }

            @Override
            public void rightTitleClick() {
                // With no adapter or an empty list nothing happens: no result is set and the
                // screen stays open.
                if (viewModel.adapter != null && CollectionUtils.isNotEmpty(viewModel.adapter.getData())) {

                    List<ProjectMemberChooseItemViewModel> itemViewModels = viewModel.adapter.getData();
                    if (isResult) {
                        ArrayList<MemberEntity> chooseMemberEntityList = new ArrayList<>();
                        // Executor picks drop ids found in eventUserRRids, participant picks drop
                        // ids found in executorUserids; e.g. if executorUserids holds 7 and user 7
                        // is ticked while choosing participants, 7 is left out.
                        if (executorUser) {
                            for (int i = 0; i < itemViewModels.size(); i++) {
                                // Rows without an entity are skipped in every branch.
                                if (itemViewModels.get(i).entity != null) {
                                    if (itemViewModels.get(i).isSelected()) {
                                        if (!viewModel.eventUserRRids.contains(itemViewModels.get(i).entity.getUserId())) {
                                            chooseMemberEntityList.add(itemViewModels.get(i).entity);
                                        }
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < itemViewModels.size(); i++) {
                                if (itemViewModels.get(i).entity != null) {
                                    if (itemViewModels.get(i).isSelected()) {
                                        if (!viewModel.executorUserids.contains(itemViewModels.get(i).entity.getUserId())) {
                                            chooseMemberEntityList.add(itemViewModels.get(i).entity);
                                        }
                                    }
                                }
                            }
                        }
                        // Called even when no row qualifies, so the caller can receive an empty
                        // list.
                        setResultMember(chooseMemberEntityList);
                    } else if (executorUser) {
                        List<Long> userids = new ArrayList<>();
                        for (int i = 0; i < itemViewModels.size(); i++) {
                            if (itemViewModels.get(i).entity != null) {
                                if (itemViewModels.get(i).isSelected()) {
                                    if (!viewModel.eventUserRRids.contains(itemViewModels.get(i).entity.getUserId())) {
                                        userids.add(itemViewModels.get(i).entity.getUserId());
                                    }
                                }
                            }
                        }
                        viewModel.updateEventUser(userids);
                    } else {
                        List<Long> userids = new ArrayList<>();
                        for (int i = 0; i < itemViewModels.size(); i++) {
                            if (itemViewModels.get(i).entity != null) {
                                if (itemViewModels.get(i).isSelected()) {
                                    if (!viewModel.executorUserids.contains(itemViewModels.get(i).entity.getUserId())) {
                                        userids.add(itemViewModels.get(i).entity.getUserId());
                                    }
                                }
                            }
                        }
                        viewModel.updateEventUser(userids);
                    }

                }
            }
        });
    }

    /**
     * Does nothing unless the screen was opened in result mode; otherwise it sets code 4 for
     * executors or 5 for participants and closes the screen.
     */
    public void setResultMember(ArrayList<MemberEntity> members) {
        if (!isResult) return;
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("result", members);
        setResult(executorUser ? RESULT_CODE_EXECTUOR : RESULT_CODE_JOIN, intent);
        finish();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_project_member_choose;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
