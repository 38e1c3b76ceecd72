/*
 * Work starts in indata, which stores the project and user ids and fires two independent requests
 * whose results reach the page through LiveData with postValue. The member query fills
 * projectMemberId, which every change request needs through memberParams; until it arrives, those
 * requests show a wait message and send nothing. Tag and role changes go through ChangeSubscriber,
 * which reloads the member on both success and error, while deleteMember closes the page on
 * success. showPermission is set only by the bound click command, and the page decides how to
 * react to it.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目成员详情：加载成员（头像、昵称、电话、权限、职务标签）和项目可选的职务标签，
 * 并执行修改权限、增删职务标签、移出项目。
 * <p>
 * 成员按 projectId + targetUserId 查询，响应里的 id 是项目成员 id（projectMemberId），
 * 之后的修改都用 projectId + projectMemberId。每次修改成功后重新查询成员，
 * 并在 RxBus 上发 "refreshMemberList" 让成员列表等页面刷新。
 */
public class ProjectMemberDetailViewModel extends BaseViewModel {

    //当前成员
    public MutableLiveData<MemberEntity> memberEntityMutableLiveData = new MutableLiveData<>();
    //项目可选的职务标签
    public MutableLiveData<List<MemberEntity.TagConfigListBean>> tagConfigListBeanLists = new MutableLiveData<>();
    //点击权限一栏，页面据此判断能否弹出权限选择
    public MutableLiveData<Boolean> showPermission = new MutableLiveData<>();

    /**
     * Set by indata; while it is null, memberParams refuses to build change requests.
     */
    private Long projectId;
    private long targetUserId;
    /**
     * 项目成员 id，成员加载成功后才有值
     */
    private Long projectMemberId;

