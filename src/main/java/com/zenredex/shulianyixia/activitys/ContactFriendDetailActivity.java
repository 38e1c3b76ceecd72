/*
 * Shows a friend passed as the parcelable "friend" inside the "bundle" extra. It offers two
 * actions. Contact makes sure a local chat session with the friend exists, creating it locally and
 * on the server if missing, then opens the message list. Delete removes the friend on the server,
 * then broadcasts "refreshFriend" and closes. No views are filled and no clicks are wired when no
 * friend was passed.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityContactFriendBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.ContactFriendDetailViewModel;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ContactFriendDetailActivity extends BaseDatadingActivity<ActivityContactFriendBinding, ContactFriendDetailViewModel> {
    private Bundle           bundle;
    /**
     * Null when the intent has no "bundle" extra or no "friend" entry, which turns
     * initViewObservable into a no-op.
     */
    private ChatFriendEntity chatFriendEntity;


    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            chatFriendEntity = bundle.getParcelable("friend");
        }
    }

    @Override
    public void initViewObservable() {
        if (chatFriendEntity != null) {
            // The avatar is loaded circle-cropped only when present, and the name only when
            // non-empty; otherwise the layout's defaults stay. The phone is always set.
            if(StringUtils.isNotEmpty(chatFriendEntity.getAvatar())){
                RequestOptions options=new RequestOptions();
                options.circleCrop();
                ImageLoaderUtils.loadImage(getApplication(),binding.leftIv,chatFriendEntity.getAvatar(),options);
            }
            if(StringUtils.isNotEmpty(chatFriendEntity.getNickname())){
                binding.name.setText(chatFriendEntity.getNickname());
            }
            binding.phone.setText(chatFriendEntity.getPhone());
            binding.concact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-null lookup for the pair (own account id, friend id) means the session
                    // already exists, and nothing is created.
                    if(ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()),chatFriendEntity.getFriendId())!=null){
                      LogUtil.Log("会话存在");
                    }else{
                        LogUtil.Log("会话不存在");
                        // 创建会话
                        SessionEntity sessionEntity=new SessionEntity();
                        sessionEntity.setSender(Constant.userVO.getAccountId());
                        sessionEntity.setReceiver(chatFriendEntity.getFriendId());
                        sessionEntity.setType(1L);
                        sessionEntity.setAvatar(chatFriendEntity.getAvatar());
                        sessionEntity.setName(chatFriendEntity.getNickname());
                        sessionEntity.setCreateTime(System.currentTimeMillis());
                        // The session is stored locally and "refreshMessageList" is posted before
                        // the server call. onNext and onComplete do nothing, so the local session
                        // stays whatever the server answers.
                        ChatDbUtils.getInstance().insertSession(sessionEntity);
                        RxBusUtil.getDefault().post("refreshMessageList");
                        Map<String,Object>map=new HashMap<>();
                        map.put("receiver",chatFriendEntity.getFriendId());
                        map.put("sender",Constant.userVO.getAccountId());
                        map.put("type",1);
                        RetrofitUtil.getInstance().createSession(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> result) {

                            }
                        });
                    }
                    // Runs in both branches. The message list receives a fresh entity carrying
                    // only the friend id, nickname and avatar, not the phone.
                    Bundle bundle1=new Bundle();
                    ChatFriendEntity friend=new ChatFriendEntity();
                    friend.setFriendId(chatFriendEntity.getFriendId());
                    friend.setNickname(chatFriendEntity.getNickname());
                    friend.setAvatar(chatFriendEntity.getAvatar());
                    bundle1.putParcelable("friend",friend);
                    startActivity("/app/MessageListActivity",bundle1);
                }
            });

            binding.deleteFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 删除好友
                    Map<String,Object>map=new HashMap<>();
                    map.put("friendId",chatFriendEntity.getFriendId());
                    map.put("accountId",Constant.userVO.getAccountId());
                    RetrofitUtil.getInstance().deleteFriend(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> result) {
                            // Only a successful response reaches here. Friend lists are told to
                            // reload before the screen finishes; on error the screen stays open.
                            RxBusUtil.getDefault().post("refreshFriend");
                            viewModel.finish();
                        }
                    });
                }
            });
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_contact_friend;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
