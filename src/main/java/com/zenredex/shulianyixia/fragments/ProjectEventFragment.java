/*
 * Shows a project's event nodes in a RecyclerView and lets the user drill into them and open a
 * chosen event. Pull-to-refresh and lazy loading both call viewModel.getNode, and the totalData
 * observer replaces the adapter's nodes. Clicking a second-level node stores that node and its
 * tree view, then requests the node's events; the totalEventData observer later appends them as
 * child tree nodes. Clicking an event picks a destination. Finished events, and events the user
 * does not belong to, open the detail page after two chained requests. Member events go through
 * viewModel's group id and group lookups to the group message list.
 */
package com.zenredex.shulianyixia.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.ProjectAllEventNodeAdapter;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentProjectEventBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.ProjectEventEntity;
import com.zenredex.shulianyixia.enums.EventStatus;
import com.zenredex.shulianyixia.holder.EventTreeItemHolder;
import com.zenredex.shulianyixia.holder.ProjectNodeTreeItemHolder;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.viewmodels.ProjectEventFragmentViewModel;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * [项目内全部事件的树状列表]
 */
public class ProjectEventFragment extends BaseDatadingFragment<FragmentProjectEventBinding, ProjectEventFragmentViewModel> {

    private ProjectAllEventNodeAdapter mAdapter;
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String PROJECT_ID = "project_id";
    private static final String PROJECT_NAME = "project_name";
    private static final String ROLE = "project_role";
    private String mProjectName;
    private String mRole;
    /**
     * Stays 0 when no arguments were set, and lazyLoad then skips the first node request.
     */
    private long mProjectId;
    //树状显示
    private AndroidTreeView mTreeView;
    /**
     * Node clicked most recently in onSecondNodeClicker; every event list that totalEventData
     * emits is attached under it, together with mTreeView.
     */
    private TreeNode mRoot;
    /**
     * Created in initView; its hyphen-stripped form is sent as distinctToken with each
     * event-detail lookup.
     */
    private String uuId;
    private ChatFriendEntity chatFriendEntity;
    /**
     * Id of the last clicked event, kept so the asynchronous group-chat path can attach it to the
     * group entity.
     */
    private long  clickEventId;

