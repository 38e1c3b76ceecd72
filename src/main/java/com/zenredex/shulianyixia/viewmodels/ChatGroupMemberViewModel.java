/*
 * Loads a chat group's members, wraps each in a ChatGroupMemberItemViewModel and accumulates them
 * in observableList, which is then published through totalData. QuickAdapter binds each item to
 * the item_chatgroupmember layout and loads the member's avatar. Tapping an item first makes sure
 * a chat session with that member exists, both in the local database and on the server. It then
 * opens the member screen with the member's details in a bundle.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.databinding.ItemChatgroupmemberBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.ChatGroupMemeberEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

public class ChatGroupMemberViewModel extends BaseViewModel {
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * loadData clears observableList only when page is 1. The class never changes page itself, so
     * any other value makes new results append to the existing list.
     */
    public int page = 1;
    public MutableLiveData<ArrayList<ChatGroupMemberItemViewModel>> totalData = new MutableLiveData<>();
    /**
     * The same list instance is posted to totalData on every load, so observers get a reference
     * that keeps growing as later pages are appended.
     */
    public ArrayList<ChatGroupMemberItemViewModel> observableList = new ArrayList<>();
    public QuickAdapter adapter;
    //LayoutManager
    public LinearLayoutManager layoutManager;
    /**
     * position indexes adapter.getData(), so it must be within the adapter's current data. When
     * the adapter is empty, the click is ignored.
     */
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            if (CollectionUtils.isNotEmpty(adapter.getData())) {
                // A non-null session for the current account and this member means a conversation
                // already exists, so the click only navigates.
                if (ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()), adapter.getData().get(position).entity.getMemberId()) != null) {
                    LogUtil.Log("会话存在");
                } else {
                    //插入到session表
                    LogUtil.Log("会话不存在");
                    // The new session has type 4, an empty avatar, the member's nickname as its
                    // name and the current time in milliseconds as createTime. It is saved locally
                    // and "refreshMessageList" is posted before the server is contacted, so the
                    // message list shows it without waiting for the network.
                    SessionEntity entity = new SessionEntity();
                    entity.setSender(Constant.userVO.getAccountId());
                    entity.setReceiver(adapter.getData().get(position).entity.getMemberId());
                    entity.setType(4L);
                    entity.setAvatar("");
                    entity.setName(adapter.getData().get(position).entity.getNickname());
                    entity.setCreateTime(System.currentTimeMillis());
                    ChatDbUtils.getInstance().insertSession(entity);
                    RxBusUtil.getDefault().post("refreshMessageList");
                    //创建云端会话
                    Map<String, Object> map = new HashMap<>();
                    map.put("receiver", adapter.getData().get(position).entity.getMemberId());
                    map.put("sender", Constant.userVO.getAccountId());
                    map.put("type", 4L);
                    // The server reply is ignored: onNext and onComplete do nothing, and a failure
                    // only reaches the base onError. The local session stays in place either way.
                    RetrofitUtil.getInstance().createSession(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> o) {

                        }
                    });
                }
                // Navigation runs whether the session already existed or was just created. The
                // bundle carries a ChatFriendEntity under "friend", built from the member's id,
                // nickname and avatar.
                Bundle bundle = new Bundle();
                ChatFriendEntity friendEntity = new ChatFriendEntity();
                friendEntity.setFriendId(adapter.getData().get(position).entity.getMemberId());
                friendEntity.setNickname(adapter.getData().get(position).entity.getNickname());
                friendEntity.setAvatar(adapter.getData().get(position).entity.getAvatar());
                bundle.putParcelable("friend", friendEntity);
                startActivity("/app/MessageGroupMemberListActivity", bundle);
            }
        }
    });

    public ChatGroupMemberViewModel(@NonNull Application application) {
        super(application);
        // Both counters start at the initial page value, 1.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }

    /**
     * id is the group id. The request pairs it with the current account id from Constant.userVO.
     */
    public void loadData(Long id) {
        if (page == 1) {
            observableList.clear();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", Constant.userVO.getAccountId());
        map.put("groupId", id);
        RetrofitUtil.getInstance().describeGroupMembersByGrpId(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

            }

            @Override
            public void onNext(BaseResponse<JSONObject> s) {
                if (s != null) {
                    if (s.getData() != null) {
                        JSONObject jsonObject = s.getData();
                        if (jsonObject != null) {
                            // Items are added only when a "list" key holds a non-empty array. A
                            // missing or empty list posts nothing, so observers keep their
                            // previous value.
                            if (jsonObject.containsKey("list")) {
                                JSONArray array = jsonObject.getJSONArray("list");
                                if (CollectionUtils.isNotEmpty(array)) {
                                    Gson gson = new Gson();
                                    // fastjson serializes the array back to text so that Gson can
                                    // map it onto a typed List of member entities.
                                    List<ChatGroupMemeberEntity> newDatas = gson.fromJson(array.toJSONString(), new TypeToken<List<ChatGroupMemeberEntity>>() {
                                    }.getType());
                                    for (int i = 0; i < newDatas.size(); i++) {
                                        ChatGroupMemberItemViewModel itemViewModel = new ChatGroupMemberItemViewModel(ChatGroupMemberViewModel.this, newDatas.get(i));
                                        observableList.add(itemViewModel);
                                    }
                                    LogUtil.Log("测试群成员"+observableList.size());
                                    totalData.postValue(observableList);
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * This is an inner class rather than a static one, so convert can reach the enclosing view
     * model's getApplication() for Glide.
     */
    public class QuickAdapter extends BaseQuickAdapter<ChatGroupMemberItemViewModel, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_chatgroupmember);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatGroupMemberItemViewModel item) {
            // The binding is created for the recycled item view, and executePendingBindings
            // applies the new viewModel at once, so the row shows current values before the avatar
            // loads.
            ItemChatgroupmemberBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();

            if (item != null){
                if (item.entity != null){
                    // The avatar is cropped to a circle, and the default head icon appears both
                    // while it loads and when it fails. A null item or entity skips the image
                    // load.
                    Glide.with(getApplication()).asBitmap().circleCrop().load(item.entity.getAvatar()).placeholder(R.drawable.aurora_headicon_default).error(R.drawable.aurora_headicon_default)
                            .into((ImageView) helper.getView(R.id.left_iv));
                }
            }




        }

    }


}
