/*
 * Shows a project's information page and lets the owner delete the project. It reads projectId and
 * type from the intent's "bundle" extra, requests the detail through the view model, and fills the
 * cover, name, full address and member count from the LiveData it observes. The delete button is
 * made visible only when type is "owner". Tapping it sends a delete request, and on a response the
 * page finishes and posts two RxBus string events for subscribers elsewhere.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityProjectInformationBinding;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.ProjectInformationViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ProjectInformationActivity extends BaseDatadingActivity<ActivityProjectInformationBinding, ProjectInformationViewModel> {

    /**
     * Boxed, so it stays null when the intent has no bundle, and it goes to both the detail and
     * delete requests as it is.
     */
    private Long projectId;
    private Bundle bundle;
    private String type;

    @Override
    public void initParam() {
        if (this.getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            projectId = bundle.getLong("projectId");
            type = bundle.getString("type");
        }
    }

    @Override
    public void initData() {
        viewModel.getProjectDetail(projectId,type);
    }

    @Override
    public void initViewObservable() {
        // isNotBlank guards against null before equals. The button is only ever set to VISIBLE
        // here, so for other types it keeps its layout default.
        if (StringUtils.isNotBlank(type) && type.equals("owner")){
            binding.deleteProject.setVisibility(View.VISIBLE);
        }
        //获取项目
        viewModel.projectDetailEntityMutableLiveData.observe(this, new Observer<ProjectDetailEntity>() {
            @Override
            public void onChanged(ProjectDetailEntity projectDetailEntity) {
                if (projectDetailEntity != null) {
                    // The cover is loaded with a circular crop only when a thumbnail URL exists;
                    // otherwise the avatar view keeps whatever it already shows.
                    if (StringUtils.isNotEmpty(projectDetailEntity.getCoverThumbnail())) {
                        RequestOptions options = new RequestOptions();
                        options.circleCrop();
                        ImageLoaderUtils.loadImage(getApplication(), binding.userSculpture, projectDetailEntity.getCoverThumbnail(), options);
                    }
                    binding.userName.setText(projectDetailEntity.getName());
                    // Province, city, region and detail address are joined with no separators
                    // after the "地址:" prefix.
                    binding.userProfession.setText("地址:"+projectDetailEntity.getProvince()+projectDetailEntity.getCity()+projectDetailEntity.getRegion()+projectDetailEntity.getDetailAddress());

                }
            }
        });
        //加载项目成员
        viewModel.memberEntityMutableLiveData.observe(this, new Observer<List<MemberEntity>>() {
            @Override
            public void onChanged(List<MemberEntity> memberEntities) {
                // A null or empty list leaves the count text unchanged instead of showing 0.
                if (CollectionUtils.isNotEmpty(memberEntities)) {
                    binding.number.setText(memberEntities.size() + "人");
                }
            }
        });
        //修改项目名称
        viewModel.projectName.observe(this, projectName -> {
            binding.userName.setText(projectName);
        });
        binding.deleteProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("projectId", projectId);
                // A single tap sends the delete request straight away, with no confirmation step.
                RetrofitUtil.getInstance().DeleteProjectById(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    // Completion and errors only defer to BaseSubscriber, so a failed delete
                    // leaves this page open.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        // The page finishes first, then "finishProjectDetail" and "refreshProject"
                        // are posted in that order for other screens listening on RxBus.
                        viewModel.finish();
                        RxBusUtil.getDefault().post("finishProjectDetail");
                        RxBusUtil.getDefault().post("refreshProject");

                    }
                });
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_project_information;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
