/*
 * Shows one project's home page for the current user. The page has a collapsing header with the
 * project name and schedule, up to four member avatars and a child fragment of project events.
 * Toolbar buttons open the group chat, project details, the member list and a project picker.
 * initData asks the view model to load the project, and its observer stores the result in
 * mFirstProject and calls loadProjectDetail, which requests the detail and the chat group id or
 * shows the empty layout. Later results arrive through LiveData observers that fill the fields the
 * click handlers read, and reflashProject reuses the same path when another project is picked.
 */
package com.zenredex.shulianyixia.fragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.ProjectMemberHeadAdapter;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.components.SpaceVerticalItemDecoration;
import com.zenredex.shulianyixia.databinding.FragmentHouseOwnerBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MineProjectEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.enums.CollapsingToolbarLayoutState;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.StatusBarUtil;
import com.zenredex.shulianyixia.viewmodels.HouseOwnerFragmentVM;

import java.util.Objects;

public class HouseOwnerFragment extends BaseDatadingFragment<FragmentHouseOwnerBinding, HouseOwnerFragmentVM> {
    private LinearLayoutManager layoutManager;
    private ProjectMemberHeadAdapter mMemberHeadAdapter;
    /**
     * Stays null until the first detail result arrives, which is why skipMember checks it before
     * reading the member type.
     */
    public ProjectDetailEntity mProjectDetailEntity;
    /**
     * Holds 0 until loadProjectDetail copies an id in, and reflashProject compares incoming
     * projects against it.
     */
    private long mProjectId;
    private String mProjectName;
    /**
     * Starts as an empty entity so skipGroupChat has something to pass even before the group
     * lookup answers.
     */
    private ChatFriendEntity mProjectChatGroup = new ChatFriendEntity();
    /**
     * Defaults to false, so setToolbarGone leaves the change-project button alone until the view
     * model reports more projects.
     */
    private boolean isHaveMoreProject;

    public static HouseOwnerFragment newInstance() {
        return new HouseOwnerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.loadProject();
    }