    /**
     * Bound to the permission row; it always sets true, and LiveData notifies observers even when
     * the value is already true, so each click reaches the page.
     */
    public BindingCommand permissionOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showPermission.setValue(true);
        }
    });

    public ProjectMemberDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载成员详情和项目的职务标签
     */
    public void indata(Long projectId, long targetUserId) {
        this.projectId = projectId;
        this.targetUserId = targetUserId;
        // The two requests are independent and may complete in either order.
        loadMember();
        loadTagConfigList();
    }

    /**
     * 查询成员：有项目成员 id 时按它查，否则按用户 id 查
     */
    private void loadMember() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        BaseSubscriber<BaseResponse<JSONObject>> subscriber = new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // A response without data leaves projectMemberId and the LiveData unchanged.
                if (response == null || response.getData() == null) {
                    return;
                }
                JSONObject data = response.getData();
                if (data.containsKey("id")) {
                    // Stored before the member is posted, so a change the page starts after
                    // observing the member finds the id already set.
                    projectMemberId = data.getLong("id");
                }
                Gson gson = new Gson();
                // The fastjson object is serialized back to text so that Gson can map it onto
                // MemberEntity.
                MemberEntity memberEntity = gson.fromJson(data.toJSONString(), MemberEntity.class);
                // postValue is used because the callback may run off the main thread; several
                // rapid posts may be merged so that only the latest is delivered.
                memberEntityMutableLiveData.postValue(memberEntity);
            }
        };
        // The first load has only targetUserId; reloads after a change use the projectMemberId
        // taken from the earlier response.
        if (projectMemberId != null) {
            params.put("projectMemberId", projectMemberId);
            RetrofitUtil.getInstance().DescribeProjectMemberByProjectIdAndProjectMemberId(params, subscriber);
        } else {
            params.put("targetUserId", targetUserId);
            RetrofitUtil.getInstance().DescribeProjectMemberByProjectIdAndTargetUserId(params, subscriber);
        }
    }

    /**
     * 查询项目可选的职务标签
     */
    private void loadTagConfigList() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        RetrofitUtil.getInstance().DescribeProjectMemberTagConfigList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                JSONObject data = response.getData();
                List<MemberEntity.TagConfigListBean> tags = new ArrayList<>();
                // A missing or null "list" posts an empty list rather than nothing.
                if (data.containsKey("list")) {
                    JSONArray jsonArray = data.getJSONArray("list");
                    if (jsonArray != null) {
                        Gson gson = new Gson();
                        // TypeToken carries the generic element type, so Gson builds
                        // TagConfigListBean objects rather than maps.
                        tags = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<MemberEntity.TagConfigListBean>>() {
                        }.getType());
                    }
                }
                tagConfigListBeanLists.postValue(tags);
            }
        });
    }

    /**
     * 给成员加上一个职务标签
     */
    public void createTag(MemberEntity.TagConfigListBean tag) {
        Map<String, Object> params = memberParams();
        // A missing member id shows the wait message from memberParams, while a null tag is
        // dropped silently.
        if (params == null || tag == null) {
            return;
        }
        params.put("tagConfigId", tag.getId());
        // Tag changes show no success message; the reload brings the new tags to the page.
        RetrofitUtil.getInstance().CreateProjectMemberTag(params, new ChangeSubscriber(null));
    }

    /**
     * 去掉成员的一个职务标签
     */
    public void deleteTag(MemberEntity.TagConfigListBean tag) {
        Map<String, Object> params = memberParams();
        if (params == null || tag == null) {
            return;
        }
        params.put("tagConfigId", tag.getId());
        RetrofitUtil.getInstance().DeleteProjectMemberTagByProjectIdAndProjectMemberId(params, new ChangeSubscriber(null));
    }

    /**
     * 设为管理员
     */
    public void changeManager() {
        Map<String, Object> params = memberParams();
        if (params == null) {
            return;
        }
        // Each role change shares ChangeSubscriber with a success message, so each one reloads the
        // member and signals the member list.
        RetrofitUtil.getInstance().SetProjectMemberAsAdministratorsByProjectIdAndProjectMemberId(params, new ChangeSubscriber("设置成功"));
    }

    /**
     * 设为业主（普通成员）
     */
    public void changeordinary() {
        Map<String, Object> params = memberParams();
        if (params == null) {
            return;
        }
        // 这个封装方法对应的接口是 SetProjectMemberAsOrdinary…
        RetrofitUtil.getInstance().SetProjectMemberAsOwnerByProjectIdAndProjectMemberId(params, new ChangeSubscriber("设置成功"));
    }

    /**
     * 设为工人
     */
    public void changeWorker() {
        Map<String, Object> params = memberParams();
        if (params == null) {
            return;
        }
        RetrofitUtil.getInstance().SetProjectMemberAsWorkerByProjectIdAndProjectMemberId(params, new ChangeSubscriber("设置成功"));
    }

    /**
     * 设为服务人员
     */
    public void changeServicer() {
        Map<String, Object> params = memberParams();
        if (params == null) {
            return;
        }
        RetrofitUtil.getInstance().SetProjectMemberAsWaiterByProjectIdAndProjectMemberId(params, new ChangeSubscriber("设置成功"));
    }

    /**
     * 把成员移出项目，成功后关闭页面
     */
    public void deleteMember() {
        Map<String, Object> params = memberParams();
        if (params == null) {
            return;
        }
        // Uses its own subscriber instead of ChangeSubscriber because the member no longer exists:
        // there is nothing to reload, and the page closes instead.
        RetrofitUtil.getInstance().DeleteProjectMemberByProjectIdAndProjectMemberId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                showToast("删除成功");
                // The refresh event is posted before finish, so list pages learn of the removal as
                // this page closes.
                RxBusUtil.getDefault().post("refreshMemberList");
                finish();
            }
        });
    }

    /**
     * 修改请求的公共参数；成员还没加载出来时提示并返回 null
     */
    private Map<String, Object> memberParams() {
        // Both ids are required, and projectMemberId arrives only with a successful member
        // response, so a change tapped before then does nothing but show the message.
        if (projectId == null || projectMemberId == null) {
            showToast("成员信息加载中，请稍后");
            return null;
        }
        // A new map is built on every call because each request adds its own keys, such as
        // tagConfigId.
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("projectMemberId", projectMemberId);
        return params;
    }

    /**
     * 修改成功后：有提示语时提示，重新查询成员，并通知其他页面刷新成员列表
     */
    private class ChangeSubscriber extends BaseSubscriber<BaseResponse<JSONObject>> {
        /**
         * Null means a silent success; tag changes use it.
         */
        private final String successText;

        ChangeSubscriber(String successText) {
            this.successText = successText;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // 失败时也重新查询，让页面显示的职务和权限回到服务器上的实际状态
            loadMember();
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(BaseResponse<JSONObject> response) {
            LogUtil.Log("成员修改成功" + projectMemberId);
            if (successText != null) {
                showToast(successText);
            }
            // The reload goes by projectMemberId, which is set by now, so the page shows the
            // member's new role and tags.
            loadMember();
            // This plain string event reaches subscribers of RxBusUtil's
            // toObservable(String.class).
            RxBusUtil.getDefault().post("refreshMemberList");
        }
    }
}
