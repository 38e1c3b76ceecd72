/*
 * Shows the chat sessions stored in the local ChatDbUtils database as a list, newest first, and
 * acts on whichever row the user picks. getConcactMessage rebuilds the shared datas list that the
 * adapter also holds. lazyLoad runs it once the view exists and is visible, and pull-to-refresh or
 * a true value from viewModel.refreshMessageList clears the list and runs it again. When the
 * fragment is given a shareUrl argument, tapping a row sends that URL to the session; otherwise
 * the tap opens the chat screen that matches the session's type and marks the session read.
 * Deleting a row, by swipe menu or by confirmed long press, removes it from the local database,
 * from the adapter and then from the server.
 */
package com.zenredex.shulianyixia.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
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
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The generic arguments tie this fragment to the fragment_messageinner binding and to
 * MessageInnerFragmentViewModel; the binding and viewModel fields used below come from
 * BaseDatadingFragment.
 */
public class ShareMessageNearlyFragment extends BaseDatadingFragment<FragmentMessageinnerBinding, MessageInnerFragmentViewModel> {
    /**
     * Created in initViewObservable; both the swipe menu listener and the long-press dialog use it
     * to drop rows.
     */
    CityListWithHeadersAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so clearing or adding here changes the
     * adapter's rows directly; getConcactMessage only appends, which is why the refresh paths
     * clear it first.
     */
    private List<MyMultipleItem> datas;
    /**
     * Builds a single red delete button on the right-hand menu, 80 dp wide converted to pixels and
     * as tall as the row; the left menu gets no items.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = DensityUtil.convertDIP2PX(getContext(), 80);
            rightMenu.setOrientation(LinearLayoutManager.VERTICAL);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.colorRed)
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.colorWhite))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }

    };
    /**
     * item的侧滑菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before anything else, and only right-side clicks act, which is
            // the side that holds the delete button.
            menuBridge.closeMenu();

            if (menuBridge.getDirection() == SwipeMenuBridge.RIGHT_DIRECTION) { // 右侧菜单
                // adapterPosition indexes adapter.getData(), which is datas; the session is read
                // before remove() because removal shifts the later rows down.
                SessionEntity sessionEntity = adapter.getData().get(adapterPosition).getSessionEntity();
                // The local delete is keyed by the session's own sender and receiver, while the
                // server request below sends the logged-in account as sender.
                ChatDbUtils.getInstance().deleteSessionList(sessionEntity.getSender(), sessionEntity.getReceiver());//删除本地数据库
                adapter.remove(adapterPosition);
                Map<String, Object> map = new HashMap<>();
                map.put("sender", Constant.userVO.getAccountId());
                map.put("receiver", sessionEntity.getReceiver());
                map.put("type", sessionEntity.getType());
                // The server delete runs after the row is already gone locally; success only logs
                // and onError just defers to BaseSubscriber, so a failed request does not bring
                // the row back.
                RetrofitUtil.getInstance().deleteSession(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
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
     * Filled from the fragment arguments in initParam; when it is non-empty, deliverMessage sends
     * it to the tapped session instead of opening a chat.
     */
    private String shareUrl;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_messageinner;
    }

    @Override
    public int initVariableId() {
        // BR.viewModel is the binding variable that the base class uses to hand the view model to
        // the layout.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // Without arguments shareUrl stays null, so StringUtils.isNotEmpty fails in deliverMessage
        // and rows open chats as usual.
        if (getArguments() != null) {
            shareUrl=getArguments().getString("shareUrl");
        }

    }

    @Override
    public void initView() {


    }

    @Override
    public void initViewObservable() {
        // Load-more stays off and onLoadmore is empty because the whole session table is read in
        // one go; there is no paging.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reload reads the local database synchronously, so finishRefresh right after
                // it ends the spinner once the rows are rebuilt; the clear comes first because
                // getConcactMessage appends.
                datas.clear();
                getConcactMessage();
                binding.refreshLayout.finishRefresh();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.myRecycleView.setLayoutManager(layoutManager);
        // datas is only assigned here, after the refresh listener is set, but that listener cannot
        // fire before this method returns.
        datas = new ArrayList<>();
        // Inflated with no parent; the adapter shows this view whenever its data list is empty.
        View emptyView = LayoutInflater.from(getContext())
                .inflate(R.layout.empty_no_message,null);
        adapter = new CityListWithHeadersAdapter(datas);
        adapter.setEmptyView(emptyView);
        binding.myRecycleView.setAdapter(adapter);
        // Observed with the fragment as lifecycle owner; only a true value triggers a reload, and
        // false is ignored.
        viewModel.refreshMessageList.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refresh) {
                if (refresh) {
                    datas.clear();
                    getConcactMessage();
                    binding.refreshLayout.finishRefresh();
                }
            }
        });

    }

    /**
     * Reads every stored session, replaces each one's createTime with the time of its latest
     * message, wraps it as item type 1, sorts newest first and pushes the list to the adapter. A
     * session with no stored message keeps its own createTime. With an empty or null session list
     * datas is left as it is, and the final setNewData still refreshes the adapter with it.
     */
    private void getConcactMessage() {
        List<SessionEntity> sessioneList = ChatDbUtils.getInstance().querySessioneLists();
        List<MyGroupMessage> queryGroupLastMessageLists;
        List<MyMessage> queryFriendLastMessageLists;
        if (CollectionUtils.isNotEmpty(sessioneList)) {
            LogUtil.a("初始化会话集合MessageNearFragment---------" + sessioneList.size());
            //遍历添加最后一条记录
            for (int i = 0; i < sessioneList.size(); i++) {
                // Types 1, 3 and 4 read the friend-message table by sender plus receiver, while
                // type 2 reads the group table by receiver alone; any other type is added without
                // a timestamp update.
                if (sessioneList.get(i).getType() == 1 || sessioneList.get(i).getType() == 3 || sessioneList.get(i).getType() == 4) {
                    queryFriendLastMessageLists = ChatDbUtils.getInstance().queryFriendLastMessageLists(sessioneList.get(i).getSender(), sessioneList.get(i).getReceiver());
                    if (CollectionUtils.isNotEmpty(queryFriendLastMessageLists)) {//最后一条记录
                        LogUtil.a("聊天最后记录—" + queryFriendLastMessageLists.get(0).getMsg());
                        // Element 0 is taken as the latest message, as the query's ordering
                        // provides, so the session sorts by its last activity.
                        sessioneList.get(i).setCreateTime(queryFriendLastMessageLists.get(0).getCreateTime());
                    }
                } else if (sessioneList.get(i).getType() == 2) {
                    queryGroupLastMessageLists = ChatDbUtils.getInstance().queryGroupLastMessageLists(sessioneList.get(i).getReceiver());
                    if (CollectionUtils.isNotEmpty(queryGroupLastMessageLists)) {//最后一条记录
                        LogUtil.a("聊天最后记录-------" + queryGroupLastMessageLists.get(0).getMsg());
                        sessioneList.get(i).setCreateTime(queryGroupLastMessageLists.get(0).getCreateTime());

                    }

                }
                // Every session is added whatever its type, always as item type 1 so it uses the
                // item_messageinner layout.
                datas.add(new MyMultipleItem(1, sessioneList.get(i)));
            }
            // 重新排序
            Collections.sort(datas, new Comparator<MyMultipleItem>() {
                // Descending by createTime: with o1 at 100 and o2 at 200 this returns 1, so 100
                // sorts after 200. Equal times return 0, and because Collections.sort is stable
                // those rows keep their database order.
                @Override
                public int compare(MyMultipleItem o1, MyMultipleItem o2) {
                    if (o1.getSessionEntity().getCreateTime() < o2.getSessionEntity().getCreateTime()) {
                        return 1;
                    } else if (o1.getSessionEntity().getCreateTime() > o2.getSessionEntity().getCreateTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }

            });
            adapter.setNewData(datas);
        }
        // This also runs when no sessions were found, so after a refresh clear the adapter
        // receives the empty list and shows the empty view.
        adapter.setNewData(datas);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the base class flags say the view exists and is visible. Resetting both
        // flags afterwards makes later calls return early until both are set true again.
        if (!isViewCreated || !isVisible) {
            return;
        }
        getConcactMessage();
        isViewCreated = false;
        isVisible = false;
        LogUtil.Log("加载","消息会话");


    }

    /**
     * 把分享的链接作为文本消息发到所点的会话，成功后关闭分享页面
     */
    private void shareUrlTo(SessionEntity sessionEntity) {
        Map<String, Object> params = new HashMap<>();
        // Type 2 sessions are addressed with the key "chatGroupId" and every other type with
        // "receiver"; both take the session's receiver value.
        params.put(sessionEntity.getType() == 2 ? "chatGroupId" : "receiver", sessionEntity.getReceiver());
        params.put("accountId", Constant.userVO.getAccountId());
        params.put("msg", shareUrl);
        params.put("ext", Constant.TEXT);
        params.put("platform", "android");
        // A new random UUID is made for each send, so every shared message gets its own id.
        params.put("uuid", UUID.randomUUID().toString());
        // Only onNext is overridden; on success it shows a toast and closes the screen through the
        // view model, so one tap shares to exactly one session.
        BaseSubscriber<BaseResponse<JSONObject>> subscriber = new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                viewModel.showToast("分享成功");
                viewModel.finish();
            }
        };
        // Picks the endpoint by session type: 2 uses the group call, 3 the member call and 4 the
        // group-member call, and any other value, 1 included, uses plain sendMessage.
        if (sessionEntity.getType() == 2) {
            RetrofitUtil.getInstance().sendGroupMessage(params, subscriber);
        } else if (sessionEntity.getType() == 3) {
            RetrofitUtil.getInstance().sendMemberMessage(params, subscriber);
        } else if (sessionEntity.getType() == 4) {
            RetrofitUtil.getInstance().sendGroupMemberMessage(params, subscriber);
        } else {
            RetrofitUtil.getInstance().sendMessage(params, subscriber);
        }
    }

    /**
     * A multi-type adapter whose item type picks the row layout: type 1 is a session row and type
     * 2 is an announcement row. getConcactMessage only ever builds type 1 items.
     */
    public class CityListWithHeadersAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        public CityListWithHeadersAdapter(List<MyMultipleItem> data) {
            super(data);
            addItemType(1, R.layout.item_messageinner);
            addItemType(2, R.layout.item_message_announcement);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MyMultipleItem item) {
            switch (helper.getItemViewType()) {
                case 1:
                    // The emoticon setup runs before the null check, so the content view is set up
                    // even for an item without a session; such an item then returns without text
                    // or listeners.
                    SimpleCommonUtils.initEmoticonsEditText((EmoticonsEditText) helper.getView(R.id.content));
                    if (item.getSessionEntity() == null) {
                        return;
                    }
                    // Badge example: counts 5 shows "5", and counts 150 is first written as "150"
                    // and then overwritten with "99". When there is no new message the badge is
                    // hidden whatever counts holds.
                    if (item.getSessionEntity().getHasNewMessage()) {
                        helper.setVisible(R.id.unread, true);
                        helper.setText(R.id.unread, "" + item.getSessionEntity().getCounts());
                        if (item.getSessionEntity().getCounts() > 99) {
                            helper.setText(R.id.unread, "" + 99);
                        }
                    } else {
                        helper.setVisible(R.id.unread, false);
                    }
                    // A null or empty name shows "暂无".
                    if (StringUtils.isNotEmpty(item.getSessionEntity().getName())) {
                        helper.setText(R.id.address, "" + item.getSessionEntity().getName());
                    } else {
                        helper.setText(R.id.address, "" + "暂无");
                    }

                    // This is the session createTime, which getConcactMessage has already replaced
                    // with the latest message time.
                    helper.setText(R.id.creatime, DateUtil.getDateDetail(item.getSessionEntity().getCreateTime(), null));
                    // The preview queries the database again on every bind and uses element 0 as
                    // the latest message. A TEXT message whose body parses as a JSON object shows
                    // "[事件通知]", IMAGE, VIDEO and VOICE get fixed labels, and any other ext or no
                    // message writes an empty string, so a reused row does not keep stale text.
                    if (item.getSessionEntity().getType() == 1 || item.getSessionEntity().getType() == 3 || item.getSessionEntity().getType() == 4) {
                        Glide.with(ShareMessageNearlyFragment.this.getContext())
                                .asBitmap()
                                .circleCrop()
                                .load(item.getSessionEntity().getAvatar())
                                .placeholder(R.drawable.aurora_headicon_default)
                                .error(R.drawable.aurora_headicon_default)
                                .into((ImageView) helper.getView(R.id.left_iv));
                        List<MyMessage> queryFriendLastMessageLists = ChatDbUtils.getInstance().queryFriendLastMessageLists(item.getSessionEntity().getSender(), item.getSessionEntity().getReceiver());
                        if (CollectionUtils.isNotEmpty(queryFriendLastMessageLists)) {//判断数据类型
                            if (queryFriendLastMessageLists.get(0).getExt().equals(Constant.TEXT)) {
                                if (EfficacyJsonUtils.isJsonObject(queryFriendLastMessageLists.get(0).getMsg())) {
                                    helper.setText(R.id.content, "" + "[事件通知]");
                                } else {
                                    helper.setText(R.id.content, "" + queryFriendLastMessageLists.get(0).getMsg());
                                }
                            } else if (queryFriendLastMessageLists.get(0).getExt().equals(Constant.IMAGE)) {
                                helper.setText(R.id.content,"图片");
                            } else if (queryFriendLastMessageLists.get(0).getExt().equals(Constant.VIDEO)) {
                                helper.setText(R.id.content,"视频");
                            } else if (queryFriendLastMessageLists.get(0).getExt().equals(Constant.VOICE)) {
                                helper.setText(R.id.content,"录音");
                            } else {
                                helper.setText(R.id.content, "");
                            }
                        } else {
                            helper.setText(R.id.content, "");
                        }
                    } else if (item.getSessionEntity().getType() == 2) {
                        // Type 2 uses the group default avatar and the group message table keyed
                        // by receiver. A type outside 1 to 4 skips both branches, so the avatar
                        // and content keep whatever the view held before.
                        Glide.with(ShareMessageNearlyFragment.this.getContext())
                                .asBitmap()
                                .circleCrop()
                                .load(item.getSessionEntity().getAvatar())
                                .placeholder(R.drawable.aurora_headicon_groupdefault)
                                .error(R.drawable.aurora_headicon_groupdefault)
                                .into((ImageView) helper.getView(R.id.left_iv));
                        List<MyGroupMessage> queryGroupLastMessageLists = ChatDbUtils.getInstance().queryGroupLastMessageLists(item.getSessionEntity().getReceiver());
                        if (CollectionUtils.isNotEmpty(queryGroupLastMessageLists)) {//判断数据类型
                            if (queryGroupLastMessageLists.get(0).getExt().equals(Constant.TEXT)) {
                                if (EfficacyJsonUtils.isJsonObject(queryGroupLastMessageLists.get(0).getMsg())) {
                                    helper.setText(R.id.content, "" + "[事件通知]");
                                } else {
                                    helper.setText(R.id.content, "" + queryGroupLastMessageLists.get(0).getMsg());
                                }
                            } else if (queryGroupLastMessageLists.get(0).getExt().equals(Constant.IMAGE)) {
                                helper.setText(R.id.content,  "图片");
                            } else if (queryGroupLastMessageLists.get(0).getExt().equals(Constant.VIDEO)) {
                                helper.setText(R.id.content, "视频");
                            } else if (queryGroupLastMessageLists.get(0).getExt().equals(Constant.VOICE)) {
                                helper.setText(R.id.content, "录音");
                            } else {
                                helper.setText(R.id.content, "");
                            }
                        } else {
                            helper.setText(R.id.content, "");
                        }
                    }
                    // The content view gets its own click listener as well as the whole row, so a
                    // tap on either one leads to deliverMessage.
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
                    // The dialog cannot be cancelled, so the user must press cancel or confirm;
                    // confirm deletes locally, from the adapter and on the server. Returning true
                    // consumes the long press, so the row's click listener does not also fire.
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                           new MaterialDialog.Builder(getActivity())
                                    .content("确认是否删除当前聊天记录？")
                                    .negativeColor(getResources().getColor(R.color.colorBlue))
                                    .inputType(InputType.TYPE_CLASS_TEXT)
                                    .negativeText("取消")
                                    .cancelable(false)
                                    .positiveText("确定")
                                    .positiveColor(getResources().getColor(R.color.colorBlue))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            if (item.getSessionEntity() != null) {
                                                LogUtil.a("会话内容"+item.getSessionEntity().getSender()+"==="+item.getSessionEntity().getReceiver());
                                            ChatDbUtils.getInstance().deleteSessionList(item.getSessionEntity().getSender(), item.getSessionEntity().getReceiver());//删除本地数据库
                                            // The current position is looked up with indexOf on
                                            // the captured item, because rows may have shifted
                                            // since this row was bound.
                                            adapter.remove(getData().indexOf(item));
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("sender", Constant.userVO.getAccountId());
                                            map.put("receiver", item.getSessionEntity().getReceiver());
                                            map.put("type", item.getSessionEntity().getType());
                                            // As with the swipe delete, the server request comes
                                            // after local removal; success only logs, and an error
                                            // goes to BaseSubscriber's default handling.
                                            RetrofitUtil.getInstance().deleteSession(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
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
                            return true;
                        }
                    });

                    break;
                case 2:
                    // The announcement row ignores shareUrl and always opens the announcement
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
         * Share mode takes priority: with a session and a non-empty shareUrl it sends and returns.
         * Otherwise the session type picks the chat screen, and a ChatFriendEntity built from the
         * session's receiver, name and avatar is passed under the key "friend".
         */
        private void deliverMessage(MyMultipleItem item) {
            if (item.getSessionEntity() != null && StringUtils.isNotEmpty(shareUrl)) {
                shareUrlTo(item.getSessionEntity());
                return;
            }
            if (item.getSessionEntity() != null) {
                if (item.getSessionEntity().getType() == 1) {
                    //开始聊天或继续进入之前的聊天界面
                    Bundle bundle = new Bundle();
                    ChatFriendEntity chatfriendEntity = new ChatFriendEntity();
                    chatfriendEntity.setFriendId(item.getSessionEntity().getReceiver());
                    chatfriendEntity.setNickname(item.getSessionEntity().getName());
                    chatfriendEntity.setAvatar(item.getSessionEntity().getAvatar());
                    LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                    bundle.putParcelable("friend", chatfriendEntity);
                    viewModel.startActivity("/app/MessageListActivity", bundle);
                } else if (item.getSessionEntity().getType() == 2) {
                    //开始聊天或继续进入之前的聊天界面
                    Map<String, Object> params = new HashMap<>();
                    params.put("chatGroupId", item.getSessionEntity().getReceiver());
                    // Type 2 takes two requests: first the event id bound to the chat group, then
                    // that event's details. If the response has no data or no "eventId" key, no
                    // screen opens.
                    RetrofitUtil.getInstance().describeEventIdByChatGroupId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                            if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                                JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                if (jsonObject.containsKey("eventId")) {
                                    long eventId = jsonObject.getLongValue("eventId");
                                    // A positive id fetches the event; an id of zero or below goes
                                    // straight to the group chat, carrying that id.
                                    if (eventId > 0) {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("id", eventId);
                                        RetrofitUtil.getInstance().describeEventDetail(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                            @Override
                                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                if (jsonObjectBaseResponse != null) {
                                                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                                    if (jsonObject != null) {
                                                        // The fastjson object is turned back into a JSON
                                                        // string so that Gson can map it onto
                                                        // MineEventEntity.
                                                        MineEventEntity mineEventEntity = new Gson().fromJson(jsonObject.toJSONString(), MineEventEntity.class);
                                                        // Any state other than 1 opens the group chat with
                                                        // the event id attached; state 1 opens the event
                                                        // detail screen with only the id.
                                                        if (mineEventEntity.getState() != 1) {
                                                            Bundle bundle = new Bundle();
                                                            ChatFriendEntity chatfriendEntity = new ChatFriendEntity();
                                                            chatfriendEntity.setFriendId(item.getSessionEntity().getReceiver());
                                                            chatfriendEntity.setNickname(item.getSessionEntity().getName());
                                                            chatfriendEntity.setAvatar(item.getSessionEntity().getAvatar());
                                                            chatfriendEntity.setEventId(eventId);
                                                            LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                                                            bundle.putParcelable("friend", chatfriendEntity);
                                                            viewModel.startActivity("/app/MessageGroupListActivity", bundle);
                                                        } else {
                                                            //跳转到事件详情
                                                            Bundle bundle = new Bundle();
                                                            bundle.putLong("eventId", eventId);
                                                            viewModel.startActivity("/app/NewEventDetailActivity", bundle);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        Bundle bundle = new Bundle();
                                        ChatFriendEntity chatfriendEntity = new ChatFriendEntity();
                                        chatfriendEntity.setFriendId(item.getSessionEntity().getReceiver());
                                        chatfriendEntity.setNickname(item.getSessionEntity().getName());
                                        chatfriendEntity.setAvatar(item.getSessionEntity().getAvatar());
                                        chatfriendEntity.setEventId(eventId);
                                        LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                                        bundle.putParcelable("friend", chatfriendEntity);
                                        viewModel.startActivity("/app/MessageGroupListActivity", bundle);
                                    }
                                }
                            }
                        }
                    });
                } else if (item.getSessionEntity().getType() == 3) {
                    //开始聊天或继续进入之前的聊天界面
                    Bundle bundle = new Bundle();
                    ChatFriendEntity chatfriendEntity = new ChatFriendEntity();
                    chatfriendEntity.setFriendId(item.getSessionEntity().getReceiver());
                    chatfriendEntity.setNickname(item.getSessionEntity().getName());
                    chatfriendEntity.setAvatar(item.getSessionEntity().getAvatar());
                    LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                    bundle.putParcelable("friend", chatfriendEntity);
                    viewModel.startActivity("/app/MessageMemberListActivity", bundle);
                } else if (item.getSessionEntity().getType() == 4) {
                    //开始聊天或继续进入之前的聊天界面
                    Bundle bundle = new Bundle();
                    ChatFriendEntity chatfriendEntity = new ChatFriendEntity();
                    chatfriendEntity.setFriendId(item.getSessionEntity().getReceiver());
                    chatfriendEntity.setNickname(item.getSessionEntity().getName());
                    chatfriendEntity.setAvatar(item.getSessionEntity().getAvatar());
                    LogUtil.Log("数据库头像===", item.getSessionEntity().getAvatar() + "===" + item.getSessionEntity().getName());
                    bundle.putParcelable("friend", chatfriendEntity);
                    viewModel.startActivity("/app/MessageGroupMemberListActivity", bundle);
                }
                // This runs right after the type branch, before type 2's requests return, and for
                // any session type. It saves the cleared badge to the database, redraws the list
                // and posts "refreshUnReadCount" on the RxBus so that other screens can recount
                // unread messages.
                item.getSessionEntity().setHasNewMessage(false);
                item.getSessionEntity().setCounts(0);
                ChatDbUtils.getInstance().updateSession(item.getSessionEntity());
                notifyDataSetChanged();
                RxBusUtil.getDefault().post("refreshUnReadCount");
            }
        }
    }
}