    /**
     * Copies id, name and member type from mFirstProject before both requests, because
     * skipProjectMore, addProjectEventFragment and the collapsed title read these fields later.
     */
    public void loadProjectDetail() {
        if (mFirstProject != null) {
            mProjectId = mFirstProject.getId();
            mProjectName = mFirstProject.getName();
            mType = mFirstProject.getProjectMemberTypeOfCurrentUser();
            viewModel.getProjectDetail(mProjectId, mType);
            viewModel.getGroupId(mProjectId);
        }
        else {
            // With no project, the empty layout replaces the whole coordinator content.
            binding.emptyRl.setVisibility(View.VISIBLE);
            binding.coordinatorLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Null until the first offset callback, so the first pass through the middle zone does not
     * restyle anything.
     */
    private CollapsingToolbarLayoutState state;
    private MineProjectEntity mFirstProject;
    private String mType;

    @Override
    public void initViewObservable() {
        // Each emitted project restarts the detail and group-id requests through
        // loadProjectDetail.
        viewModel.mFirstProjectEntity.observe(this, mineProjectEntity -> {
            mFirstProject = mineProjectEntity;
            loadProjectDetail();
        });
        viewModel.projectDetailEntityMutableLiveData.observe(this, projectDetailEntity -> {
            if (projectDetailEntity != null) {
                mProjectDetailEntity = projectDetailEntity;
                binding.projectName.setText(projectDetailEntity.getName());
                binding.projectSchedule.setText(getProjectTime(mProjectDetailEntity.getCreateTime(), mProjectDetailEntity.getExpiryTime()));
                // Runs on every detail result, so switching project replaces the event list with a
                // new child fragment.
                addProjectEventFragment();
            }
        });
        viewModel.memberEntityMutableLiveData.observe(this, list -> {
            // The avatar row is capped at the first four members, while the label counts the whole
            // list: 7 members give 4 avatars and a count of 7.
            if (list.size() > 4) {
                mMemberHeadAdapter.replaceData(list.subList(0, 4));
            } else {
                mMemberHeadAdapter.replaceData(list);
            }

            binding.projectTotalMember.setText("等" + list.size() + "人");
        });
        viewModel.groupId.observe(this, groupId -> {
            // Zero is treated like null, so no chat name is requested and mProjectChatGroup is
            // reset to an empty group.
            if (groupId != null && groupId != 0) {
                viewModel.getGroupChatName(groupId);
            } else {
                mProjectChatGroup = new ChatFriendEntity();
            }
        });
        // A group result overwrites the empty entity, and skipGroupChat then passes it on.
        viewModel.group.observe(this, group -> {
            mProjectChatGroup = group;
        });
        viewModel.haveMoreProject.observe(this, haveMoreProject -> {
            isHaveMoreProject = haveMoreProject;
        });
    }

    @Override
    public void initView() {
        super.initView();
        layoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the member avatars out in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.projectMemberRecycler.setLayoutManager(layoutManager);
        binding.projectMemberRecycler.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getContext()), 1)));
        mMemberHeadAdapter = new ProjectMemberHeadAdapter(getContext());
        // Any avatar tap opens the full member list, whatever its position.
        mMemberHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                skipMember();
            }
        });
        binding.projectMemberRecycler.setAdapter(mMemberHeadAdapter);

        // verticalOffset is 0 when fully expanded, falling to -totalScrollRange when fully
        // collapsed. state remembers the last zone, so colours and icons are only reset on a zone
        // change, not on every scroll frame.
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Fully expanded, the toolbar controls are shown again, but their colours are left as
            // they are.
            if (verticalOffset == 0) {
                setToolbarGone(false);
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED;
                }
            } else if ((Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())) {
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    setToolbarGone(false);
                    binding.toolbarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.font_medium));
                    binding.toolbarTitle.setText(mProjectName);
                    state = CollapsingToolbarLayoutState.COLLAPSED;
                    binding.more.setImageResource(R.drawable.more_grey);
                    binding.comment.setImageResource(R.drawable.comment_grey);

                    binding.appBar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    binding.changeProject.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_black));
                    binding.changeProject.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

                }
            } else {
                // In the middle zone the toolbar controls are hidden on every frame, not only on a
                // zone change.
                setToolbarGone(true);
                if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    // The white styling is restored only when leaving COLLAPSED, since that is the
                    // only branch that switched to dark icons and a white bar.
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        binding.toolbarTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        binding.toolbarTitle.setText("项目主页");
                        binding.comment.setImageResource(R.drawable.comment_white);
                        binding.more.setImageResource(R.drawable.more_white);
                        binding.appBar.setBackgroundColor(getResources().getColor(R.color.defaultBg));
                        binding.changeProject.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_white));
                        binding.changeProject.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    }
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        });
        binding.comment.setOnClickListener(view -> skipGroupChat());
        binding.more.setOnClickListener(view -> {
            skipProjectMore();
        });
        binding.changeProject.setOnClickListener(view -> {
            skipProjectList();
        });
    }

    /**
     * Opens the project list with startActivityForResult and a boolean "result" extra set to true.
     */
    private void skipProjectList() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", true);
        viewModel.startActivityForResult("/app/MyProjectListActivity", bundle);
    }

    public void addProjectEventFragment() {
        // The project id and name come from loadProjectDetail, while the member type comes from
        // the newly received detail. The fragment is added under its class simple name as the tag.
        getChildFragmentManager().beginTransaction().replace(R.id.framelayout, ProjectEventFragment.newInstance(mProjectId, mProjectName, mProjectDetailEntity.getProjectMemberTypeOfCurrentUser()), ProjectEventFragment.class.getSimpleName()).commit();
    }

    /**
     * 为 true 时隐藏工具栏的按钮和标题，为 false 时显示
     *
     * @param isGone
     */
    public void setToolbarGone(boolean isGone) {
        binding.more.setVisibility(isGone ? View.GONE : View.VISIBLE);
        binding.comment.setVisibility(isGone ? View.GONE : View.VISIBLE);
        binding.toolbarTitle.setVisibility(isGone ? View.GONE : View.VISIBLE);
        // With a single project the change-project button keeps whatever visibility the layout
        // gave it.
        if (isHaveMoreProject) {
            binding.changeProject.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_house_owner;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * 跳转到群聊详情
     */
    public void skipGroupChat() {
        Bundle bundle = new Bundle();
        // When the group id was null or 0, this is the empty entity set by the groupId observer.
        bundle.putParcelable("friend", mProjectChatGroup);
        startActivity("/app/MessageGroupListActivity", bundle);

    }

    /**
     * 跳转到项目详情
     */
    public void skipProjectMore() {
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", mProjectId);
        // The type here is the one copied from the first project, while skipMember reads it from
        // the detail entity.
        bundle.putString("type", mType);
        startActivity("/app/ProjectInformationActivity", bundle);
    }

    public String getProjectTime(String startDate, String endDate) {
        // Both dates are parsed with the full date-time pattern and reformatted as month and day.
        // If either is empty, only the prefix label is returned.
        StringBuffer stringBuffer = new StringBuffer("施工周期：");
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            stringBuffer.append(DateUtil.getFormatDateString(DateUtil.getStringToDate(startDate, "yyyy-MM-dd HH:mm:ss"), "MM月dd日"));
            stringBuffer.append(" - ");
            stringBuffer.append(DateUtil.getFormatDateString(DateUtil.getStringToDate(endDate, "yyyy-MM-dd HH:mm:ss"), "MM月dd日"));
        }
        return stringBuffer.toString();
    }

    /**
     * 跳转到项目成员
     */
    public void skipMember() {
        if (mProjectDetailEntity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", mProjectId);
        bundle.putString("type", mProjectDetailEntity.getProjectMemberTypeOfCurrentUser());
        startActivity("/app/ProjectMemberActivity", bundle);

    }

    public void reflashProject(MineProjectEntity event) {
        // Picking the project already shown does nothing, so no reload happens. Only the collapsed
        // toolbar shows the project name, so only then is the title updated right away.
        if (event.getId()!= mProjectId) {
            if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                binding.toolbarTitle.setText(event.getName());
            }
            mFirstProject = event;
            loadProjectDetail();
        }
    }
}
