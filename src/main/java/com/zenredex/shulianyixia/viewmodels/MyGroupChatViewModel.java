/*
 * Lists the chat groups of the signed-in account and opens a group conversation when a row is
 * tapped. loadData asks the server for the account's groups, wraps each returned entry in a
 * ChatGroupItemViewModel and posts the shared observableList through totalData. QuickAdapter binds
 * each row's view model to item_chatgroup. The click command reads the tapped row from the
 * adapter's own data, so a tap only does something once rows have been handed to the adapter. The
 * account id and avatar used throughout come from Constant.userVO, which must be set before any
 * method here runs.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.databinding.ItemChatgroupBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MyGroupChatEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

public class MyGroupChatViewModel extends BaseViewModel {
    /**
     * Both counters start at 1, and loadData sets both to the page it is given; nothing in this
     * class reads them back.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public QuickAdapter adapter;
    public int page = 1;
    /**
     * Receives the same observableList instance on every load, so observers hold a reference that
     * later loads clear and refill in place.
     */
    public MutableLiveData<ArrayList<ChatGroupItemViewModel>> totalData = new MutableLiveData<>();
    public ArrayList<ChatGroupItemViewModel> observableList = new ArrayList<>();
    /**
     * Acts only when the adapter exists, has data and the tapped row carries an entity; postion
     * indexes the adapter's current data list.
     */
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer postion) {
            if (adapter != null) {
                if (CollectionUtils.isNotEmpty(adapter.getData())) {
                    if (adapter.getData().get(postion).entity != null) {
                        // The local session is looked up by the current account and the group id.
                        // A new one is made only if none is found, so repeated taps on one group
                        // don't insert duplicates.
                        SessionEntity existingSession = ChatDbUtils.getInstance().querySessioneLists(Constant.userVO.getAccountId(), adapter.getData().get(postion).entity.getId());
                        if (existingSession != null) {//会话已经存在
                            LogUtil.Log("会话存在");
                        } else {//会话不存在
                            LogUtil.Log("会话不存在");
                            SessionEntity sessionEntity = new SessionEntity();
                            sessionEntity.setSender(Constant.userVO.getAccountId());
                            sessionEntity.setReceiver(adapter.getData().get(postion).entity.getId());
                            // Type 2 is written both to the local session and to the server
                            // request below, so the two records agree.
                            sessionEntity.setType(2L);
                            sessionEntity.setAvatar(Constant.userVO.getAvatar());
                            sessionEntity.setName(adapter.getData().get(postion).entity.getName());
                            sessionEntity.setCreateTime(System.currentTimeMillis());
                            // The session is stored and the message list is told to refresh before
                            // the server call, so the local list does not depend on the network
                            // reply.
                            ChatDbUtils.getInstance().insertSession(sessionEntity);
                            RxBusUtil.getDefault().post("refreshMessageList");
                            Map<String, Object> map = new HashMap<>();
                            map.put("receiver", adapter.getData().get(postion).entity.getId());
                            map.put("sender", Constant.userVO.getAccountId());
                            map.put("type", 2);
                            // The server reply is ignored and errors get only BaseSubscriber's own
                            // handling. The local session stays in place either way.
                            RetrofitUtil.getInstance().createSession(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                }
                            });
                        }
                        // Both paths, new and existing session, end here. The group id and name
                        // travel as a ChatFriendEntity under the key "friend", together with the
                        // current user's avatar, to the group message screen.
                        Bundle bundle = new Bundle();
                        ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                        chatFriendEntity.setFriendId(adapter.getData().get(postion).entity.getId());
                        chatFriendEntity.setNickname(adapter.getData().get(postion).entity.getName());
                        chatFriendEntity.setAvatar(Constant.userVO.getAvatar());
                        bundle.putParcelable("friend", chatFriendEntity);
                        startActivity("/app/MessageGroupListActivity", bundle);
                    }
                }
            }
        }
    });
    public LinearLayoutManager layoutManager;

    public MyGroupChatViewModel(Application application) {
        super(application);
        // Before any load, both counters read the initial page, 1.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }

    /**
     * The request carries the account id and a count of 1000 but no page number, so every page
     * sends the same request. Page 1 empties the list both now and when the response arrives;
     * other pages only append.
     */
    public void loadData(final int page) {
        totalCount.setValue(page);
        currentCount.setValue(page);
        if (page == 1) {
            observableList.clear();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", Constant.userVO.getAccountId());
        map.put("count", 1000);
        RetrofitUtil.getInstance().describeGroupByPage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse != null) {
                    if (jsonObjectBaseResponse.getData() != null) {
                        JSONObject object = jsonObjectBaseResponse.getData();
                        // Clearing again on arrival leaves the page 1 list holding only this
                        // response's groups, even if entries were added while the request was in
                        // flight.
                        if (page == 1) {
                            observableList.clear();
                        }
                        // With no groupList key the list is still posted, so on page 1 observers
                        // see it emptied rather than keeping old rows.
                        if (object.containsKey("groupList")) {
                            JSONArray jsonArray = object.getJSONArray("groupList");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                MyGroupChatEntity groupChatEntity = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), MyGroupChatEntity.class);
                                ChatGroupItemViewModel itemViewModel = new ChatGroupItemViewModel(MyGroupChatViewModel.this, groupChatEntity);
                                observableList.add(itemViewModel);
                            }
                        }
                        // postValue hands the update to the main thread, so this works whether or
                        // not onNext runs there.
                        totalData.postValue(observableList);
                    }
                }
            }
        });
    }

    public class QuickAdapter extends BaseQuickAdapter<ChatGroupItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_chatgroup);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatGroupItemViewModel item) {
            // bind returns the binding attached to this row view, creating it on first use.
            // requireNonNull throws if the row layout is not a data-binding layout.
            ItemChatgroupBinding binding = DataBindingUtil.bind(helper.itemView);
            // BR.viewModel must match the row variable declared in item_chatgroup. With an unknown
            // id, setVariable binds nothing.
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            // Applying the bindings now keeps a recycled row from showing the previous item's
            // values until the next frame.
            Objects.requireNonNull(binding).executePendingBindings();
        }
    }
}
