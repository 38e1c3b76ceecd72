/*
 * Shows the current user's projects page by page, 15 per request, and reports a tapped project
 * through clickProject. loadData fetches one page and appends its entries, wrapped as
 * ProjectItem2ViewModel, to the shared observableList. It then posts that list along with the
 * loaded page number and the server's page total. QuickAdapter binds each row to item_myproject3
 * and then sets the cover image and the role badge directly on the row views. Page 1 starts the
 * list over; any other page adds to it.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.zenredex.shulianyixia.databinding.ItemMyproject3Binding;
import com.zenredex.shulianyixia.entities.MineProjectEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public class MyProjectListViewModel extends BaseViewModel {
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public QuickAdapter adapter;
    public int page = 1;
    /**
     * Always posted as the same observableList instance, so each post carries every page loaded
     * since the last page 1.
     */
    public MutableLiveData<ArrayList<ProjectItem2ViewModel>> totalData = new MutableLiveData<>();
    public ArrayList<ProjectItem2ViewModel> observableList = new ArrayList<>();
    public MutableLiveData<MineProjectEntity> clickProject = new MutableLiveData<>();
    /**
     * The tap does nothing itself; it posts the tapped row's entity for observers of clickProject.
     */
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer postion) {
            clickProject.postValue(adapter.getData().get(postion).entity);
        }
    });
    private boolean isResult;
    public LinearLayoutManager layoutManager;

    public MyProjectListViewModel(Application application) {
        super(application);
        // Both counters read 1 until the first response replaces them.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }

    public void loadData(final int page) {
        // Page 1 is cleared before the request is sent, so the list is already empty while it
        // loads.
        if (page == 1) {
            observableList.clear();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 15);
        RetrofitUtil.getInstance().describeProjectPageListByCurrentUser(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        // The counters change only once a page has arrived. fastjson's getIntValue
                        // yields 0 when "pages" is missing, so totalCount can become 0.
                        currentCount.postValue(page);
                        totalCount.postValue(object.getIntValue("pages"));
                        // Without a "list" key nothing is posted to totalData, so observers keep
                        // their previous state even though page 1 already emptied the list.
                        if (object.containsKey("list")) {
                            JSONArray jsonArray = object.getJSONArray("list");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                MineProjectEntity entity = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), MineProjectEntity.class);
                                ProjectItem2ViewModel itemViewModel = new ProjectItem2ViewModel(MyProjectListViewModel.this, entity);
                                observableList.add(itemViewModel);
                            }
                            totalData.postValue(observableList);
                        }
                    }
                }
            }
        });
    }

    public class QuickAdapter extends BaseQuickAdapter<ProjectItem2ViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_myproject3);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectItem2ViewModel item) {
            ItemMyproject3Binding binding = DataBindingUtil.bind(helper.itemView);
            // The bound view model fills the row first; the image and the badge below are then set
            // by hand on the same row's views.
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();
            if (item != null) {
                if (item.entity != null) {
                    // Covers are drawn circle-cropped. An empty thumbnail falls back to a fixed
                    // drawable.
                    if (StringUtils.isNotEmpty(item.entity.getCoverThumbnail())) {
                        RequestOptions options = new RequestOptions();
                        options.circleCrop();
                        ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.left_iv), item.entity.getCoverThumbnail(), options);
                    } else {
                        // Clearing the view first cancels any load still pending on this recycled
                        // ImageView, so an earlier row's cover can't arrive later over the
                        // fallback.
                        Glide.with(getApplication()).clear((ImageView) helper.getView(R.id.left_iv));
                        ((ImageView) helper.getView(R.id.left_iv)).setImageResource(R.drawable.bg_item_avatar);
                    }
                    // Only "owner" and "administrators" set a role badge. Any other value hides
                    // the badge view.
                    binding.position.setVisibility(View.GONE);
                    // Both role comparisons are exact and case-sensitive.
                    if (StringUtils.isNotEmpty(item.entity.getProjectMemberTypeOfCurrentUser())) {
                        if (item.entity.getProjectMemberTypeOfCurrentUser().equals("owner")) {
                            binding.position.setImageResource(R.drawable.project_owner);
                            binding.position.setVisibility(View.VISIBLE);
                        } else if (item.entity.getProjectMemberTypeOfCurrentUser().equals("administrators")) {
                            binding.position.setImageResource(R.drawable.project_manager);
                            binding.position.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }
}
