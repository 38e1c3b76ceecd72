/*
 * Backs a paged list of project events. loadData builds the query, requests one page, wraps each
 * returned record in an EventItemModel, appends it to observableList and republishes that list
 * through totalData. QuickAdapter draws each event row: its state colour, step chain, time range
 * and participants, plus a nested AlbumQuickAdapters list of the event's dynamics that shows only
 * three until the row's more control is toggled. registerRxBus forwards ids from NodeEntity bus
 * posts into nodeId, and onCleared ends that subscription. Tapping a row opens the event screen,
 * and tapping a dynamic opens the dynamic screen, each given the tapped item's id.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.components.SpaceVerticalItemDecoration;
import com.zenredex.shulianyixia.databinding.ItemEventBinding;
import com.zenredex.shulianyixia.entities.EventDynamicEntity;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.zenredex.shulianyixia.entities.ProjectEventEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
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
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EventFragmentViewModel extends BaseViewModel {
    /**
     * 总页数
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    /**
     * 当前页数
     */
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * 页数
     */
    public int page = 1;
    /**
     * Posted with the same observableList instance after each load, so observers receive the whole
     * accumulated list rather than only the latest page.
     */
    public MutableLiveData<ArrayList<EventItemModel>> totalData = new MutableLiveData<>();
    /**
     * Holds every loaded page in request order and is emptied only when loadData is asked for page
     * 1.
     */
    public ArrayList<EventItemModel> observableList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Written only by the bus listener in registerRxBus; nothing in this class reads it.
     */
    public MutableLiveData<Long> nodeId = new MutableLiveData<>();

    /**
     * Created in the constructor; onItemClickCommand reads its data to turn a clicked position
     * into an event id.
     */
    public QuickAdapter adapter;

    public EventFragmentViewModel(Application application) {
        super(application);
        // Both counters start at 1, so before the first response arrives the list reads as page 1
        // of 1.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        // The empty view is inflated without a parent and handed to the adapter, which shows it
        // while the adapter has no data.
        View emptyView = LayoutInflater.from(getApplication()).inflate(R.layout.layout_emptyview, null);
        adapter.setEmptyView(emptyView);
        layoutManager = new LinearLayoutManager(getApplication());


    }

    /**
     * Kept so onCleared can unsubscribe; it is null until registerRxBus runs for the first time.
     */
    private Subscription rxSubscription;

    @Override
    public void registerRxBus() {
        // The null check means repeated registerRxBus calls keep a single bus subscription instead
        // of stacking listeners.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(NodeEntity.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NodeEntity>() {
                        @Override
                        public void call(NodeEntity nodeEntity) {
                            LogUtil.Log("测试节点ID" + nodeEntity.getId());
                            // observeOn delivers this on the main thread, which is why setValue
                            // can be used here instead of postValue.
                            nodeId.setValue(nodeEntity.getId());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // errors are ignored
                        }
                    });
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Guards the case where the view model is cleared before registerRxBus was ever called.
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Binds each EventItemModel to the item_event layout through data binding, then fills the
     * state icon and colour, step chain, title, time range, participants and nested dynamics list
     * by hand.
     */
    public class QuickAdapter extends BaseQuickAdapter<EventItemModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_event);

        }

        /**
         * Overwritten on every convert call, so these fields hold only the inner adapter and
         * layout manager of the most recently bound row.
         */
        public AlbumQuickAdapters albumQuickAdapters;
        public LinearLayoutManager layoutManager2;

        @Override
        protected void convert(BaseViewHolder helper, final EventItemModel item) {
            // executePendingBindings applies the bound item at once, so a later binding pass does
            // not overwrite the manual setText calls below.
            ItemEventBinding binding = DataBindingUtil.bind(helper.itemView);
            binding.setVariable(BR.viewModel, item);
            binding.executePendingBindings();
            if (item.entity != null) {
                // States 0, 1 and 2 choose the unfinished, finished and overdue icon and colour;
                // any other state leaves what the recycled view last showed.
                if (item.entity.getState() == 0) {
                    binding.task.setImageResource(R.drawable.task_new);
                    binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_unfinish));//未完成
                } else if (item.entity.getState() == 1) {
                    binding.task.setImageResource(R.drawable.task_finish);
                    binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_finish));//已完成
                } else if (item.entity.getState() == 2) {
                    binding.task.setImageResource(R.drawable.task_delay);
                    binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_delayed));//已逾期
                }
                //模板名称
                if (CollectionUtils.isNotEmpty(item.entity.getTemplateProcedureList())) {
                    String name = "";
                    for (int i = 0; i < item.entity.getTemplateProcedureList().size(); i++) {
                        if (i == item.entity.getTemplateProcedureList().size() - 1) {

                            name += item.entity.getTemplateProcedureList().get(i).getName();

                        } else {
                            name += item.entity.getTemplateProcedureList().get(i).getName() + "->";
                        }

                    }
                    binding.node.setText(name);
                } else {
                    binding.node.setText("暂无");
                }
                // An empty title clears the text left from the previous row this view showed.
                if (StringUtils.isNotEmpty(item.entity.getTitle())) {
                    binding.event.setText(item.entity.getTitle());
                } else {
                    binding.event.setText("");
                }

                // Start and end timestamps are formatted the same way and joined with a hyphen.
                binding.time.setText(DateUtil.getDateDetail(item.entity.getStartTimeStamp(), null) + "-" + DateUtil.getDateDetail(item.entity.getEndTimeStamp(), null));
                // Each participant shows the nickname if it is set, otherwise the user name, then
                // the tag in parentheses when present; entries are separated by 、 with none after
                // the last, e.g. nickname A with tag B followed by user name C gives A(B)、C.
                if (CollectionUtils.isNotEmpty(item.entity.getEventUserRResponseList())) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < item.entity.getEventUserRResponseList().size(); i++) {
                        ProjectEventEntity.EventUserRResponseListBean eventUserRResponseListBean = item.entity.getEventUserRResponseList().get(i);
                        stringBuffer.append(TextUtils.isEmpty(eventUserRResponseListBean.getUserNickName()) ? eventUserRResponseListBean.getUserName() : eventUserRResponseListBean.getUserNickName());
                        if (!TextUtils.isEmpty(eventUserRResponseListBean.getUserTag())) {
                            stringBuffer.append("(" + eventUserRResponseListBean.getUserTag() + ")");
                        }
                        if (i != item.entity.getEventUserRResponseList().size() - 1) {
                            stringBuffer.append("、");
                        }
                    }
                    binding.eventUserRResponse.setText(stringBuffer.toString());
                } else {
                    binding.eventUserRResponse.setText("暂无");
                }
            }


            // A LayoutManager can belong to only one RecyclerView, so each bind creates a new one
            // instead of reusing a manager that another row's list already holds.
            layoutManager2 = new LinearLayoutManager(getApplication());
            binding.myRecycleView.setLayoutManager(layoutManager2);

            SpaceVerticalItemDecoration decor = new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1));
            // The count check stops a recycled row from gaining one more 1dp spacing decoration
            // every time it is rebound.
            if (binding.myRecycleView.getItemDecorationCount() == 0) {
                binding.myRecycleView.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
            }
            albumQuickAdapters = new AlbumQuickAdapters();
            binding.myRecycleView.setAdapter(albumQuickAdapters);
            // The expanded or collapsed choice is stored on the entity itself, so it survives view
            // recycling; notifyDataSetChanged then rebinds every row so the trimmed or full list
            // is rebuilt.
            binding.hasMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.entity.isShrink()) {
                        item.entity.setShrink(false);
                    } else {
                        item.entity.setShrink(true);
                    }
                    notifyDataSetChanged();

                }
            });
            // Only lists longer than three are trimmed: collapsed, the row shows the first three
            // dynamics and the more control; expanded, it shows all of them and hides the control.
            // Five dynamics collapsed show three, expanded show five.
            if (CollectionUtils.isNotEmpty(item.entity.getEventDynamicDetailResponseList())) {

                if (item.entity.getEventDynamicDetailResponseList().size() > 3) {
                    if (item.entity.isShrink()) {
                        List<EventDynamicEntity> shrinkEntity = item.entity.getEventDynamicDetailResponseList().subList(0, 3);
                        albumQuickAdapters.replaceData(shrinkEntity);
                        binding.hasMore.setVisibility(View.VISIBLE);

                    } else {
                        albumQuickAdapters.replaceData(item.entity.getEventDynamicDetailResponseList());
                        binding.hasMore.setVisibility(View.GONE);
                    }

                } else {
                    albumQuickAdapters.replaceData(item.entity.getEventDynamicDetailResponseList());
                    binding.hasMore.setVisibility(View.GONE);
                }


            } else {
                albumQuickAdapters.replaceData(item.entity.getEventDynamicDetailResponseList());
                binding.hasMore.setVisibility(View.GONE);
            }


        }
    }


    /**
     * Renders one dynamic per item_event_inner row: the title, or 暂无 when it is empty, then the
     * creator's nickname or else name, the tag in parentheses when set, a space and the creation
     * time, e.g. A(B) followed by the formatted time. Tapping the row opens the dynamic screen
     * with the dynamic's id.
     */
    public class AlbumQuickAdapters extends BaseQuickAdapter<EventDynamicEntity, BaseViewHolder> {

        AlbumQuickAdapters() {
            super(R.layout.item_event_inner);

        }

        @Override
        protected void convert(BaseViewHolder helper, final EventDynamicEntity item) {
            if (StringUtils.isNotEmpty(item.getTitle())) {
                helper.setText(R.id.title, item.getTitle());
            } else {
                helper.setText(R.id.title, "暂无");
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(TextUtils.isEmpty(item.getCreateByNickName()) ? item.getCreateByName() : item.getCreateByNickName());
            if (!TextUtils.isEmpty(item.getCreateByTag())) {
                stringBuffer.append("(" + item.getCreateByTag() + ")");
            }
            stringBuffer.append(" " + DateUtil.getDateDetail(item.getCreateTimeStamp(), null));

            helper.setText(R.id.event, stringBuffer.toString());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", item.getId());
                    startActivity("/app/EventDynamicActivity", bundle);
                }
            });

        }
    }

    /**
     * Bound to event row clicks; the position indexes the adapter's data. When that data is empty
     * or the row has no entity, the event screen still opens, with a bundle that holds no id.
     */
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            Bundle bundle = new Bundle();
            if (CollectionUtils.isNotEmpty(adapter.getData())) {
                if (adapter.getData().get(position).entity != null) {
                    bundle.putLong("id", adapter.getData().get(position).entity.getId());
                }
            }

            startActivity("/app/EventActivity", bundle);
        }
    });

    /**
     * Requests page index with 15 records per page; index 1 restarts the list and any other index
     * appends to it. ascs is sent only when non-empty, state only when non-null and
     * templateProcedureId only when positive, so null or zero means no filter on that field.
     */
    public void loadData(int index, Long projectId, String ascs, Integer state, Long templateProcedureId) {
        if (index == 1) {
            observableList.clear();
        }
        // Posting before the request lets observers see the cleared list as soon as a reload
        // starts, without waiting for the response.
        totalData.postValue(observableList);
        Map<String, Object> map = new HashMap<>();
        map.put("page.current", index);
        map.put("page.size", 15);
        map.put("projectId", projectId);
        if (StringUtils.isNotEmpty(ascs)) {
            map.put("page.ascs", ascs);
        }

        if (state != null) {
            //0 未完成 1 完成 2 延期
            map.put("state", state);
        }
        if (templateProcedureId != null && templateProcedureId > 0L) {
            map.put("templateProcedureId", templateProcedureId);
            LogUtil.Log("测试节点ID", templateProcedureId + "");
        }


        RetrofitUtil.getInstance().describeEventAndDynamicPageByProjectId(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response != null && response.getData() != null) {
                    JSONObject jsonObject = response.getData();
                    // The page counters change only on a response that has data, so a failed
                    // request keeps the previous page numbers.
                    currentCount.postValue(index);
                    totalCount.postValue(jsonObject.getIntValue("pages"));

                    // Records are turned back into JSON text and parsed with Gson into event
                    // entities, then appended after earlier pages. totalData is posted even when
                    // the page held no records, but not when the records key is absent.
                    if (jsonObject.containsKey("records")) {
                        JSONArray list = jsonObject.getJSONArray("records");
                        if (CollectionUtils.isNotEmpty(list)) {
                            List<ProjectEventEntity> data = new Gson().fromJson(list.toJSONString(), new TypeToken<List<ProjectEventEntity>>() {
                            }.getType());

                            for (int i = 0; i < data.size(); i++) {
                                EventItemModel item = new EventItemModel(EventFragmentViewModel.this, data.get(i));
                                observableList.add(item);
                            }

                        }
                        LogUtil.Log("事件集合", (list == null ? 0 : list.size()) + "");
                        totalData.postValue(observableList);
                    }

                }
            }
        });

    }
}
