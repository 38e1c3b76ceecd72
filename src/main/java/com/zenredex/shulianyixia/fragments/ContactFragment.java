/*
 * Builds the contact screen as one RecyclerView list made of two fixed entries, a "my projects"
 * header with up to five project rows, and friends grouped under letter headers. A refresh, from a
 * pull or from viewModel.refresh emitting true, clears both lists and calls getContactMessage.
 * getContactMessage adds the fixed rows, requests the first page of projects, and then calls
 * getFriendList, which appends the letter groups. The field loadGeneration makes callbacks from a
 * superseded refresh drop their results. The quick side bar scrolls the list to the header whose
 * title equals the touched letter, and the nested adapter renders each row type and routes its
 * clicks.
 */
package com.zenredex.shulianyixia.fragments;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.components.DividerDecoration;
import com.zenredex.shulianyixia.databinding.FragmentContactBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MineProjectEntity;
import com.zenredex.shulianyixia.entities.MyMultipleItem;
import com.zenredex.shulianyixia.entities.TextWithIcon;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.ContactFragmentViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * @Descption 通讯录
 */
public class ContactFragment extends BaseDatadingFragment<FragmentContactBinding, ContactFragmentViewModel> implements OnQuickSideBarTouchListener {
    /*****
     * 布局页面应与case 类型相对应，不然会报错
     ****/
    CityListWithHeadersAdapter adapter;
    /**
     * Every project parsed from the first page, including those beyond the five shown; the type 2
     * header reads its size to decide whether to show the "more" button.
     */
    private List<MineProjectEntity> projectEntities = new ArrayList<>();
    /**
     * The one list shared with the adapter: getContactMessage and getFriendList append to it,
     * setNewData re-passes it, and onLetterChanged scans it. It is created in initViewObservable,
     * so it is null until that method has run.
     */
    private List<MyMultipleItem> datas;
    /**
     * Incremented once per getContactMessage call; each network callback compares its captured
     * value with this field and ignores its response when a newer load has started.
     */
    private int loadGeneration;
    @Override
    public void initViewObservable() {
        // A true value clears the project and row lists and starts a full reload; false does
        // nothing.
        viewModel.refresh.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    projectEntities.clear();
                    datas.clear();
                    getContactMessage();
                }
            }
        });

        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        // Only pull-to-refresh loads data, so onLoadmore is left empty.
        binding.refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are emptied before reloading, otherwise the fixed rows and headers
                // would be appended a second time.
                projectEntities.clear();
                datas.clear();
                getContactMessage();
                // The spinner is stopped right away, while the requests are still in flight.
                binding.refreshLayout.finishRefresh();
            }
        });

        // This fragment receives letter changes and touch state through onLetterChanged and
        // onLetterTouching.
        binding.quickSideBarView.setOnQuickSideBarTouchListener(this);
        // 设置 RecyclerView 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        // 设置 RecyclerView Item 间距
        binding.recyclerView.addItemDecoration(new DividerDecoration(getContext()));

        // The adapter keeps this same list instance, so later appends to datas change the
        // adapter's data directly.
        datas = new ArrayList<>();
        adapter = new CityListWithHeadersAdapter(datas);
        binding.recyclerView.setAdapter(adapter);

    }


    @Override
    protected void lazyLoad() {
        // Runs only once the view exists and the page is visible; resetting both flags afterwards
        // makes the automatic refresh happen a single time.
        if (!isViewCreated || !isVisible) {
            return;
        }
        // autoRefresh fires onRefresh, which clears the lists and calls getContactMessage.
        binding.refreshLayout.autoRefresh();
        //数据只加载一次
        isViewCreated = false;
        isVisible = false;
        LogUtil.Log("加载", "通讯录");
    }

    private void getContactMessage() {
        // Starting a new load invalidates any responses still pending from earlier loads.
        final int generation = ++loadGeneration;
        TextWithIcon applyRecord = new TextWithIcon();
        // The adapter's type 1 branch compares the name with this exact text to choose the unread
        // dot and the click target, so both places must use the same string.
        applyRecord.setName("申请记录");
        applyRecord.setDrawable(R.drawable.apply_record);

        datas.add(new MyMultipleItem(1, applyRecord));

        TextWithIcon chat = new TextWithIcon();
        chat.setName("群聊");
        chat.setDrawable(R.drawable.chat_group);

        datas.add(new MyMultipleItem(1, chat));
        // Shows the two fixed entries at once, before any network response arrives.
        adapter.setNewData(datas);
        /****获取项目列表****/
        MyMultipleItem projectItem = new MyMultipleItem(2, "我的项目");
        // The header is appended to the adapter's list without a notify; it becomes visible on the
        // next setNewData call.
        datas.add(projectItem);
        Map<String, Object> urlParams = new HashMap<>();
        // Only the first page of up to 15 projects is requested; there is no paging beyond it.
        urlParams.put("currentPage", 1);
        urlParams.put("pageSize", 15);
        RetrofitUtil.getInstance().describeProjectPageListByCurrentUser(urlParams, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // If the project request fails, the friend list is still loaded, unless a newer
                // refresh has replaced this one.
                if (generation == loadGeneration) {
                    getFriendList();
                }
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // Stale response from a superseded refresh; its rows are dropped.
                if (generation != loadGeneration) {
                    return;
                }
                // When the response or its data is null, or the body has no "list" key,
                // getFriendList is never called, so the friend section stays empty.
                if (jsonObjectBaseResponse != null&&jsonObjectBaseResponse.getData()!=null) {
                    JSONObject body = jsonObjectBaseResponse.getData();
                    if (body.containsKey("list")) {
                        JSONArray list = body.getJSONArray("list");
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject jsonObject = (JSONObject) list.get(i);
                            MineProjectEntity projectEntity = JSONObject.toJavaObject(jsonObject, MineProjectEntity.class);
                            projectEntities.add(projectEntity);
                            // Only indexes 0 to 4 become visible rows. For example, 8 projects
                            // give 5 type 3 rows, while projectEntities holds 8, which turns on
                            // the "more" button.
                            if (i < 5) {
                                MyMultipleItem item = new MyMultipleItem(3, projectEntity);
                                datas.add(item);
                            }
                        }

                        adapter.setNewData(datas);
                        /****获取好友列表****/
                        getFriendList();
                    }
                }
            }
        });
    }

    /**
     * 获取好友列表
     */
    private void getFriendList(){
        // Copies the current generation without incrementing it, so the friend request belongs to
        // the load that triggered it and is ignored once another refresh begins.
        final int generation = loadGeneration;
        Map<String, Object> friendParams = new HashMap<>();
        // The account id comes from the shared Constant.userVO, which must be set before the
        // contact list loads.
        friendParams.put("accountId", Constant.userVO.getAccountId());
        RetrofitUtil.getInstance().describeFriendsByAccountId(friendParams, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (generation != loadGeneration) {
                    return;
                }
                if (jsonObjectBaseResponse.getData() != null) {
                    JSONObject body = jsonObjectBaseResponse.getData();

                    if (body.containsKey("friendList")) {
                        JSONArray frindList = body.getJSONArray("friendList");
                        ArrayList<ChatFriendEntity> entities = new ArrayList<>();
                        // An empty or missing friendList adds no letter headers and makes no
                        // setNewData call.
                        if (CollectionUtils.isNotEmpty(frindList)) {
                            LogUtil.Log("测试好友===========");
                            for (int i = 0; i < frindList.size(); i++) {
                                JSONObject jsonObject = (JSONObject) frindList.get(i);
                                ChatFriendEntity chatFriendEntity = JSONObject.toJavaObject(jsonObject, ChatFriendEntity.class);
                                entities.add(chatFriendEntity);
                            }
                            /***得到有几个字母集合***/

                            ArrayList<String> letters = new ArrayList<>();

                            HashMap<String, Integer> position = new HashMap<>();

                            int po = 0;

                            for (ChatFriendEntity entity : entities
                                    ) {
                                // Collects the distinct letters in order of first appearance. For
                                // example, friends lettered B, A, B give the letters B and A, and
                                // the rows become header B, friend 1, friend 3, header A, friend
                                // 2. The server's order is kept and is not sorted.
                                String letter = entity.getLetter();
                                if (!position.containsKey(letter)) {
                                    position.put(letter, po);
                                    letters.add(letter);
                                    LogUtil.Log("测试拼音", "" + letter);

                                }

                                po++;

                            }
                            LogUtil.Log("测试好友===" + letters.size());
                            for (int letterPo = 0; letterPo < letters.size(); letterPo++) {
                                LogUtil.Log("测试好友");
                                MyMultipleItem friendItem = new MyMultipleItem(4, letters.get(letterPo));
                                datas.add(friendItem);
                                // A full pass over all friends for each letter, keeping their
                                // original relative order within each group.
                                for (int friendPo = 0; friendPo < entities.size(); friendPo++
                                        ) {

                                    if (entities.get(friendPo).getLetter().equals(letters.get(letterPo))) {
                                        MyMultipleItem item = new MyMultipleItem(5, entities.get(friendPo));

                                        datas.add(item);
                                    }
                                }
                            }
                            // Re-passes the shared list so the letter headers and friend rows
                            // appended above are drawn.
                            adapter.setNewData(datas);

                        }

                    }
                }
            }
        });
    }

    /**
     * Renders the five row types that the load methods put into datas: 1 for fixed entries, 2 for
     * the project header, 3 for project rows, 4 for letter headers and 5 for friends.
     */
    public class CityListWithHeadersAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {
        public CityListWithHeadersAdapter(List<MyMultipleItem> data) {
            super(data);
            //绑定的是不同的布局
            addItemType(1, R.layout.item_contactfirst);
            addItemType(2, R.layout.view_header);
            addItemType(3, R.layout.item_contactthird);
            addItemType(4, R.layout.view_header2);
            addItemType(5, R.layout.item_contact);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            switch (helper.getItemViewType()) {
                case 1:
                    if (item.getTextWithIcon() != null) {
                        helper.setText(R.id.address, item.getTextWithIcon().getName());
                        ImageView imageView = (ImageView) helper.getView(R.id.left_iv);
                        // A drawable id of zero or less skips the image load and leaves the icon
                        // view unchanged.
                        if (item.getTextWithIcon().getDrawable() > 0) {
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
                                    .asBitmap()
                                    .circleCrop();
                            requestBuilder.load(item.getTextWithIcon().getDrawable())
                                    .into(imageView);
                        }
                        // The unread dot is set explicitly on every path, so a recycled view never
                        // keeps a dot from another row. It shows only for the apply-record entry
                        // when the user's count is above zero.
                        if (item.getTextWithIcon().getName().equals("申请记录")) {
                            if (Constant.userVO.getCount()>0) {
                                helper.setVisible(R.id.unread, true);
                            }else {
                                helper.setVisible(R.id.unread, false);
                            }
                        } else  {
                            helper.setVisible(R.id.unread, false);
                        }
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            if (item.getTextWithIcon().getName().equals("申请记录")) {
                                  viewModel.startActivity("/app/OfflineApplyRecordActivity");
                                    // Hides the dot on this holder only; Constant.userVO's count
                                    // is unchanged here, so a later rebind shows the dot again
                                    // while the count stays positive.
                                    helper.setVisible(R.id.unread, false);
                                }else if (item.getTextWithIcon().getName().equals("群聊")) {
                                viewModel.startActivity("/app/ChatGroupActivity");
                            }
                            }
                        });
                    }
                    break;
                case 2:

                    helper.setText(R.id.headTitle, item.getHeadTitle());
                    // The "more" link appears only when more projects were parsed than the five
                    // shown rows, and it opens the full project list.
                    if (projectEntities.size() > 5) {
                        helper.setVisible(R.id.more, true);
                    } else {
                        helper.setVisible(R.id.more, false);
                    }
                    helper.setOnClickListener(R.id.more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewModel.startActivity("/app/MyProjectListActivity");
                        }
                    });
                    break;
                case 4:
                    // Letter headers reuse the header title field, and the "more" link is always
                    // hidden for them.
                    helper.setText(R.id.headTitle, item.getHeadTitle());
                    helper.setVisible(R.id.more, false);
                    break;
                case 3:
                    if (item.getProjectEntity() != null) {
                        helper.setText(R.id.address, item.getProjectEntity().getName());
                        // Loads a round cover when a thumbnail URL exists. Otherwise it cancels
                        // any pending load on the recycled view and sets the default background,
                        // so a previous row's image cannot appear.
                        if (item.getProjectEntity() != null && StringUtils.isNotEmpty(item.getProjectEntity().getCoverThumbnail())) {
                            RequestOptions options = new RequestOptions();
                            options.circleCrop();
                            ImageLoaderUtils.loadImage(getContext(), (ImageView) helper.getView(R.id.left_iv), item.getProjectEntity().getCoverThumbnail(), options);
                        } else {
                            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.left_iv));
                            ((ImageView) helper.getView(R.id.left_iv)).setImageResource(R.drawable.bg_item_avatar);
                        }
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                if (item.getProjectEntity() != null) {
                                    // The project's id and the current user's member type travel
                                    // to the member screen; a row without a project sends an empty
                                    // bundle.
                                    bundle.putLong("projectId", item.getProjectEntity().getId());
                                    bundle.putString("type", item.getProjectEntity().getProjectMemberTypeOfCurrentUser());
                                }
                                viewModel.startActivity("/app/ProjectMemberActivity", bundle);
                            }
                        });
                    }
                    break;
                case 5:
                    ImageView view = (ImageView) helper.getView(R.id.left_iv);
                    // The default head icon is used as placeholder and on error. With no avatar
                    // URL, the pending load is cleared and the default is set directly, for the
                    // same recycling reason as project rows.
                    if (item.getChatFriendEntity() != null && StringUtils.isNotEmpty(item.getChatFriendEntity().getAvatar())) {

                        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
                                .asBitmap()
                                .circleCrop();
                        requestBuilder.load(item.getChatFriendEntity().getAvatar())
                                .error(R.drawable.aurora_headicon_default)
                                .placeholder(R.drawable.aurora_headicon_default)
                                .into(view);

                    } else {
                        Glide.with(getContext()).clear(view);
                        view.setImageResource(R.drawable.aurora_headicon_default);
                    }
                    helper.setText(R.id.titleName, item.getChatFriendEntity().getNickname());
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();

                            // The whole friend entity is passed as a Parcelable to the friend
                            // detail screen.
                            bundle.putParcelable("friend", item.getChatFriendEntity());

                            viewModel.startActivity("/app/ContactFriendDetailActivity", bundle);
                        }
                    });
                    break;
            }


        }
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tips view shows the touched letter near the finger's position.
        binding.quickSideBarTipsView.setText(letter, position, y);

        if (CollectionUtils.isNotEmpty(datas)) {

            // Scans every row for a header whose title equals the letter. The project header has
            // the title "我的项目" and never equals a letter, so only the matching letter header
            // scrolls the list to the top. With no friend under that letter, nothing moves.
            for (int i = 0; i < datas.size(); i++) {
                if (StringUtils.isNotEmpty(datas.get(i).getHeadTitle())) {
                    if (letter.equals(datas.get(i).getHeadTitle())) {
                        //定位
                        LinearLayoutManager mLayoutManager =
                                (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(datas.indexOf(datas.get(i)), 0);

                    }
                }
            }
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The letter tip is visible only while the side bar is being touched.
        binding.quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout inflated for this fragment; its binding supplies refreshLayout, recyclerView,
        // quickSideBarView and quickSideBarTipsView.
        return R.layout.fragment_contact;
    }

    @Override
    public int initVariableId() {
        // The view model is bound to the layout's viewModel variable.
        return BR.viewModel;
    }

}
