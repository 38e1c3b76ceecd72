/*
 * Shows one project's details, fetched by id, and lets an owner or administrator rename the
 * project inline. initParam reads projectId from the "bundle" extra, initData asks the view model
 * for the detail, and the LiveData observer caches it in mProject, fills every field and sets up
 * the edit icon. The icon toggles on isModify: the first tap unlocks the title field and the
 * second sends the new name. When modifyPorjectResult emits true, the title is locked again and a
 * CommonEventBus carrying the new name and id is posted on RxBusUtil.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityProjectDetailSecondBinding;
import com.zenredex.shulianyixia.entities.CommonEventBus;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.KeyboardUtils;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.utils.ToastUtil;
import com.zenredex.shulianyixia.viewmodels.ProjectInformationDetailViewModel;

/**
 * 项目详情
 */
public class ProjectInformationDetailActivity extends BaseDatadingActivity<ActivityProjectDetailSecondBinding, ProjectInformationDetailViewModel> {
    /**
     * Stays 0 when the intent has no "bundle" extra, because initParam assigns it only inside the
     * null check; initData then requests id 0.
     */
    private long projectId;
    /**
     * Latest detail from the observer; it is null until the first non-null emission, which keeps
     * the edit icon hidden through judgeIsPermissionModify.
     */
    private ProjectDetailEntity mProject;
    /**
     * True while the title field is editable; it decides whether an icon tap starts editing or
     * submits the new name.
     */
    private boolean isModify;

    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            this.projectId = getIntent().getBundleExtra("bundle").getLong("projectId");
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Runs on every detail emission, so the icon's visibility and the field's enabled state are
     * recomputed from the current role and isModify each time; a reload during an edit leaves the
     * field enabled.
     */
    public void initModifyPorjectName() {
        binding.modifyName.setVisibility(judgeIsPermissionModify() ? View.VISIBLE : View.GONE);
        binding.titles.setEnabled(isModify);
        binding.modifyName.setOnClickListener(view -> {
            if (isModify) {
                modifyProjectNameSure();
            } else {
                modifyProjectName();
            }
        });
    }

    /**
     * Only the member types "owner" and "administrators" may rename; any other type, or no loaded
     * project, gives false.
     */
    public boolean judgeIsPermissionModify() {
        if (mProject == null) {
            return false;
        }
        return mProject.getProjectMemberTypeOfCurrentUser().equals("owner") ||
                mProject.getProjectMemberTypeOfCurrentUser().equals("administrators");
    }

    public void modifyProjectName() {
        if (mProject != null) {
            isModify = true;
            binding.modifyName.setImageResource(R.drawable.icon_modify_sure);
            // Puts the cursor after the cached name, e.g. a 6-character name places it at index 6;
            // this relies on the field text matching mProject's name.
            binding.titles.setSelection(mProject.getName().length());
            binding.titles.setEnabled(true);
            KeyboardUtils.showSoftInput(binding.titles);
            binding.titles.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_modify_project));
        }
    }

    public void modifyProjectNameSure() {
        // Sends the field text unchecked; the screen leaves edit mode only when
        // modifyPorjectResult later emits true.
        viewModel.updateProjectNameById(projectId, binding.titles.getText().toString());
    }

    @Override
    public void initData() {
        // Relies on initParam having set projectId first.
        viewModel.getProjectDetail(projectId);
    }

    @Override
    public void initViewObservable() {
        viewModel.projectDetailEntityMutableLiveData.observe(this, new Observer<ProjectDetailEntity>() {
            @Override
            public void onChanged(ProjectDetailEntity project) {
                if (project != null) {
                    mProject = project;
                    initModifyPorjectName();
                    binding.titles.setText(project.getName());
                    // The four address parts are joined with no separator.
                    binding.address.setText(project.getProvince() + project.getCity() + project.getRegion() + project.getDetailAddress());
                    // Appending "" turns the numeric or object value into text for setText.
                    binding.budget.setText(project.getBudget() + "");
                    binding.area.setText(project.getArea() + "");
                    binding.type.setText(project.getType() + "");
                    binding.style.setText(project.getStyle() + "");
                    binding.description.setText(project.getDescription());
                    ImageLoaderUtils.loadImage(getApplicationContext(), binding.housePlan, project.getHousePlan(), null);
                }
            }
        });

        viewModel.modifyPorjectResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // A null emission is handled like false and shows the failure toast.
                if (result != null && result) {
                    // Keeps the cached name in step with the field, so the next edit places the
                    // cursor by the new length.
                    mProject.setName(binding.titles.getText().toString());
                    isModify = false;
                    binding.titles.setEnabled(false);
                    binding.modifyName.setImageResource(R.drawable.icon_modify);
                    binding.titles.setBackgroundColor(ContextCompat.getColor(ProjectInformationDetailActivity.this, R.color.white));
                    ToastUtil.showShort("保存成功");
                    // The broadcast carries the project id and saved name, so screens subscribed
                    // to RxBusUtil can refresh their copy.
                    CommonEventBus commonEventBus = new CommonEventBus();
                    commonEventBus.setProjectName(binding.titles.getText().toString());
                    commonEventBus.setProjectId(projectId);
                    RxBusUtil.getDefault().post(commonEventBus);
                } else {
                    ToastUtil.showShort("保存失败");
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_project_detail_second;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
