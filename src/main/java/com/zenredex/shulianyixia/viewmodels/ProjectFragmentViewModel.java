/*
 * Backs the project list screen: a BaseQuickAdapter of ProjectItemViewModel rows, a header that
 * opens the schedule list, page-by-page loading of the current user's projects, and navigation
 * when a row is tapped. loadData records the source (isFroms) and decides whether the header
 * stays. On page 1 it resets state, and each page's rows are appended to observableList, which is
 * posted whole through totalData. registerRxBus adds two bus listeners: a "refreshProject" string
 * reloads from page 1, and a CommonEventBus event renames one row in place. loadGeneration ties
 * each response to the load that sent it.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.databinding.ItemProjectBinding;
import com.zenredex.shulianyixia.entities.CommonEventBus;
import com.zenredex.shulianyixia.entities.MineProjectEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.RxBusUtil;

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

public class ProjectFragmentViewModel extends BaseViewModel {
    /**
     * totalCount later receives the server's "pages" value; both counters start at 1 in the
     * constructor.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();//页数总计
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();//当前页
    /**
     * loadData takes its page as an argument and does not change this field. Only the refresh
     * handler sets it back to 1.
     */
    public int page = 1;

    private Subscription rxSubscription;
    private Subscription projectNameSub;
    // Bumped on every page-1 load so responses from earlier loads are ignored.
    private int loadGeneration;
    public MutableLiveData<ArrayList<ProjectItemViewModel>> totalData = new MutableLiveData<>();
    /**
     * Collects rows across pages and is cleared on page-1 loads. The same list instance is posted
     * each time, so observers see it grow: 15 rows after page 1 and up to 30 after page 2.
     */
    public ArrayList<ProjectItemViewModel> observableList = new ArrayList<>();

    /**
     * position indexes adapter.getData() directly. With a non-empty isFroms, the row's id and name
     * go to the node detail screen together with isFrom. Otherwise the id, the user's member type
     * and the name go to the project detail screen. If the data is empty or the entity is null,
     * the screen still opens, but the Bundle lacks those keys.
     */
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            if (StringUtils.isNotEmpty(isFroms)) {
                Bundle bundle = new Bundle();
                if (CollectionUtils.isNotEmpty(adapter.getData())){
                    if (adapter.getData().get(position).entity != null){
                        bundle.putLong("id", adapter.getData().get(position).entity.getId());
                        bundle.putString("projectName", adapter.getData().get(position).entity.getName());
                    }
                }
                bundle.putString("isFrom", isFroms);
                startActivity("/app/ProcessNodeDetailActivity", bundle);
            } else {
                Bundle bundle = new Bundle();
                if (CollectionUtils.isNotEmpty(adapter.getData())){
                    if (adapter.getData().get(position).entity != null){
                        bundle.putLong("id", adapter.getData().get(position).entity.getId());
                        bundle.putString("type", adapter.getData().get(position).entity.getProjectMemberTypeOfCurrentUser());
                        bundle.putString("projectName", adapter.getData().get(position).entity.getName());
                    }
                }

                startActivity("/app/ProjectDetailActivity2", bundle);

            }
        }
    });


    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Source given to the latest loadData call. Empty means the user's own list, shown with the
     * header and the authority check.
     */
    private String isFroms;


    public ProjectFragmentViewModel(Application application) {
        super(application);
        // Both counters start at 1, so observers have values before the first response arrives.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        // The view inflated from the footer layout is used as the list header. Tapping it opens
        // the schedule list with isFrom "project".
        View headerView = LayoutInflater.from(application).inflate(R.layout.layout_productfragment_footer, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//排期
                Bundle bundle = new Bundle();
                bundle.putString("isFrom", "project");
                startActivity("/app/ScheduleBuileProjectListActivity", bundle);
            }
        });
        adapter.addHeaderView(headerView);
        // Per BaseQuickAdapter, the first flag keeps the header visible while the empty view
        // shows, and the second keeps footers hidden.
        adapter.setHeaderFooterEmpty(true, false);

        layoutManager = new LinearLayoutManager(getApplication());
    }


    @Override
    public void registerRxBus() {
        // The null checks stop repeated registerRxBus calls from adding duplicate listeners.
        // removeRxBus nulls both subscriptions so they can be created again.
        if (rxSubscription == null){
            rxSubscription = RxBusUtil.getDefault().toObservable( String.class)
                    .subscribeOn( Schedulers.io())
                    .observeOn( AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Reloads from page 1 with the current isFrom source.
                            if (s.equals("refreshProject")){
                                page = 1;
                                loadData(1,isFroms);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }


        if (projectNameSub == null) {
            // Each CommonEventBus event is handled on the main thread by updateProjectName. Errors
            // are ignored, and an error ends this subscription.
            projectNameSub = RxBusUtil.getDefault().toObservable(CommonEventBus.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonEventBus -> ProjectFragmentViewModel.this.updateProjectName(commonEventBus),
                            throwable -> {
                            });
        }
    }

    /**
     * Renames the first item whose id matches the event and redraws only that row (its adapter
     * position counts the header above the rows). With no match, nothing changes.
     */
    private void updateProjectName(CommonEventBus bus) {
        long projectId = bus.getProjectId();
        List<ProjectItemViewModel> list = adapter.getData();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            ProjectItemViewModel model = list.get(i);
            if (model.entity.getId() == projectId) {
                model.entity.setName(bus.getProjectName());
                index = i;
                break;
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
        }
    }

    public class QuickAdapter extends BaseQuickAdapter<ProjectItemViewModel, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_project);
        }

        @Override
        protected void convert(final BaseViewHolder helper, ProjectItemViewModel item) {
            // The row's binding gets this item and runs its pending bindings at once. The row
            // therefore shows the item's values before the image and badge are set below.
            ItemProjectBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();

            if (item != null){
                if (item.entity != null){
                    if (StringUtils.isNotEmpty(item.entity.getCoverThumbnail())){
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.circleCrop();
                        ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.left_iv), item.entity.getCoverThumbnail(), requestOptions);
                    } else {
                        // With no thumbnail, any Glide load still pending for this recycled
                        // ImageView is cleared first. An earlier row's image then cannot land
                        // after the placeholder is set.
                        Glide.with(getApplication()).clear((ImageView) helper.getView(R.id.left_iv));
                        ((ImageView) helper.getView(R.id.left_iv)).setImageResource(R.drawable.bg_item_avatar);
                    }

                    // Only "owner" and "administrators" set a badge. Other roles hide the badge
                    // view.
                    binding.position.setVisibility(View.GONE);
                    // The badge is hidden first because rows are reused, so a recycled row does
                    // not keep another project's badge.
                    if (StringUtils.isNotEmpty(item.entity.getProjectMemberTypeOfCurrentUser())){
                        if (item.entity.getProjectMemberTypeOfCurrentUser().equals("owner")){
                            binding.position.setImageResource(R.drawable.project_owner);
                            binding.position.setVisibility(View.VISIBLE);
                        }else if (item.entity.getProjectMemberTypeOfCurrentUser().equals("administrators")){
                            binding.position.setImageResource(R.drawable.project_manager);
                            binding.position.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }


    }

    public void loadData( final int page,String isFroms) {
        this.isFroms = isFroms;
        // With a non-empty source, the header is removed without asking the server. Otherwise an
        // authority request decides: the header stays when "projectAuthority" is 1 or absent, and
        // is removed on error or any other value. loadData never adds the header back.
        if (StringUtils.isNotEmpty(isFroms)) {
            adapter.removeAllHeaderView();
        } else {
            //更新authority
            HashMap<String, Object> params = new HashMap<>();
            RetrofitUtil.getInstance().UserProjectAuthority(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    adapter.removeAllHeaderView();
                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    if (jsonObjectBaseResponse != null) {
                        JSONObject jsonObject = jsonObjectBaseResponse.getData();
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("projectAuthority")) {
                                int projectAuthority = jsonObject.getIntValue("projectAuthority");
                                if (projectAuthority != 1) {
                                    adapter.removeAllHeaderView();
                                }
                            }
                        }
                    }
                }
            });
        }


        // On page 1 the generation moves on, the page counter resets and the rows are cleared
        // before the request. A reload therefore starts from an empty list.
        if (page == 1) {
            loadGeneration++;
            currentCount.setValue(page);
            observableList.clear();
        }
        // Captured for each request. For example, a page-2 request sent at generation 3 is ignored
        // if a reload raises loadGeneration to 4 before the answer arrives.
        final int generation = loadGeneration;

        Map<String,Object> params = new HashMap<>();
        params.put("currentPage",page);
        // Pages hold 15 rows. The "event" source limits the list to projects where the user is
        // owner or administrators.
        params.put("pageSize",15);
        if ("event".equals(isFroms)) {
            params.put("projectMemberTypes","owner,administrators");
        }
        RetrofitUtil.getInstance().describeProjectPageListByCurrentUser(params, new BaseSubscriber<BaseResponse<JSONObject>>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // A response to a load that a later page-1 load superseded is dropped.
                if (generation != loadGeneration) return;
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null){
                    JSONObject object = jsonObjectBaseResponse.getData();
                    // The page number sent with the request and the server's page total are posted
                    // for the paging UI.
                    currentCount.postValue(page);
                    totalCount.postValue(object.getIntValue("pages"));
                    if (object.containsKey("list")){
                        JSONArray jsonArray = object.getJSONArray("list");
                        // Each element is converted by fastjson into a MineProjectEntity and
                        // wrapped with this view model as its parent. An empty array sets the
                        // empty view instead, but the list is still posted, so after a page-1
                        // reload observers get the cleared list. A response without "list" posts
                        // nothing.
                        if (CollectionUtils.isNotEmpty(jsonArray)){
                            for (int i=0;i<jsonArray.size();i++){
                                MineProjectEntity entity = JSONObject.toJavaObject( (JSONObject) jsonArray.get(i),MineProjectEntity.class);
                                ProjectItemViewModel viewModel = new ProjectItemViewModel(ProjectFragmentViewModel.this,entity);
                                observableList.add(viewModel);
                            }
                        }else {
                            View emptyView = LayoutInflater.from(getApplication()).inflate(R.layout.layout_no_project, null);
                            adapter.setEmptyView(emptyView);
                        }
                        totalData.postValue(observableList);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void removeRxBus() {
        // Expects registerRxBus to have run first. Both subscriptions are ended and cleared so
        // registerRxBus can subscribe them again.
        if (!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
        if (projectNameSub != null) {
            projectNameSub.unsubscribe();
            projectNameSub = null;
        }
    }
}