    /**
     * Packs the project id, name and role into the arguments that onCreate unpacks.
     */
    public static ProjectEventFragment newInstance(long projectId, String projectName, String role) {
        ProjectEventFragment fragment = new ProjectEventFragment();
        Bundle args = new Bundle();
        args.putLong(PROJECT_ID, projectId);
        args.putString(PROJECT_NAME, projectName);
        args.putString(ROLE, role);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProjectId = getArguments().getLong(PROJECT_ID);
            mProjectName = getArguments().getString(PROJECT_NAME);
            mRole = getArguments().getString(ROLE);
        }
    }

    @Override
    protected void lazyLoad() {
        // A project id of 0 or less, as when arguments were missing, sends no request.
        if (mProjectId > 0) {
            viewModel.getNode(mProjectId);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_project_event;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initView() {
        uuId = UUID.randomUUID().toString();
        // The adapter receives the same project id, name and role that were read in onCreate.
        mAdapter = new ProjectAllEventNodeAdapter(getContext(), mProjectId, mProjectName, mRole);
        mAdapter.setListener(new ProjectAllEventNodeAdapter.ProjectAllEventNodeAdapterListener() {
            @Override
            public void onSecondNodeClicker(AndroidTreeView treeView, TreeNode root, long nodeId, long eventType, int sub) {
                // Root and tree view are saved before the request because the totalEventData
                // observer reads them when the events arrive.
                mRoot = root;
                mTreeView = treeView;
                viewModel.getEvent(nodeId, eventType, sub);
            }

            @Override
            public void onEventClicker(ProjectEventEntity projectEventEntity) {
                // Saved first because skipChatEventDetail runs later, after the group id and group
                // lookups finish, and needs this id.
                clickEventId=projectEventEntity.getId();
             skipEvent(projectEventEntity);
            }
        });
        binding.myRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.myRecycleView.setAdapter(mAdapter);
        //下拉刷新
        binding.fragmentProjectEventRefreshLayout.setOnRefreshListener(refreshLayout -> viewModel.getNode(mProjectId));
        binding.fragmentProjectEventRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initViewObservable() {
        viewModel.totalData.observe(this, projects -> {
            // An empty result installs the empty-state view before replaceData, so the adapter can
            // show it instead of rows.
            if (projects.size() == 0) {
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
                mAdapter.setEmptyView(emptyView);
            }
            mAdapter.replaceData(projects);
            binding.fragmentProjectEventRefreshLayout.finishRefresh();
        });


        //延迟加载
        viewModel.totalEventData.observe(this, projectEventEntities -> {
            // The clicked node's divider is hidden while that node is collapsed, and shown once it
            // expands.
            if (mRoot.getViewHolder() instanceof ProjectNodeTreeItemHolder) {
                ((ProjectNodeTreeItemHolder) mRoot.getViewHolder()).setSpliteGone(!mRoot.isExpanded());
            }//最后一级的分割线
            for (int i = 0; i < projectEventEntities.size(); i++) {
                ProjectEventEntity projectEventEntity = projectEventEntities.get(i);
                EventTreeItemHolder.EventTreeItem eventTreeItem = new EventTreeItemHolder.EventTreeItem(projectEventEntity);
                // Only the last event gets true, for example index 2 of 3, so its holder can draw
                // the end of the branch.
                TreeNode treeNode = new TreeNode(eventTreeItem).setViewHolder(new EventTreeItemHolder(getContext(), i == projectEventEntities.size() - 1));
                mTreeView.addNode(mRoot, treeNode);
            }
        });


        viewModel.groupId.observe(this, groupId -> {
            // A null or 0 group id means there is no chat group to open, so no name lookup
            // follows.
            if (groupId==null||groupId==0){
                    return;
            }
                viewModel.getGroupChatName(groupId);
        });

        viewModel.group.observe(this, chatFriendEntity -> {
            skipChatEventDetail(chatFriendEntity);
        });
    }

    private void skipEvent(ProjectEventEntity projectEventEntity) {
        // Finished events always open the detail page, whatever the user's membership.
        int state = projectEventEntity.getState();
        if (state==EventStatus.FINISH.getStatue()){//状态
            skipEventDetail( projectEventEntity.getId());
             return;
         }
        //判断身份
        boolean eventMember = judgeMyRoleInEvent(projectEventEntity);//我在不在成员里面
        // For members, getGroupId feeds the groupId observer, which calls getGroupChatName, and
        // the group observer then calls skipChatEventDetail.
        if (eventMember){
            viewModel.getGroupId(mProjectId,projectEventEntity.getId());
        }else {
            skipEventDetail( projectEventEntity.getId());
        }
    }

    /**
     * 在不在事件里面
     * @param projectEventEntity
     * @return
     */
    private boolean judgeMyRoleInEvent(ProjectEventEntity projectEventEntity) {
        boolean isRole = false;
        List<ProjectEventEntity.EventUserRResponseListBean> eventUserRResponseList = projectEventEntity.getEventUserRResponseList();
        for (ProjectEventEntity.EventUserRResponseListBean listBean:eventUserRResponseList){
            if (listBean.getUserId().equals( Constant.userVO.getUserId() )){
                isRole=true;
                break;
            }
        }
        return projectEventEntity.getCreateBy()== Constant.userVO.getUserId()?true:isRole;
    }

    private void skipChatEventDetail(ChatFriendEntity chatFriendEntity) {
        // No group, or a group without a friend id, leaves the user on this screen.
        if (chatFriendEntity==null||chatFriendEntity.getFriendId()==null){
             return;
          }
        this.chatFriendEntity=chatFriendEntity;
        chatFriendEntity.setEventId(clickEventId);
        Bundle bundle=new Bundle();
        bundle.putParcelable("friend",chatFriendEntity);
        startActivity( "/app/MessageGroupListActivity"  ,bundle);
    }

    /**
     * Runs two requests in sequence: the first finds the event's chat group id, and the second
     * finds that group's name. Only when both succeed is the detail page started with an entity
     * holding the group id, the name and the event id. Missing data or keys at either step end the
     * chain silently.
     */
    private void skipEventDetail( long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("distinctToken", uuId.replaceAll("-", ""));
        params.put("projectEventId", id);
        params.put("projectId", mProjectId);
        RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse.getData() == null) {
                    return;
                }
                JSONObject data = baseResponse.getData();
                if (!data.containsKey("chatGroupId")) {

                    return;
                }
                // The group lookup starts only after this id arrives, because it is the groupId
                // parameter of that lookup.
                Long chatGroupId = data.getLong("chatGroupId");

                Map<String, Object> paramsTwo = new HashMap<>();
                paramsTwo.put("groupId", chatGroupId);
                RetrofitUtil.getInstance().describeGroupById(paramsTwo, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> baseResponse) {
                        if (baseResponse.getData() == null) {
                            return;
                        }
                        JSONObject data = baseResponse.getData();
                        if (!data.containsKey("groupName")) {
                            return;
                        }
                        String name = data.getString("groupName");

                        Bundle bundle = new Bundle();
                        // The event id travels twice, as the "eventId" long and inside the
                        // parcelable entity.
                        bundle.putLong("eventId", id);
                        ChatFriendEntity entity = new ChatFriendEntity();
                        entity.setFriendId(chatGroupId);
                        entity.setNickname(name);
                        entity.setEventId(id);
                        bundle.putParcelable("chatFriendEntity", entity);
                        // ProjectEventFragment.this is needed because a plain this here would be
                        // the anonymous subscriber.
                        ProjectEventFragment.this.startActivity( "/app/NewEventDetailActivity"  ,bundle);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
