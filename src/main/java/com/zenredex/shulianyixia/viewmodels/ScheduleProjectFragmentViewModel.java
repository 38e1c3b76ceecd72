/*
 * Loads the current user's projects from the server fifteen at a time and shows them in a vertical
 * list, with a message view when there are none. loadData remembers the isFrom value and clears
 * the list on page 1. Its callback appends each parsed MineProjectEntity as a
 * ScheduleProjectItemViewModel, posts the list through totalData and reports the current and total
 * page counts. Tapping a row opens the work chooser screen with the project id and the remembered
 * isFrom value.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zenredex.shulianyixia.databinding.ItemScheduleprojectBinding;
import com.zenredex.shulianyixia.entities.MineProjectEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ScheduleProjectFragmentViewModel extends BaseViewModel {
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * This field only seeds the two counters in the constructor; loadData takes its own page
     * argument, which hides it.
     */
    public int page = 1;
    public MutableLiveData<ArrayList<ScheduleProjectItemViewModel>> totalData = new MutableLiveData<>();

    public ArrayList<ScheduleProjectItemViewModel>
            observableList = new ArrayList<>();

    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;

    public ScheduleProjectFragmentViewModel(Application application) {
        super(application);
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        // Inflated with no parent; the adapter shows it in place of rows while its data is empty,
        // with the prompt text set below.
        View emptyView = LayoutInflater.from(getApplication()).inflate(R.layout.layout_no_project, null);
        TextView message = emptyView.findViewById(R.id.text);
        message.setText("请先在项目管理后台创建项目");
        adapter.setEmptyView(emptyView);
        layoutManager = new LinearLayoutManager(getApplication());

    }


    public class QuickAdapter extends BaseQuickAdapter<ScheduleProjectItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_scheduleproject);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScheduleProjectItemViewModel item) {
            ItemScheduleprojectBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();
            // Rows with a cover thumbnail load it circle-cropped; all other rows fall back to the
            // placeholder.
            if (item != null && item.mineProjectEntity != null && StringUtils.isNotEmpty(item.mineProjectEntity.getCoverThumbnail())) {
                RequestOptions options = new RequestOptions();
                options.circleCrop();
                ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.left_iv), item.mineProjectEntity.getCoverThumbnail(), options);
            } else {
                // Clearing the pending Glide request first keeps a load started for the row's
                // previous item from replacing the placeholder after recycling.
                Glide.with(getApplication()).clear((ImageView) helper.getView(R.id.left_iv));
                ((ImageView) helper.getView(R.id.left_iv)).setImageResource(R.drawable.bg_item_avatar);
            }

        }
    }

    /**
     * Set by each loadData call and read at click time, so a click carries the value from the
     * latest load.
     */
    private String isFroms;
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            Bundle bundle = new Bundle();
            // isFrom is added only when it is non-empty.
            if (StringUtils.isNotEmpty(isFroms)) {
                bundle.putString("isFrom", isFroms);
            }
            // The id is added only when the list has data and the row has an entity; otherwise the
            // screen still opens, without an id.
            if (CollectionUtils.isNotEmpty(adapter.getData()) && adapter.getData().get(position).mineProjectEntity != null) {
                bundle.putLong("id", adapter.getData().get(position).mineProjectEntity.getId());
            }
            startActivity("/app/ChooseFromworkListActivity", bundle);

        }
    });

    public void loadData(final int page, String isFroms) {
        this.isFroms = isFroms;
        // Page 1 starts a fresh list and later pages append to it, e.g. page 2 adds up to 15 rows
        // after page 1's 15.
        if (page == 1) {
            observableList.clear();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("pageSize", 15);
        RetrofitUtil.getInstance().DescribeSimulatedRenovationProjectPageListByCurrentUser(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse != null && baseResponse.getData() != null) {
                    JSONObject object = baseResponse.getData();
                    // currentCount echoes the requested page, and totalCount takes the response's
                    // pages field, which getIntValue reads as 0 when it is absent.
                    currentCount.postValue(page);
                    totalCount.postValue(object.getIntValue("pages"));
                    // Without a list key, nothing is posted through totalData.
                    if (object.containsKey("list")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            MineProjectEntity entity = JSONObject.toJavaObject(jsonObject,
                                    MineProjectEntity.class);
                            ScheduleProjectItemViewModel item = new ScheduleProjectItemViewModel(ScheduleProjectFragmentViewModel.this, entity);
                            observableList.add(item);
                        }
                        totalData.postValue(observableList);

                    }

                }
            }

            // With this empty override, BaseSubscriber's onComplete is never invoked for this
            // request.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors go to BaseSubscriber's handling, and the page counters keep their earlier
                // values.
                super.onError(e);
            }
        });

    }
}
