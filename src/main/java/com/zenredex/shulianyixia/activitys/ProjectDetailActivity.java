/*
 * Shows one project's detail screen: a collapsing header with the project cover and name, a
 * horizontal strip of member avatars, four tabbed fragments and a comment input bar with a
 * keyboard/panel switch. initParam reads the project id and type from the intent's "bundle" extra,
 * and initData hands them to the view model. initViewObservable wires the views and builds the
 * tabs, then fills the header and member strip from the view model's two LiveData fields. The
 * appbar offset listener keeps a three-value state so icons and colours are swapped only when the
 * header crosses fully collapsed.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.ScheduleFragmentAdapter;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.SoftKeyBoardListener;
import com.zenredex.shulianyixia.components.SpaceVerticalItemDecoration;
import com.zenredex.shulianyixia.databinding.ActivityProjectDetailBinding;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.fragments.AgendaFragment;
import com.zenredex.shulianyixia.fragments.AlbumFragment;
import com.zenredex.shulianyixia.fragments.DynamicFragment;
import com.zenredex.shulianyixia.fragments.EventFragment;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.StatusBarUtil;
import com.zenredex.shulianyixia.viewmodels.ProjectDetailViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * description: 项目
 */
public class ProjectDetailActivity extends BaseDatadingActivity<ActivityProjectDetailBinding, ProjectDetailViewModel> {

    /**
     * Stays 0 when the intent has no "bundle" extra; it is sent to the view model and reused as
     * "id" in buildNewEvent.
     */
    private long projectId;
    private String type;
    private Bundle bundle;
    private DynamicFragment mDynamicFragment;
    private TextView mSureText;
    /**
     * Null until the first appbar offset callback, so the first callback always enters one of the
     * state branches.
     */
    private CollapsingToolbarLayoutState state;
    private LinearLayoutManager layoutManager;
    public SupprotQuickAdapters supprotQuickAdapters;
    /**
     * Set by the detail observer; stays null until the view model publishes a non-null entity,
     * which buildNewEvent checks for.
     */
    public ProjectDetailEntity projectDetailEntity;
    public ImageView plusIv;//这个是加号
    public EditText send_edt;//消息输入框
    public com.zenredex.shulianyixia.adapter.ScheduleFragmentAdapter adapter;
    private FragmentManager manager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    public KPSwitchFSPanelLinearLayout kpSwitchFSPanelLinearLayout;
    public KPSwitchRootLinearLayout kpSwitchRootLinearLayout;

