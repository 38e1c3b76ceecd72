/*
 * Loads the global list of process templates and shows each one as a ChooseFromWorkItemViewModel
 * row through QuickAdapter, whose rows are filled by data binding alone. loadData stores the
 * caller's Bundle, wraps each template in a row model and appends it to observableList, which it
 * posts through totalData. A row tap adds the chosen template's id and name to that Bundle and
 * opens the process node detail screen. A "finish" string on the RxBus closes the screen while the
 * subscription from registerRxBus is active.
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
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.databinding.ItemProject2Binding;
import com.zenredex.shulianyixia.entities.FormWorkEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScheduleBuildProjectSecondViewModel extends BaseViewModel {

    /**
     * Both counters start at 1 and nothing in this class changes them.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData();
    public MutableLiveData<Integer> currentCount = new MutableLiveData();
    private Subscription rxSubscription;
    public int page = 1;
    //完整数据
    public MutableLiveData<ArrayList<ChooseFromWorkItemViewModel>> totalData = new MutableLiveData();
    public ArrayList<ChooseFromWorkItemViewModel> observableList = new ArrayList<>();
    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ScheduleBuildProjectSecondViewModel(Application application) {
        super(application);
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }
    //注册RxBus
    @Override
    public void registerRxBus() {
        // Subscribes only once per view model; a later call while rxSubscription is set does
        // nothing.
        if(rxSubscription==null){
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String eventName) {
                            if(eventName.equals("finish")){
                                finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors are ignored, but in RxJava an error still ends the subscription,
                        // so no later "finish" event is received.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }
    //销毁reBus
    @Override
    public void removeRxBus() {
        // rxSubscription is only set in registerRxBus, so that call must come first.
        if(!rxSubscription.isUnsubscribed())rxSubscription.unsubscribe();
    }
    //自定义适配器
    public class QuickAdapter extends BaseQuickAdapter<ChooseFromWorkItemViewModel, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_project2);
        }

        @Override
        protected void convert(BaseViewHolder helper,final ChooseFromWorkItemViewModel item) {
            ItemProject2Binding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel,item);
            Objects.requireNonNull(binding).executePendingBindings();
        }
    }
    /**
     * Set by loadData and reused by every tap; taps before loadData do nothing because of the null
     * check below.
     */
    private Bundle bundle;
    //条目点击事件
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            if(bundle!=null){
                // position is used as an index into the adapter data, so it must be within its range.
                if(CollectionUtils.isNotEmpty(adapter.getData())&&adapter.getData().get(position).entity!=null){
                    // The keys go into the same Bundle object on each tap, so a later tap
                    // overwrites moduleId and moduleName. If the entity is null the screen still
                    // opens, with whatever keys the Bundle already holds.
                    bundle.putLong("moduleId",adapter.getData().get(position).entity.getId());
                    bundle.putString("moduleName",adapter.getData().get(position).entity.getName());
                }
                startActivity("/app/ProcessNodeDetailActivity",bundle);
            }
        }
    });
    /**
     * page only decides whether to clear the list first; the request sends an empty parameter map,
     * so a call with page 2 appends the whole list again.
     */
    public void loadData(final int page, Bundle bundle){
        this.bundle =bundle;
        if(page==1){
            observableList.clear();
        }
        HashMap<String,Object> params = new HashMap<>();
        RetrofitUtil.getInstance().DescribeProjectProcessTemplateGlobalList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if(jsonObjectBaseResponse!=null&&jsonObjectBaseResponse.getData()!=null){
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    if(jsonObject.containsKey("list")){
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for(int i=0;i<jsonArray.size();i++){
                            //转化实体类
                            FormWorkEntity entity = JSONObject.toJavaObject((JSONObject) jsonArray.get(i),FormWorkEntity.class);
                            // Each row model gets this view model and its template entity.
                            ChooseFromWorkItemViewModel chooseFromWorkItemViewModel = new ChooseFromWorkItemViewModel(ScheduleBuildProjectSecondViewModel.this,entity);
                            observableList.add(chooseFromWorkItemViewModel);
                        }
                        // Posted only when the response has a "list" key; an empty list is still
                        // posted, leaving observers with an empty list after a page 1 clear.
                        totalData.postValue(observableList);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
}
