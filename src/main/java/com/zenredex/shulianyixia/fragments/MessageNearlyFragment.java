/*
 * Shows the user's recent chat sessions from the local chat database as a list, newest first, and
 * lets the user open or delete them. initViewObservable creates the shared datas list and the
 * adapter, then wires pull-to-refresh and the view model's refreshMessageList flag to
 * getConcactMessage. getConcactMessage reads the sessions, stamps each with its latest message
 * time, sorts them and hands the list to the adapter; lazyLoad runs the same load when the
 * fragment becomes visible. The adapter fills each row and routes taps through deliverMessage to a
 * chat screen chosen by session type. Swiping or long-pressing a row deletes the session locally
 * and then on the server.
 */
package com.zenredex.shulianyixia.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jiguang.imui.chatinput.emoji.widget.EmoticonsEditText;
import cn.jiguang.imui.chatinput.utils.SimpleCommonUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentMessageinnerBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.MyGroupMessage;
import com.zenredex.shulianyixia.entities.MyMessage;
import com.zenredex.shulianyixia.entities.MyMultipleItem;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.EfficacyJsonUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.MessageInnerFragmentViewModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class MessageNearlyFragment extends BaseDatadingFragment<FragmentMessageinnerBinding, MessageInnerFragmentViewModel> {


    /**
     * Backing list for the adapter. The same instance is passed to the adapter's constructor and
     * to setNewData, so clearing or filling it changes what the adapter holds.
     */
    private List<MyMultipleItem> datas;
    /**
     * Created in initViewObservable. The swipe listener, getConcactMessage and the long-press
     * dialog all use it, so none of them may run before that method.
     */
    CityListWithHeadersAdapter adapter;
    /**
     * Builds the right-side swipe menu for every row, whatever its position. The menu holds a
     * single full-height red item with white text, labelled "删除" (delete).
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            // The item width is a fixed 80dp, converted to pixels for the current screen density.
            int width = DensityUtil.convertDIP2PX(getContext(), 80);
            // vertical orientation
            rightMenu.setOrientation(SwipeMenu.VERTICAL);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.colorRed)
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.colorWhite))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    //侧滑删除
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the open menu before the row under it is removed.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            // right-side menu
            if (direction == SwipeMenuBridge.RIGHT_DIRECTION) {
                // The position indexes adapter.getData(), which is the datas list, so it
                // identifies the session being deleted.
                SessionEntity sessionEntity = adapter.getData().get(position).getSessionEntity();
                // The local session is deleted first, by the session's own sender and receiver,
                // and then the row is removed from the adapter. The list updates at once and does
                // not wait for the server.
                ChatDbUtils.getInstance().deleteSessionList(sessionEntity.getSender(), sessionEntity.getReceiver());
                adapter.remove(position);
                // The server request identifies the session by the logged-in account id as sender,
                // plus the session's receiver and type. The local delete uses the session's stored
                // sender instead.
                Map<String, Object> map = new HashMap<>();
                map.put("sender", Constant.userVO.getAccountId());
                map.put("receiver",  sessionEntity.getReceiver());
                map.put("type",  sessionEntity.getType());
                // The result is only logged. A server failure goes to BaseSubscriber's onError,
                // and the local row stays deleted.
                RetrofitUtil.getInstance().deleteSession(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        LogUtil.a("后台会话删除成功");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }
        }
    };

    /**
     * Sets up the refresh layout, the list and its adapter, and subscribes to the view model's
     * reload signal. This creates datas and adapter, which every later load depends on.
     */
    @Override
    public void initViewObservable() {

        // Load-more is turned off, so onLoadmore below stays empty and only pull-to-refresh
        // reloads the list.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // getConcactMessage only appends to datas, so the list is cleared first to keep
                // sessions from appearing twice. The refresh can be finished right after the call
                // because the database query returns its list directly.
                datas.clear();
                getConcactMessage();
                binding.refreshLayout.finishRefresh();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.myRecycleView.setLayoutManager(linearLayoutManager);
        datas = new ArrayList<>();
        // Inflated with no parent. The adapter shows this view whenever datas is empty, for
        // example when the database has no sessions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_no_message, null);
        adapter = new CityListWithHeadersAdapter(datas);
        adapter.setEmptyView(view);
        binding.myRecycleView.setAdapter(adapter);

        // Tied to this fragment's lifecycle. A true value reloads the list the same way
        // pull-to-refresh does, and false is ignored.
        viewModel.refreshMessageList.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refresh) {
                if(refresh){
                    datas.clear();
                    getConcactMessage();
                    binding.refreshLayout.finishRefresh();
                }
            }
        });

    }


    /**
     * Multi-type adapter: item type 1 uses the session row layout and type 2 uses the announcement
     * row layout. In this class, items are only created with type 1, in getConcactMessage.
     */
    public class CityListWithHeadersAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        public CityListWithHeadersAdapter(List<MyMultipleItem> datas) {
            super(datas);
            addItemType(1, R.layout.item_messageinner);
            addItemType(2, R.layout.item_message_announcement);

        }


        /**
         * Binds one row according to its view type. Session rows get the badge, name, time,
         * avatar, last-message preview and click, long-press handlers; announcement rows only get
         * a click handler.
         */
        @Override
        protected void convert(final BaseViewHolder helper, MyMultipleItem item) {

            int itemViewType = helper.getItemViewType();
            switch (itemViewType) {

                case 1:

                    // The preview is an emoticon edit text and is set up through SimpleCommonUtils
                    // before any text is placed in it.
                    EmoticonsEditText etContent = helper.getView(R.id.content);
                    SimpleCommonUtils.initEmoticonsEditText(etContent);
                    // A type-1 item with no session entity gets no text, listeners or avatar at
                    // all.
                    if(item.getSessionEntity()!=null){
                        if (item.getSessionEntity().getHasNewMessage()) {
                            helper.setVisible(R.id.unread, true);
                            // Badge rule: the count shows as is up to 99, and anything above shows
                            // "99". For example, 5 shows "5" and 150 shows "99". No badge is shown
                            // when getHasNewMessage is false, whatever the count.
                            helper.setText(R.id.unread, item.getSessionEntity().getCounts() + "");
                            if (item.getSessionEntity().getCounts() > 99) {
                                helper.setText(R.id.unread, "99");
                            }
                        } else {
                            helper.setVisible(R.id.unread, false);
                        }
                        // An empty or null name falls back to "暂无" (none).
                        if(StringUtils.isNotEmpty(item.getSessionEntity().getName())){
                            helper.setText(R.id.address, item.getSessionEntity().getName());
                        }else{
                            helper.setText(R.id.address,"暂无");
                        }
                        // createTime here is the last message's time whenever getConcactMessage
                        // found a message for this session, because it copies that time onto the
                        // session before building the list.
                        helper.setText(R.id.creatime, DateUtil.getDateDetail(item.getSessionEntity().getCreateTime(), null));

                        // Types 1, 3 and 4 use the single-user default avatar and read the last
                        // message by sender and receiver. Type 2 uses the group avatar and reads
                        // by receiver alone. Any other type leaves both avatar and preview unset.
                        if(item.getSessionEntity().getType()==1||item.getSessionEntity().getType()==3||item.getSessionEntity().getType()==4){
                            Glide.with(getContext()).asBitmap().circleCrop().load(item.getSessionEntity().getAvatar()).placeholder(R.drawable.aurora_headicon_default).error(R.drawable.aurora_headicon_default).into((ImageView) helper.getView(R.id.left_iv));
                            // The preview is built from the first element of the returned list. An
                            // empty or null list gives an empty preview.
                            List<MyMessage> messages=  ChatDbUtils.getInstance().queryFriendLastMessageLists(item.getSessionEntity().getSender(),item.getSessionEntity().getReceiver());

                            if(CollectionUtils.isNotEmpty(messages)){
                                // Preview by message kind. A text whose body parses as a JSON
                                // object shows "[事件通知]" (event notice), other text shows the body
                                // itself, image, video and voice show "图片", "视频" and "录音", and any
                                // other kind shows nothing.
                                if(messages.get(0).getExt().equals(Constant.TEXT)){
                                    if(EfficacyJsonUtils.isJsonObject(messages.get(0).getMsg())){
                                        helper.setText(R.id.content, "[事件通知]");
                                    }else{
                                        helper.setText(R.id.content, messages.get(0).getMsg()+"");
                                    }
                                }else if(messages.get(0).getExt().equals(Constant.IMAGE)){
                                    helper.setText(R.id.content, "图片");
                                }else if(messages.get(0).getExt().equals(Constant.VIDEO)){
                                    helper.setText(R.id.content,  "视频");
                                }else if(messages.get(0).getExt().equals(Constant.VOICE)){
                                    helper.setText(R.id.content,  "录音");
                                }else{
                                    helper.setText(R.id.content,  "");
                                }
                            }else{
                                helper.setText(R.id.content,  "");
                            }


                        }else if(item.getSessionEntity().getType()==2){
                            Glide.with(getContext()).asBitmap().circleCrop().load(item.getSessionEntity().getAvatar()).placeholder(R.drawable.aurora_headicon_groupdefault).error(R.drawable.aurora_headicon_groupdefault).into((ImageView) helper.getView(R.id.left_iv));
                            // Group sessions look up their last message by the group id held in
                            // the session's receiver field.
                            List<MyGroupMessage> messages=  ChatDbUtils.getInstance().queryGroupLastMessageLists(item.getSessionEntity().getReceiver());
                            if(CollectionUtils.isNotEmpty(messages)){
                                if(messages.get(0).getExt().equals(Constant.TEXT)){
                                    if(EfficacyJsonUtils.isJsonObject(messages.get(0).getMsg())){
                                        helper.setText(R.id.content, "[事件通知]");
                                    }else{
                                        helper.setText(R.id.content, messages.get(0).getMsg()+"");
                                    }

                                }else if(messages.get(0).getExt().equals(Constant.IMAGE)){

                                    helper.setText(R.id.content, "图片");
                                }else if(messages.get(0).getExt().equals(Constant.VIDEO)){
                                    helper.setText(R.id.content,  "视频");
                                }else if(messages.get(0).getExt().equals(Constant.VOICE)){
                                    helper.setText(R.id.content,  "录音");
                                }else{
                                    helper.setText(R.id.content,  "");
                                }
                            }else{
                                helper.setText(R.id.content,  "");
                            }
                        }

                    // Both the preview view and the whole row open the same session through
                    // deliverMessage, so a tap on the preview text behaves like a tap on the row.
                    helper.setOnClickListener(R.id.content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deliverMessage(item);

                        }
                    });
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deliverMessage(item);


                        }
                    });

                    // A long press asks for confirmation before deleting. The dialog cannot be
                    // dismissed by tapping outside it, so the user has to press one of its two
                    // buttons.
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                                    .content("确认是否删除当前聊天记录？")
                                    .negativeColor(getResources().getColor(R.color.colorBlue))
                                    .inputType(InputType.TYPE_CLASS_TEXT)
                                    .negativeText("取消")
                                    .cancelable(false)
                                    .positiveText("确定")
                                    .positiveColor(getResources().getColor(R.color.colorBlue))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // The delete sequence matches the swipe delete. Here
                                            // the row index is looked up with indexOf(item),
                                            // because the position captured at bind time may have
                                            // changed by the time the dialog is confirmed.
                                            if(item.getSessionEntity()!=null){
                                                LogUtil.a("会话内容"+ item.getSessionEntity().getSender()+"==="+ item.getSessionEntity().getReceiver());
                                                ChatDbUtils.getInstance().deleteSessionList(item.getSessionEntity().getSender(), item.getSessionEntity().getReceiver());
                                                adapter.remove(adapter.getData().indexOf(item));
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("sender", Constant.userVO.getAccountId());
                                                map.put("receiver",  item.getSessionEntity().getReceiver());
                                                map.put("type",  item.getSessionEntity().getType());
                                                RetrofitUtil.getInstance().deleteSession(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                    @Override
                                                    public void onError(Throwable t) {
                                                        super.onError(t);
                                                    }

                                                    @Override
                                                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                        LogUtil.a("后台会话删除成功");
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                            }
                                        }
                                    })
                                    .show();
                            // Returning true consumes the long press, so the row's click listener
                            // does not also fire.
                            return true;
                        }
                    });
                    }

                    break;
                case 2:
                    // Announcement rows only open the announcement screen through the view model's
                    // route.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewModel.startActivity("/app/AnncouncementActivity");
                        }
                    });
                    break;
            }

        }

        /**
         * Opens the screen for a session, chosen by its type, and then clears its unread state.
         * Types 1, 3 and 4 open a chat screen at once, with the receiver, name and avatar passed
         * in a ChatFriendEntity under the key "friend". Type 2 first asks the server which event
         * the group belongs to.
         */
        private void deliverMessage(MyMultipleItem item) {
            if (item.getSessionEntity() != null) {
                if (item.getSessionEntity().getType() == 1) {
                    Bundle bundle = new Bundle();
                    ChatFriendEntity mMyFriend = new ChatFriendEntity();
                    mMyFriend.setFriendId(item.getSessionEntity().getReceiver());
                    mMyFriend.setNickname(item.getSessionEntity().getName());
                    mMyFriend.setAvatar(item.getSessionEntity().getAvatar());
                    LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                    bundle.putParcelable("friend", mMyFriend);
                    viewModel.startActivity("/app/MessageListActivity", bundle);

                } else if (item.getSessionEntity().getType() == 2) {
                    // Step one of the type-2 path sends the group id, taken from the receiver
                    // field, as chatGroupId. A missing response, missing data or missing eventId
                    // key opens nothing.
                    Map<String,Object> objectMap=new HashMap<>();
                    objectMap.put("chatGroupId",item.getSessionEntity().getReceiver());
                    RetrofitUtil.getInstance().describeEventIdByChatGroupId(objectMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                            if(jsonObjectBaseResponse!=null&&jsonObjectBaseResponse.getData()!=null){
                                JSONObject jsonObject=jsonObjectBaseResponse.getData();
                                if(jsonObject.containsKey("eventId")){
                                    long eventId=jsonObject.getLongValue("eventId");
                                   // A positive eventId triggers a second request for the event's
                                   // details. An eventId of 0 or below goes straight to the group
                                   // chat screen, carrying that eventId.
                                   if(eventId>0){
                                       Map<String,Object> map=new HashMap<>();
                                       map.put("id",eventId);
                                       RetrofitUtil.getInstance().describeEventDetail(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                           @Override
                                           public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                               if(jsonObjectBaseResponse!=null&&jsonObjectBaseResponse.getData()!=null){
                                                    JSONObject object=jsonObjectBaseResponse.getData();
                                                    if(object!=null){
                                                        MineEventEntity eventEntity=new Gson().fromJson(object.toJSONString(),MineEventEntity.class);
                                                        // An event in state 1 opens the event detail screen
                                                        // with only its id. Any other state opens the group
                                                        // chat with the eventId attached. For example,
                                                        // eventId 42 in state 1 opens the detail screen for
                                                        // 42.
                                                        if(eventEntity.getState()==1){
                                                            Bundle bundle = new Bundle();
                                                            bundle.putLong("eventId",eventId);
                                                            viewModel.startActivity("/app/NewEventDetailActivity", bundle);
                                                        }else{
                                                            Bundle bundle = new Bundle();
                                                            ChatFriendEntity mMyFriend = new ChatFriendEntity();
                                                            mMyFriend.setFriendId(item.getSessionEntity().getReceiver());
                                                            mMyFriend.setNickname(item.getSessionEntity().getName());
                                                            mMyFriend.setAvatar(item.getSessionEntity().getAvatar());
                                                            mMyFriend.setEventId(eventId);
                                                            LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                                                            bundle.putParcelable("friend", mMyFriend);
                                                            viewModel.startActivity("/app/MessageGroupListActivity", bundle);
                                                        }
                                                    }
                                               }
                                           }
                                       });

                                   }else{
                                       Bundle bundle = new Bundle();
                                       ChatFriendEntity mMyFriend = new ChatFriendEntity();
                                       mMyFriend.setFriendId(item.getSessionEntity().getReceiver());
                                       mMyFriend.setNickname(item.getSessionEntity().getName());
                                       mMyFriend.setAvatar(item.getSessionEntity().getAvatar());
                                       mMyFriend.setEventId(eventId);
                                       LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                                       bundle.putParcelable("friend", mMyFriend);
                                       viewModel.startActivity("/app/MessageGroupListActivity", bundle);
                                   }
                                }
                            }
                        }
                    });


                } else if (item.getSessionEntity().getType() == 3) {

                    Bundle bundle = new Bundle();
                    ChatFriendEntity mMyFriend = new ChatFriendEntity();
                    mMyFriend.setFriendId(item.getSessionEntity().getReceiver());
                    mMyFriend.setNickname(item.getSessionEntity().getName());
                    mMyFriend.setAvatar(item.getSessionEntity().getAvatar());
                    LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                    bundle.putParcelable("friend", mMyFriend);
                    viewModel.startActivity("/app/MessageMemberListActivity", bundle);
                }else if(item.getSessionEntity().getType() == 4){
                    Bundle bundle = new Bundle();
                    ChatFriendEntity mMyFriend = new ChatFriendEntity();
                    mMyFriend.setFriendId(item.getSessionEntity().getReceiver());
                    mMyFriend.setNickname(item.getSessionEntity().getName());
                    mMyFriend.setAvatar(item.getSessionEntity().getAvatar());
                    LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                    bundle.putParcelable("friend", mMyFriend);
                    viewModel.startActivity("/app/MessageGroupMemberListActivity", bundle);
                }
                //点击会话改变消息数量
                item.getSessionEntity().setHasNewMessage(false);
                item.getSessionEntity().setCounts(0);
                // The cleared counts are saved to the database and the whole list is redrawn. The
                // "refreshUnReadCount" event is then posted on the bus so other subscribers can
                // recompute the total unread count.
                ChatDbUtils.getInstance().updateSession(item.getSessionEntity());
                notifyDataSetChanged();
                RxBusUtil.getDefault().post("refreshUnReadCount");
            }

        }
    }

    /**
     * Loads every stored session into datas as type-1 items and sorts them newest first. It only
     * appends, so callers that reload clear datas beforehand. It needs datas and adapter from
     * initViewObservable.
     */
    private void getConcactMessage() {

        List<SessionEntity> conversationList = ChatDbUtils.getInstance().querySessioneLists();
        if (CollectionUtils.isNotEmpty(conversationList)) {
            LogUtil.a("初始化会话集合MessageNearFragment---------" + conversationList.size());
            for (int i = 0; i < conversationList.size(); i++) {
                // Each session's createTime is replaced with its last message's time when one
                // exists, so the sort below orders sessions by latest activity. Sessions without
                // messages keep their stored time.
                if (  conversationList.get(i).getType() == 1||conversationList.get(i).getType() == 3 || conversationList.get(i).getType() == 4) {
                    List<MyMessage> messages=    ChatDbUtils.getInstance().queryFriendLastMessageLists(conversationList.get(i).getSender(), conversationList.get(i).getReceiver());
                    if(CollectionUtils.isNotEmpty(messages)){
                        LogUtil.a("聊天最后记录—" + messages.get(0).getMsg());
                        conversationList.get(i).setCreateTime(messages.get(0).getCreateTime());
                    }

                } else  if (conversationList.get(i).getType() == 2) {
                    List<MyGroupMessage> messages=   ChatDbUtils.getInstance().queryGroupLastMessageLists(conversationList.get(i).getReceiver());
                    if(CollectionUtils.isNotEmpty(messages)){
                        LogUtil.a("聊天最后记录-------" + messages.get(0).getMsg());
                        conversationList.get(i).setCreateTime(messages.get(0).getCreateTime());
                    }
                }
                // Every session is added, including types outside 1 to 4, which keep their stored
                // time and show no avatar or preview.
                datas.add(new MyMultipleItem(1, conversationList.get(i)));
            }

            // newest session first
            Collections.sort(datas, new Comparator<MyMultipleItem>() {
                public int compare(MyMultipleItem arg0, MyMultipleItem arg1) {
                    return Long.compare(arg1.getSessionEntity().getCreateTime(), arg0.getSessionEntity().getCreateTime());
                }
            });

            adapter.setNewData(datas);
        }
        // This also runs when no sessions were found, so the adapter receives the empty list and
        // shows the empty view.
        adapter.setNewData(datas);
    }


    /**
     * Loads the list only when both flags are set. Resetting them afterwards means later calls do
     * nothing until both are set true again.
     */
    @Override
    protected void lazyLoad() {
        if (isViewCreated && isVisible) {
            /**
             * 懒人加载业务逻辑 。。。。
             */
            getConcactMessage();

            isViewCreated = false;
            isVisible = false;
            LogUtil.Log("加载", "消息会话");
        }
    }

    /**
     * Layout that holds refreshLayout and myRecycleView, which initViewObservable reaches through
     * binding.
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_messageinner;
    }

    /**
     * Binding variable id through which the layout gets this fragment's view model.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Left empty; all view setup happens in initViewObservable.
     */
    @Override
    public void initView() {

    }


}
