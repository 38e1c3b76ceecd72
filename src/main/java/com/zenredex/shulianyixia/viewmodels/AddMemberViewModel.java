/*
 * Looks up a user by phone account, shows at most one match, and lets the caller add that user to
 * a project. loadData replaces observableList with the lookup result and posts it through
 * totalData. inviteUser then sends the first entry's id to createProjectMember, so it needs an
 * earlier lookup that found someone. getProjectDetail fetches the project on its own and publishes
 * it through projectDetailEntityMutableLiveData. While the list is empty, the adapter's empty view
 * offers to share a registration invitation.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.databinding.ItemAddmemberBinding;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.ShareUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;

import retrofit2.Response;

public class AddMemberViewModel extends BaseViewModel {

    /**
     * Latest project fetched by getProjectDetail; null until a response with data arrives.
     */
    public ProjectDetailEntity projectDetailEntity;
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public int page = 1;//初始化页数
    public MutableLiveData<ArrayList<AddMemberItemViewModel>> totalData = new MutableLiveData<>();
    public ArrayList<AddMemberItemViewModel> observableList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public QuickAdapter adapter;
    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();
    /**
     * Raised by each loadData call. A response carries the value from its own call and is ignored
     * if a newer call has run since.
     */
    private int loadGeneration;


    public AddMemberViewModel(Application application) {
        super(application);
        // Both counters start at page, that is 1.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.layout_no_invite, null);
        // The invite button shares only while no user is listed; after a lookup has added someone,
        // a tap does nothing.
        view.findViewById(R.id.invite).setOnClickListener(view1 -> {
            if (CollectionUtils.isEmpty(observableList)) {//分享邀请注册连接
                ShareUtils.shareUrlToWx("http://register.example", "邀请注册数联一下", "家装协同平台，让装修不再难");
            }
        });
        adapter.setEmptyView(view);
        layoutManager = new LinearLayoutManager(getApplication());
    }


    /**
     * The list is cleared at once, and the answer to a lookup that a later one superseded is
     * dropped, so a new lookup never shows the previous result. page is only echoed into
     * currentCount.
     */
    public void loadData(int page, String phone) {
        observableList.clear();
        // Taken before the request so the callback can compare it with the counter when the answer
        // arrives. Example: calls 1 and 2 are both pending; answer 1 sees loadGeneration 2 and
        // returns.
        final int generation = ++loadGeneration;
        Map<String, Object> map = new HashMap<>();
        map.put("account", phone);
        RetrofitUtil.getInstance().getUserByAccount(map, new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> value) {
                if (generation != loadGeneration) return;
                if (value != null && value.body() != null) {
                    try {
                        // The raw body is parsed directly as one user object, not through
                        // BaseResponse.
                        String jsonStr = value.body().string();
                        Gson gson = new Gson();
                        MemberEntity.UserBean userBean = gson.fromJson(jsonStr, new TypeToken<MemberEntity.UserBean>() {
                        }.getType());
                        //排除无效用户和自己
                        if (userBean.getId() > 0 && userBean.getId() != Constant.userVO.getUserId()) {
                            AddMemberItemViewModel viewModel = new AddMemberItemViewModel(AddMemberViewModel.this, userBean);
                            observableList.add(viewModel);
                        }
                        // Posted whether or not the user passed the check, so a rejected lookup
                        // publishes an empty list.
                        totalData.postValue(observableList);
                    } catch (IOException e) {
                        // A failed body read is only printed; nothing is posted.
                        e.printStackTrace();
                    }
                }
            }

            // Errors post nothing, and observableList stays cleared from the start of loadData.
            @Override
            public void onError(Throwable e) {


            }

            @Override
            public void onComplete() {
            }
        });

        // Runs right after the request is issued, not after the answer, so currentCount shows the
        // requested page even if the lookup fails.
        currentCount.postValue(page);
    }


    /**
     * Fetches the project by id and publishes it; a response without data posts nothing.
     */
    public void getProjectDetail(long projectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", projectId);
        RetrofitUtil.getInstance().DescribeProjectById(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                LogUtil.a("项目" + t.toString());
                if (t != null && t.getData() != null) {
                    JSONObject jsonObject = t.getData();
                    if (jsonObject != null) {
                        // The data object's JSON text is parsed into ProjectDetailEntity, stored
                        // in the field and then posted.
                        projectDetailEntity = new Gson().fromJson(jsonObject.toJSONString(), ProjectDetailEntity.class);
                        projectDetailEntityMutableLiveData.postValue(projectDetailEntity);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Adds the first listed user to projectId and returns without a request when the list is
     * empty. The listener, when given, is called only from onNext, so a failed request never calls
     * it.
     */
    public void inviteUser(long projectId, InviteUserListener listener) {
        if (observableList.size() <= 0)
            return;
        // loadData adds at most one user, so index 0 is the lookup result.
        long userId = observableList.get(0).getEntity().getId();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("userId", userId);
        RetrofitUtil.getInstance().createProjectMember(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                super.onNext(t);
                if (listener != null)
                    listener.inviteUserResult();
            }
        });
    }

    /**
     * Callback for inviteUser, run after the add-member request gets its answer.
     */
    public interface InviteUserListener {
        void inviteUserResult();
    }

    /**
     * Binds one user row: a circle-cropped avatar when the user has one, the nickname or else the
     * username, and the phone number.
     */
    public class QuickAdapter extends BaseQuickAdapter<AddMemberItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_addmember);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddMemberItemViewModel item) {
            ItemAddmemberBinding itemBinding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(itemBinding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(itemBinding).executePendingBindings();//防止dataBinding闪烁
            if (item != null && item.getEntity() != null) {
                MemberEntity.UserBean userBean = item.getEntity();
                if (!TextUtils.isEmpty(userBean.getAvatar())) {
                    RequestOptions options = new RequestOptions();
                    options.circleCrop();
                    ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.left_iv), userBean.getAvatar(), options);
                }
                // An empty nickname falls back to the username, so the name line is always set for
                // a bound user.
                if (!TextUtils.isEmpty(userBean.getNickname()))
                    itemBinding.name.setText(userBean.getNickname());
                else itemBinding.name.setText(userBean.getUsername());
                itemBinding.content.setText(userBean.getPhone());
            }
        }

    }

    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {

        }
    });
}