    @Override
    public void initParam() {
        // Without the extra, bundle stays null and every tab fragment later receives null
        // arguments.
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            projectId = bundle.getLong("id");
            type = bundle.getString("type");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isDark = false;
        // The translucent status flag is only requested from API 19 up and is added before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden, and the window resizes when it opens so the input bar stays
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initData() {
        // Uses projectId and type as read by initParam (0 and null if the extra was absent).
        viewModel.getProjectDetail(projectId, type);
    }


    @Override
    public void initView() {
        layoutManager = new LinearLayoutManager(getApplication());
        // Horizontal layout so member avatars scroll sideways in a single row.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        binding.numberPeople.setLayoutManager(layoutManager);
        SpaceVerticalItemDecoration spaceItemDecoration = new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1));
        // The 1 dip spacing is converted to pixels for the current screen density before the
        // decoration is built.
        binding.numberPeople.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
        supprotQuickAdapters = new SupprotQuickAdapters();
        binding.numberPeople.setAdapter(supprotQuickAdapters);
    }

    @Override
    public void initViewObservable() {
        kpSwitchRootLinearLayout = findViewById(R.id.kpSwichRoot);
        kpSwitchFSPanelLinearLayout = findViewById(R.id.panel_root);
        KeyboardUtil.attach(ProjectDetailActivity.this, binding.panelRoot);
        plusIv = findViewById(R.id.plus_iv);
        send_edt = findViewById(R.id.send_edt);
        mSureText = findViewById(R.id.sure);
        // Sends the typed text through the dynamic tab's view model; mDynamicFragment is assigned
        // later in this method, before any click can happen.
        mSureText.setOnClickListener(v -> {
            mDynamicFragment.viewModel.comment(send_edt.getText().toString());
        });
        // When the plus icon switches to the panel, focus leaves the input so the keyboard closes;
        // switching back refocuses the input so the keyboard can reopen.
        KPSwitchConflictUtil.attach(binding.panelRoot, plusIv, send_edt,
                new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        if (switchToPanel) {
                            send_edt.clearFocus();
                        } else {
                            send_edt.requestFocus();
                        }
                    }
                });

        // verticalOffset is 0 when fully expanded and grows negative while scrolling up; for
        // example, with a total scroll range of 300, -300 counts as collapsed and -150 as
        // intermediate.
        binding.appBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            if (verticalOffset == 0) {
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED;
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    binding.title.setVisibility(View.VISIBLE);
                    state = CollapsingToolbarLayoutState.COLLAPSED;
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    binding.backButton.setImageResource(R.drawable.backbutton_icon);
                    binding.search.setImageResource(R.drawable.search_grey);
                    binding.comment.setImageResource(R.drawable.comment_grey);
                    binding.more.setImageResource(R.drawable.more_grey);
                    binding.appBar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
            } else {
                // Moving from EXPANDED to intermediate changes nothing visible; only leaving
                // COLLAPSED restores the white icons, hidden title and default background.
                if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        binding.title.setVisibility(View.GONE);
                        StatusBarUtil.setStatusBarDarkTheme(this, false);
                        binding.backButton.setImageResource(R.drawable.backbutton_white);
                        binding.search.setImageResource(R.drawable.search_white);
                        binding.comment.setImageResource(R.drawable.comment_white);
                        binding.more.setImageResource(R.drawable.more_white);
                        binding.appBar.setBackgroundColor(getResources().getColor(R.color.defaultBg));
                    }
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;//中间状态
                }
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.finish();
            }
        });
        //设置Tab布局效果
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The tabs share the same bundle object as their arguments, so each fragment sees the
        // project id and type.
        EventFragment eventFragment = new EventFragment();
        eventFragment.setArguments(bundle);
        mFragments.add(eventFragment);

        mDynamicFragment = new DynamicFragment();
        mDynamicFragment.setArguments(bundle);
        mFragments.add(mDynamicFragment);

        AgendaFragment agendaFragment = new AgendaFragment();
        agendaFragment.setArguments(bundle);
        mFragments.add(agendaFragment);

        AlbumFragment albumFragment = new AlbumFragment();
        albumFragment.setArguments(bundle);
        mFragments.add(albumFragment);

        // Titles are matched to mFragments by position, so both lists must keep the same order:
        // event, dynamic, chart, album.
        titles.add("事件");
        titles.add("动态");
        titles.add("图表");
        titles.add("相册");
        manager = getSupportFragmentManager();
        adapter = new ScheduleFragmentAdapter(manager, mFragments, titles);
        binding.myViewPager.setAdapter(adapter);
        // Tabs are built from the adapter's page titles, so this must follow setAdapter.
        binding.tabLayout.setupWithViewPager(binding.myViewPager);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Whenever the soft keyboard hides, the whole input root is hidden too;
                // keyBoardShow does nothing to show it again.
                kpSwitchRootLinearLayout.setVisibility(View.GONE);
            }
        });


        viewModel.projectDetailEntityMutableLiveData.observe(this, new Observer<ProjectDetailEntity>() {
            @Override
            public void onChanged(@Nullable ProjectDetailEntity projectDetailEntity) {
                // Null emissions are ignored, so the header keeps the last loaded values.
                if (projectDetailEntity != null) {
                    ProjectDetailActivity.this.projectDetailEntity = projectDetailEntity;

                    // The cover is loaded with a circular crop only when its thumbnail string is
                    // non-empty; otherwise the avatar view is left as it is.
                    if (StringUtils.isNotEmpty(projectDetailEntity.getCoverThumbnail())) {
                        RequestOptions options = new RequestOptions();
                        options.circleCrop();
                        ImageLoaderUtils.loadImage(getApplication(), binding.userSculpture, projectDetailEntity.getCoverThumbnail(), options);
                    }
                    binding.userName.setText(projectDetailEntity.getName());
                    binding.title.setText(projectDetailEntity.getName());
                }
            }
        });

        viewModel.memberEntityMutableLiveData.observe(this, new Observer<List<MemberEntity>>() {
            @Override
            public void onChanged(@Nullable List<MemberEntity> memberEntities) {
                // A null or empty list leaves the previous members and count unchanged instead of
                // clearing them.
                if (CollectionUtils.isNotEmpty(memberEntities)) {
                    supprotQuickAdapters.replaceData(memberEntities);
                    // The count is the size of the received list, for example 5 members give
                    // "等5人".
                    binding.totalMember.setText("等" + memberEntities.size() + "人");
                }

            }
        });

        binding.activityProjectDetailBuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildNewEvent();
            }
        });

    }

    /**
     * 基于项目建立新事件
     */
    public void buildNewEvent() {
        // A new local bundle, separate from the field, carrying the project id and the "isFrom"
        // marker "event" for the process node screen.
        Bundle bundle = new Bundle();
        bundle.putLong("id", projectId);
        // projectName is added only after the detail observer has stored an entity; before that
        // only the id and "isFrom" are sent.
        if (projectDetailEntity != null) {
            bundle.putString("projectName", projectDetailEntity.getName());
        }
        bundle.putString("isFrom", "event");
        startActivity("/app/ProcessNodeDetailActivity", bundle);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_project_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Tracks which header look is currently applied, so the offset listener repaints only on state
     * transitions.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE,
    }


    /**
     * Fills each member cell with a circle-cropped avatar or the default head icon.
     */
    public class SupprotQuickAdapters extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {
        SupprotQuickAdapters() {
            super(R.layout.item_project_detail_memeber);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MemberEntity entity) {
            // A member counts as having an avatar only if its user is non-null and the avatar
            // string is non-empty.
            if (entity.getUser() != null && StringUtils.isNotEmpty(entity.getUser().getAvatar())) {
                RequestOptions options = new RequestOptions();
                options.circleCrop();
                ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.productIv), entity.getUser().getAvatar(), options);
            } else {
                // The pending Glide load on this possibly recycled view is cleared first, so an
                // earlier member's avatar cannot land over the default icon.
                ImageView avatarView = helper.getView(R.id.productIv);
                Glide.with(avatarView).clear(avatarView);
                avatarView.setImageResource(R.drawable.aurora_headicon_default);
            }
        }
    }
}
