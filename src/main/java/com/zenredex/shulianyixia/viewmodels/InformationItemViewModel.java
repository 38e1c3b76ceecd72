/*
 * Item view model for a project's dynamic/information page that prepares three lists: an album
 * grid of three columns, a mark list that does not scroll vertically and a horizontal product
 * list. Each list has its own adapter, layout manager, backing ArrayList and LiveData for total
 * page, current page and items. The constructor fills the lists with a fixed count of entries
 * labelled by index (6, 2 and 8) and posts them. The three inner adapters bind each entry into its
 * row layout through data binding.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.ItemViewModel;
import com.zenredex.shulianyixia.databinding.ItemDynamicAlbumBinding;
import com.zenredex.shulianyixia.databinding.ItemDynamicMark2Binding;
import com.zenredex.shulianyixia.databinding.ItemDynamicSupportBinding;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 项目详情页，动态，信息页
 */
public class InformationItemViewModel extends ItemViewModel<DynamicFragmentViewModel> {

    /**
     * All three page counters start at 1 with total and current equal, so each list reports a
     * single page. Nothing in this class advances them.
     */
    public int page = 1;
    public MutableLiveData<Integer> totalPage = new MutableLiveData<>();
    public MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    public MutableLiveData<ArrayList<DynamicItemAblumModel>> totalData = new MutableLiveData<>();
    public DynamicQuickAdapter dynamicQuickAdapter;
    public GridLayoutManager layoutManager;
    /**
     * This same list instance is posted into totalData, so later additions change what observers
     * hold without a new post.
     */
    public ArrayList<DynamicItemAblumModel> observableList = new ArrayList<>();
    public int page2 = 1;
    public MutableLiveData<Integer> totalPage2 = new MutableLiveData<>();
    public MutableLiveData<Integer> currentPage2 = new MutableLiveData<>();
    public MutableLiveData<ArrayList<DynamicItemMarkModel>> totalData2 = new MutableLiveData<>();
    public DynamicQuickAdapter2 dynamicQuickAdapter2;
    public LinearLayoutManager layoutManager2;
    public ArrayList<DynamicItemMarkModel> observableList2 = new ArrayList<>();
    public DynamicFragmentViewModel viewModel;
    public int page4 = 1;
    public MutableLiveData<Integer> totalPage4 = new MutableLiveData<>();
    public MutableLiveData<Integer> currentPage4 = new MutableLiveData<>();
    public MutableLiveData<ArrayList<DynamicItemProductModel>> totalData4 = new MutableLiveData<>();
    public DynamicQuickAdapter4 dynamicQuickAdapter4;
    public LinearLayoutManager layoutManager4;
    public ArrayList<DynamicItemProductModel> observableList4 = new ArrayList<>();

    /**
     * Layout managers are built from the application context of the owning
     * DynamicFragmentViewModel, which is also kept in the public viewModel field.
     */
    InformationItemViewModel(DynamicFragmentViewModel viewModel, Integer tabIndex) {
        super(viewModel);
        this.viewModel = viewModel;

      
        totalPage.setValue(page);
        currentPage.setValue(page);
        dynamicQuickAdapter = new DynamicQuickAdapter();
        // With 3 spans, the six album entries fill two rows of three.
        layoutManager = new GridLayoutManager(viewModel.getApplication(), 3);

 
        totalPage2.setValue(page2);
        currentPage2.setValue(page2);
        dynamicQuickAdapter2 = new DynamicQuickAdapter2();
        // canScrollVertically returns false, so this RecyclerView never scrolls vertically by
        // itself.
        layoutManager2 = new LinearLayoutManager(viewModel.getApplication()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };


        /**
         * 产品列表
         */
        totalPage4.setValue(page4);
        currentPage4.setValue(page4);
        dynamicQuickAdapter4 = new DynamicQuickAdapter4();
        layoutManager4 = new LinearLayoutManager(viewModel.getApplication());
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);

        /**
         * 每项item数据填充
         */
        for (int i = 0; i < 6; i++) {
            // The label comes from the loop index, for example i = 0 gives "第0条".
            DynamicItemAblumModel dynamicItemAblumModel = new DynamicItemAblumModel(viewModel, "第" + i + "条");
            observableList.add(dynamicItemAblumModel);
        }
        // postValue queues delivery to the main thread, so observers receive the list after the
        // constructor returns, not during it.
        totalData.postValue(observableList);


        for (int i = 0; i < 2; i++) {
            DynamicItemMarkModel dynamicItemMarkModel = new DynamicItemMarkModel(viewModel, "第" + i + "条");
            observableList2.add(dynamicItemMarkModel);
        }
        totalData2.postValue(observableList2);


        for (int i = 0; i < 8; i++) {
            DynamicItemProductModel dynamicItemProductModel = new DynamicItemProductModel(viewModel, "第" + i + "条");
            observableList4.add(dynamicItemProductModel);
        }
        totalData4.postValue(observableList4);



    }

    /**
     * Binds DynamicItemProductModel entries into item_dynamic_support rows for the horizontal
     * list.
     */
    public class DynamicQuickAdapter4 extends BaseQuickAdapter<DynamicItemProductModel, BaseViewHolder> {
        DynamicQuickAdapter4() {
            super(R.layout.item_dynamic_support);
        }

        @Override
        protected void convert(BaseViewHolder holder, DynamicItemProductModel info) {
            // DataBindingUtil.bind reuses a binding already attached to a recycled view or creates
            // one. executePendingBindings applies the new item at once, so a reused row does not
            // show the previous item for a frame.
            ItemDynamicSupportBinding binding = DataBindingUtil.bind(holder.itemView);
            // All three adapters bind their item under BR.viewModel. requireNonNull throws if the
            // item view is not a data-binding layout.
            Objects.requireNonNull(binding).setVariable(BR.viewModel, info);
            Objects.requireNonNull(binding).executePendingBindings();
        }
    }


  

    /**
     * Binds DynamicItemMarkModel entries into item_dynamic_mark2 rows for the non-scrolling list.
     */
    public class DynamicQuickAdapter2 extends BaseQuickAdapter<DynamicItemMarkModel, BaseViewHolder> {
        DynamicQuickAdapter2() {
            super(R.layout.item_dynamic_mark2);
        }

        @Override
        protected void convert(BaseViewHolder holder, DynamicItemMarkModel info) {
            ItemDynamicMark2Binding binding = DataBindingUtil.bind(holder.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, info);
            Objects.requireNonNull(binding).executePendingBindings();
        }
    }

    /**
     * Binds DynamicItemAblumModel entries into item_dynamic_album cells for the three-column grid.
     */
    public class DynamicQuickAdapter extends BaseQuickAdapter<DynamicItemAblumModel, BaseViewHolder> {
        DynamicQuickAdapter() {
            super(R.layout.item_dynamic_album);
        }

        @Override
        protected void convert(BaseViewHolder holder, DynamicItemAblumModel info) {
            ItemDynamicAlbumBinding binding = DataBindingUtil.bind(holder.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, info);
            Objects.requireNonNull(binding).executePendingBindings();
        }
    }

}
