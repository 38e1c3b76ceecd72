/*
 * Shows a project's home page. It reads the project id and name from the launching intent's
 * "bundle" extra, asks the view model for the project detail and group id, and fills the header
 * from the LiveData it observes. The detail observer stores the entity in mProjectDetailEntity,
 * which the address tap, the member tap and the event-fragment setup all need; before it arrives
 * those actions return early. An app-bar offset listener moves the toolbar between expanded,
 * collapsed and intermediate looks, tracked in state, so each restyling runs once per transition.
 * The content frame gets one of two event fragments, chosen by whether the current user's member
 * type is "worker".
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.ProjectMemberHeadAdapter;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.SpaceVerticalItemDecoration;
import com.zenredex.shulianyixia.databinding.ActivityProjectDetail2Binding;
import com.zenredex.shulianyixia.dialogfragments.CaptureDialogFragment;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.enums.CollapsingToolbarLayoutState;
import com.zenredex.shulianyixia.fragments.ProjectEventFragment;
import com.zenredex.shulianyixia.fragments.ProjectUserEventFragment;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.StatusBarUtil;
import com.zenredex.shulianyixia.viewmodels.ProjectDetail2ViewModel;

import java.util.List;
import java.util.Objects;

public class ProjectDetailActivity2 extends BaseDatadingActivity<ActivityProjectDetail2Binding, ProjectDetail2ViewModel> {

    /**
     * Read from key "id" in initParam; it stays 0 when the intent has no bundle, and that 0 is
     * then sent to both view-model requests.
     */
    private long projectId;
    private ProjectMemberHeadAdapter mMemberHeadAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as null, so the first offset callback always counts as a change of state in whichever
     * branch it lands.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * Comes only from the intent; it sets the collapsed title and is passed to
     * ProjectEventFragment, and the projectName LiveData does not change it.
     */
    private String mProjectName;
    /**
     * Null until the first non-null detail arrives; the null checks in skipMember and the address
     * click depend on this.
     */
    public ProjectDetailEntity mProjectDetailEntity;
    /**
     * Created on the first address tap and reused afterwards, so its two map URIs are fixed from
     * the address known at that moment.
     */
    private CaptureDialogFragment captureDialogFragment;

    @Override
    public void initParam() {
        if (this.getIntent().getBundleExtra("bundle") != null) {
            Bundle bundle = this.getIntent().getBundleExtra("bundle");
            projectId = bundle.getLong("id");
            mProjectName = bundle.getString("projectName");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isDark = false;
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // A horizontal row of member avatars, with 1 dp converted to pixels as the gap between
        // items.
        layoutManager = new LinearLayoutManager(getApplication());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.projectMemberRecycler.setLayoutManager(layoutManager);
        binding.projectMemberRecycler.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
        mMemberHeadAdapter = new ProjectMemberHeadAdapter(this);
        // Any avatar opens the full member list; the tapped position is ignored.
        mMemberHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                skipMember();
            }
        });
        binding.projectMemberRecycler.setAdapter(mMemberHeadAdapter);
    }

    /**
     * 跳转到项目成员列表界面
     */
    public void skipMember() {
        // The member type sent as "type" comes from the detail, so this does nothing until the
        // detail has loaded.
        if (null == mProjectDetailEntity) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putString("type", mProjectDetailEntity.getProjectMemberTypeOfCurrentUser());
        startActivity("/app/ProjectMemberActivity", bundle);
    }

    @Override
    public void initData() {
        // Two independent requests; their results come back only through the LiveData observed in
        // initViewObservable.
        viewModel.getProjectDetail(projectId);
        viewModel.getGroupId(projectId);
    }

    @Override
    public void initViewObservable() {
        /**
         * 弹出选择框
         */
        binding.projectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map URIs are built from the detail address, so a tap before the detail loads
                // is ignored.
                if (mProjectDetailEntity == null) {
                    return;
                }
                if (captureDialogFragment == null) {
                    captureDialogFragment = new CaptureDialogFragment();
                    // The detail address is appended to each URI query as it is, with no encoding.
                    captureDialogFragment.setBaiduUri("baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + mProjectDetailEntity.getDetailAddress());
                    captureDialogFragment.setGaodeUri("androidamap://poi?sourceApplication=softname&keywords=" + mProjectDetailEntity.getDetailAddress() + "&dev=0");
                }
                captureDialogFragment.show(getFragmentManager(), CaptureDialogFragment.class.getName());

            }
        });
        //设置(项目名称,项目地址,项目施工周期)
        viewModel.projectDetailEntityMutableLiveData.observe(this, new Observer<ProjectDetailEntity>() {
            @Override
            public void onChanged(ProjectDetailEntity projectDetailEntity) {
                // A null update is ignored, so the last good values stay on screen.
                if (projectDetailEntity != null) {
                    mProjectDetailEntity = projectDetailEntity;
                    binding.projectName.setText(projectDetailEntity.getName());
                    binding.projectAddress.setText("项目地址：" + projectDetailEntity.getRegion()
                            + projectDetailEntity.getDetailAddress());
                    // Yields "施工周期：" followed by month/day ranges, or the bare prefix if either
                    // time is empty.
                    binding.projectSchedule.setText(getProjectTime(mProjectDetailEntity.getCreateTime(), mProjectDetailEntity.getExpiryTime()));
                    // Copies the user's member type into the view model so view-model logic can
                    // use it.
                    viewModel.type = (projectDetailEntity.getProjectMemberTypeOfCurrentUser());
                    // Every detail update calls this, but only the first adds a fragment; later
                    // calls hit the early return in initEventFragment.
                    initEventFragment();
                }
            }
        });
        //加载项目成员
        viewModel.memberEntityMutableLiveData.observe(this, new Observer<List<MemberEntity>>() {
            @Override
            public void onChanged(List<MemberEntity> memberEntities) {
                // At most four avatars are shown, while the label uses the full count: with 7
                // members the first 4 are shown and the label reads "等7人".
                if (memberEntities.size() > 4) {
                    mMemberHeadAdapter.replaceData(memberEntities.subList(0, 4));
                } else {
                    mMemberHeadAdapter.replaceData(memberEntities);
                }
                /**
                 * 设置项目人数
                 */
                binding.projectTotalMember.setText("等" + memberEntities.size() + "人");

            }
        });
        //返回
        binding.activityProjectDetail2BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.finish();
            }
        });

        //修改项目名称
        viewModel.projectName.observe(this, projectName -> {
            binding.projectName.setText(projectName);
        });
        //监听toolbar闭合状态
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means fully expanded. With a total scroll range of 300, an offset of
                // -300 collapses the bar and -120 falls into the intermediate branch.
                if (verticalOffset == 0) {
                    setToolbarGone(false);
                    // This branch only shows the toolbar; the colours stay as the intermediate
                    // branch last left them.
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }

                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // Dark-on-white styling and the project name are applied once, on entering the
                    // collapsed state, not on every callback.
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        setToolbarGone(false);
                        binding.activityProjectDetail2Title.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                        StatusBarUtil.setStatusBarDarkTheme(ProjectDetailActivity2.this, true);
                        binding.activityProjectDetail2Title.setTextColor(ContextCompat.getColor(ProjectDetailActivity2.this, R.color.font_medium));
                        binding.activityProjectDetail2Title.setText(mProjectName);
                        binding.activityProjectDetail2BackButton.setImageResource(R.drawable.backbutton_icon);
                        binding.activityProjectDetail2More.setImageResource(R.drawable.more_grey);
                        binding.comment.setImageResource(R.drawable.comment_grey);
                        binding.appBar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    // The toolbar is hidden on every intermediate callback, but restyling happens
                    // only on entry.
                    setToolbarGone(true);
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // White icons, the "项目主页" title and the default background come back only
                        // when leaving COLLAPSED; coming from EXPANDED or null leaves the colours
                        // as they are.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            binding.activityProjectDetail2Title.setTextColor(ContextCompat.getColor(ProjectDetailActivity2.this, R.color.white));
                            binding.activityProjectDetail2Title.setText("项目主页");
                            StatusBarUtil.setStatusBarDarkTheme(ProjectDetailActivity2.this, false);
                            binding.activityProjectDetail2BackButton.setImageResource(R.drawable.backbutton_white);
                            binding.comment.setImageResource(R.drawable.comment_white);
                            binding.activityProjectDetail2More.setImageResource(R.drawable.more_white);
                            binding.appBar.setBackgroundColor(getResources().getColor(R.color.defaultBg));
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }

            }
        });

        viewModel.groupId.observe(this, id -> {
            // Null or 0 is taken to mean there is no group, so the chat-name request is skipped.
            if (id != null && id != 0) {
                viewModel.getGroupChatName(id);
            }
        });
    }

    /**
     * Back, title, more and comment controls are always shown or hidden together.
     */
    public void setToolbarGone(boolean gone) {
        binding.activityProjectDetail2BackButton.setVisibility(gone ? View.GONE : View.VISIBLE);
        binding.activityProjectDetail2Title.setVisibility(gone ? View.GONE : View.VISIBLE);
        binding.activityProjectDetail2More.setVisibility(gone ? View.GONE : View.VISIBLE);
        binding.comment.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_project_detail2;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    public void initEventFragment() {
        // If the container already holds a fragment, for example after recreation or a repeated
        // detail update, nothing is added, so fragments do not stack.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_project_detail2_framelayout) != null) {
            return;
        }
        // Workers get ProjectUserEventFragment with only the id; every other member type gets
        // ProjectEventFragment with id, name and type.
        if (mProjectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("worker")) {
            addWorkerProjectFragment();
        } else
            addProjectEventFragment();
    }

    public void addProjectEventFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_project_detail2_framelayout,
                        ProjectEventFragment.newInstance(projectId, mProjectName, mProjectDetailEntity.getProjectMemberTypeOfCurrentUser())
                        , ProjectEventFragment.class.getSimpleName()).commit();
    }

    public void addWorkerProjectFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_project_detail2_framelayout,
                        ProjectUserEventFragment.newInstance(projectId),
                        ProjectUserEventFragment.class.getSimpleName()).commit();
    }


    /**
     * Both times are parsed as "yyyy-MM-dd HH:mm:ss" and reformatted as "MM月dd日" joined by " - ";
     * if either is empty, only the prefix is returned.
     */
    public String getProjectTime(String createTime, String expiredTime) {
        StringBuffer stringBuffer = new StringBuffer("施工周期：");
        if (!TextUtils.isEmpty(createTime) && !TextUtils.isEmpty(expiredTime)) {
            //开始时间
            long createTimes = DateUtil.getStringToDate(createTime, "yyyy-MM-dd HH:mm:ss");
            stringBuffer.append(DateUtil.getFormatDateString(createTimes, "MM月dd日"));
            stringBuffer.append(" - ");
            long expiredTimes = DateUtil.getStringToDate(expiredTime, "yyyy-MM-dd HH:mm:ss");
            stringBuffer.append(DateUtil.getFormatDateString(expiredTimes, "MM月dd日"));
        }
        return stringBuffer.toString();
    }


}
