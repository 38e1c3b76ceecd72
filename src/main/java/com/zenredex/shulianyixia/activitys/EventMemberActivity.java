/*
 * Lists the members of one project event, grouped by role. The event and project ids from the
 * intent go to the view model. When its member list arrives, each member is sorted as creator,
 * executor or other. Each group that has members is appended to datas as a header item (type 1)
 * followed by its member items (type 2). The inner adapter maps those two types to a header layout
 * and a member row. Tapping a row fetches the project, reads the current user's member type from
 * it and opens the member detail page with that type.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityEventMemberBinding;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.MyMultipleItem;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.viewmodels.EventMemberViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 项目事件成员
 */

public class EventMemberActivity extends BaseDatadingActivity<ActivityEventMemberBinding, EventMemberViewModel> {

    private Bundle bundle;
    private long eventId;
    /**
     * Both ids stay 0 when the intent carries no "bundle" extra.
     */
    private long projectId;

    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            eventId = bundle.getLong("eventId");
            projectId = bundle.getLong("projectId");
        }
    }

    @Override
    public void initData() {
        viewModel.initdata(eventId, projectId);
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.eventMemberRecycleView.setLayoutManager(linearLayoutManager);


        // datas is created here and given to the adapter; the observer later appends to it and
        // hands it to setNewData.
        datas = new ArrayList<>();
        adapter = new EventMemberAdapter(datas);
        binding.eventMemberRecycleView.setAdapter(adapter);
    }

    @Override
    public void initViewObservable() {
        viewModel.listMutableLiveData.observe(this, new Observer<List<MineEventEntity.EventUserRResponseListBean>>() {
            @Override
            public void onChanged(List<MineEventEntity.EventUserRResponseListBean> eventUserRResponseListBeans) {
                // Three buckets fix the display order as creators, then executors, then other
                // members, whatever order the server used.
                List<MyMultipleItem> myCreators = new ArrayList<>();
                List<MyMultipleItem> myExecutors = new ArrayList<>();
                List<MyMultipleItem> myMembers = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(eventUserRResponseListBeans)) {
                    for (int i = 0; i < eventUserRResponseListBeans.size(); i++) {
                        // The creator check comes first, so a member with createFlag=true and
                        // executorFlag=true is listed only under "创建人".
                        if (eventUserRResponseListBeans.get(i).isCreateFlag()) {
                            myCreators.add(new MyMultipleItem(2, eventUserRResponseListBeans.get(i)));
                        } else if (eventUserRResponseListBeans.get(i).isExecutorFlag()) {
                            myExecutors.add(new MyMultipleItem(2, eventUserRResponseListBeans.get(i)));
                        } else {
                            myMembers.add(new MyMultipleItem(2, eventUserRResponseListBeans.get(i)));
                        }
                    }
                }
                // A group with no members gets no header. For example, a list of only ordinary
                // members shows just "参与人" and its rows.
                if (CollectionUtils.isNotEmpty(myCreators)) {
                    datas.add(new MyMultipleItem(1, "创建人"));
                    datas.addAll(myCreators);
                }
                if (CollectionUtils.isNotEmpty(myExecutors)) {
                    datas.add(new MyMultipleItem(1, "负责人"));
                    datas.addAll(myExecutors);
                }
                if (CollectionUtils.isNotEmpty(myMembers)) {
                    datas.add(new MyMultipleItem(1, "参与人"));
                    datas.addAll(myMembers);
                }
                adapter.setNewData(datas);

            }
        });

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_event_member;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Both fields are set in initView and used by the observer, so initView has to run before the
     * member list is delivered.
     */
    private EventMemberAdapter adapter;
    private List<MyMultipleItem> datas;

    /**
     * An inner, non-static class, so it can use projectId, getApplication() and the activity's
     * startActivity(path, bundle).
     */
    public class EventMemberAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        public EventMemberAdapter(List<MyMultipleItem> data) {
            super(data);
            // These type numbers match the first MyMultipleItem constructor argument used in the
            // observer: 1 is a header row and 2 is a member row.
            addItemType(1, R.layout.view_header);
            addItemType(2, R.layout.item_projectmember);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.headTitle, item.getHeadTitle());
                    break;
                case 2:
                    if (item.getEventUserRResponseListBean() != null) {
                        // The nickname is shown first and the username is the fallback; if both
                        // are blank, setText is not called for the name.
                        if (StringUtils.isNotBlank(item.getEventUserRResponseListBean().getUserNickName())) {
                            helper.setText(R.id.name, item.getEventUserRResponseListBean().getUserNickName());
                        } else if (StringUtils.isNotBlank(item.getEventUserRResponseListBean().getUserName())) {
                            helper.setText(R.id.name, item.getEventUserRResponseListBean().getUserName());
                        }
                        // A blank tag shows "暂无" instead.
                        if (StringUtils.isNotBlank(item.getEventUserRResponseListBean().getUserTag())) {
                            helper.setText(R.id.tagConfig, item.getEventUserRResponseListBean().getUserTag());
                        } else {
                            helper.setText(R.id.tagConfig, "暂无");
                        }
                        if (StringUtils.isNotEmpty(item.getEventUserRResponseListBean().getUserAvatar())) {
                            ImageLoaderUtils.loadCirlceImage(getApplication(), helper.getView(R.id.left_iv), item.getEventUserRResponseListBean().getUserAvatar());
                        }
                        // A new listener is set on every bind, so a reused row responds for the
                        // item it currently shows.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //第一步，获取当前登录用户在Project中的角色：
                                Map<String, Object> params = new HashMap<>();
                                // Every tap requests the project by projectId, because the current
                                // user's member type comes from that response and not from the
                                // list data.
                                params.put("id", projectId);

                                RetrofitUtil.getInstance().DescribeProjectById(params, new BaseSubscriber<BaseResponse<com.alibaba.fastjson.JSONObject>>() {
                                    @Override
                                    public void onNext(BaseResponse<com.alibaba.fastjson.JSONObject> jsonObjectBaseResponse) {
                                        // With no response or no data, nothing opens.
                                        if (jsonObjectBaseResponse == null || jsonObjectBaseResponse.getData() == null) {
                                            return;
                                        }
                                        com.alibaba.fastjson.JSONObject data = jsonObjectBaseResponse.getData();
                                        if (data != null) {
                                            // The fastjson object is turned back into a JSON
                                            // string and parsed with Gson into
                                            // ProjectDetailEntity.
                                            com.google.gson.Gson gson = new com.google.gson.Gson();
                                            ProjectDetailEntity project = gson.fromJson(data.toJSONString(), ProjectDetailEntity.class);
                                            Bundle bundle = new Bundle();
                                            // Extras for the detail page: the project id, the
                                            // tapped member's user id, the current user's member
                                            // type in the project, and isFromMember set to false
                                            // for this entry point.
                                            bundle.putLong("projectId", projectId);
                                            bundle.putLong("targetUserId", item.getEventUserRResponseListBean().getUserId());
                                            bundle.putString("type", project.getProjectMemberTypeOfCurrentUser());
                                            bundle.putBoolean("isFromMember", false);

                                            // Opens the page by route path through the base
                                            // class's startActivity(String, Bundle).
                                            startActivity("/app/ProjectMemberDetailActivity", bundle);
                                        }
                                    }
                                });
                            }
                        });
                    }


                    break;
                // Item types other than 1 and 2 are left unbound.
                default:

                    break;
            }

        }
    }
}
