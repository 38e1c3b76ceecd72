/*
 * Binds a NewEventDetailViewModel to the event-detail screen, feeding its dynamics list, counts
 * and click command into dynamicRecycleView and refreshLayout. Of the 34 mapped views, only five
 * are bound: the root, the refresh layout, the dynamics list and the two kpswitch layouts. The
 * rest, myRecycleView among them, are plain references. Replacing the model, or a change to its
 * currentCount, totalData or totalCount LiveData, sets a bit in mDirtyFlags under the instance
 * lock and requests a rebind. executeBindings consumes those bits to choose which view updates
 * run.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityNewEventDetailBindingImpl extends ActivityNewEventDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places each id-only view at a fixed slot from 5 to 33 in the bindings array. The constructor
     * reads the slots back by the same numbers, so a slot changed here must change in its cast
     * there too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.eventDetailSpread, 7);
        sViewsWithIds.put(R.id.timeicon, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(R.id.eventState, 10);
        sViewsWithIds.put(R.id.titles, 11);
        sViewsWithIds.put(R.id.finishStateExpand, 12);
        sViewsWithIds.put(R.id.item_second_event_tree_delay_time, 13);
        sViewsWithIds.put(R.id.addressicon, 14);
        sViewsWithIds.put(R.id.address, 15);
        sViewsWithIds.put(R.id.createByicon, 16);
        sViewsWithIds.put(R.id.myRecycleView, 17);
        sViewsWithIds.put(R.id.totalMember, 18);
        sViewsWithIds.put(R.id.createBy, 19);
        sViewsWithIds.put(R.id.divide1, 20);
        sViewsWithIds.put(R.id.projectFinish, 21);
        sViewsWithIds.put(R.id.progressTitle, 22);
        sViewsWithIds.put(R.id.publishDynamic, 23);
        sViewsWithIds.put(R.id.checkConstructionRequirement, 24);
        sViewsWithIds.put(R.id.checkChatDistory, 25);
        sViewsWithIds.put(R.id.projectGoing, 26);
        sViewsWithIds.put(R.id.toolbar, 27);
        sViewsWithIds.put(R.id.eventDetailShrink, 28);
        sViewsWithIds.put(R.id.timeShrink, 29);
        sViewsWithIds.put(R.id.finishStateShrink, 30);
        sViewsWithIds.put(R.id.titleShrink, 31);
        sViewsWithIds.put(R.id.nestScrollView, 32);
        sViewsWithIds.put(R.id.webView, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // umbrella dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The array size 34 is one more than the highest slot, 33, used for webView.
     */
    public ActivityNewEventDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityNewEventDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root, and slots 1 to 4 hold the bound refreshLayout,
        // dynamicRecycleView, kpSwichRoot and panelRoot; 3 is the count of observed LiveData
        // fields.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.support.design.widget.AppBarLayout) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[20]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.support.v4.widget.NestedScrollView) bindings[32]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.support.v7.widget.Toolbar) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (com.zenredex.shulianyixia.components.TencentWebView) bindings[33]
            );
        // Only the five bound views have their tags cleared; id-only views such as myRecycleView
        // are not touched.
        this.dynamicRecycleView.setTag(null);
        this.kpSwichRoot.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.panelRoot.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from its -1 start to 0x10, which still lets every step run on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x10 by assignment drops any partial bits, which loses nothing because
                // 0x10 passes every mask that executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, whether from a model change, a LiveData change or a full
        // invalidation not yet executed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 2 returns false without touching the model; a non-null value that is
        // not a NewEventDetailViewModel fails the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.NewEventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.NewEventDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x8 before notifying id 2, so hasPendingBindings already reports true when
            // listeners run; requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Sets bit 0x1 only for fieldId 0; the true result tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel>> ViewModelTotalData, int fieldId) {
        // Bit 0x2 reaches only the 0x1f block, so a totalData change refreshes the list data but
        // not the refresh state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        // Bit 0x4 passes both 0x1f and 0x1d, so a totalCount change updates the list data and
        // refreshLoad.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        com.zenredex.shulianyixia.viewmodels.NewEventDetailViewModel.QuickAdapter viewModelAdapter = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel>> viewModelTotalData = null;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel> viewModelTotalDataGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;

        com.zenredex.shulianyixia.viewmodels.NewEventDetailViewModel viewModel = mViewModel;
        int androidxDatabindingViewDatabindingSafeUnboxViewModelTotalCount = 0;
        int androidxDatabindingViewDatabindingSafeUnboxViewModelCurrentCount2 = 0;

        // Any of the five bits re-reads all four model fields, even when only one LiveData
        // changed.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.currentCount
                    viewModelCurrentCount = viewModel.currentCount;
                    // read ViewModel.totalData
                    viewModelTotalData = viewModel.totalData;
                    // read ViewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read ViewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                }


                // Re-registering on every pass moves the observers to new LiveData instances if
                // the model holds different ones; a null instance removes the old observer for
                // that slot.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(1, viewModelTotalData);
                updateLiveDataRegistration(2, viewModelTotalCount);


                if (viewModelCurrentCount != null) {
                    // read ViewModel.currentCount.getValue()
                    viewModelCurrentCountGetValue = viewModelCurrentCount.getValue();
                }
                if (viewModelTotalData != null) {
                    // read ViewModel.totalData.getValue()
                    viewModelTotalDataGetValue = viewModelTotalData.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read ViewModel.totalCount.getValue()
                    viewModelTotalCountGetValue = viewModelTotalCount.getValue();
                }


            // The mask excludes 0x2, since neither unboxed count depends on totalData.
            if ((dirtyFlags & 0x1dL) != 0) {

                    // read android.databinding.ViewDataBinding.safeUnbox(ViewModel.currentCount.getValue())
                    androidxDatabindingViewDatabindingSafeUnboxViewModelCurrentCount2 = android.databinding.ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                    // read android.databinding.ViewDataBinding.safeUnbox(ViewModel.totalCount.getValue())
                    androidxDatabindingViewDatabindingSafeUnboxViewModelTotalCount = android.databinding.ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
            }
            // The layout manager and click command are read only for a new model or a full
            // invalidation.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read ViewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // The adapter is read on any dirty pass but applied only under 0x18, so a different
            // adapter object on the same model is not attached until the model is set again or
            // everything is invalidated.
            this.dynamicRecycleView.setAdapter(viewModelAdapter);
            this.dynamicRecycleView.setLayoutManager(viewModelLayoutManager);
            // Hooks the item click command to dynamicRecycleView, using the adapter set just
            // above.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.dynamicRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The literal 2 is passed through unchanged; this step runs only under bit 0x10.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.dynamicRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(2));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // setData gets the boxed counts, which may be null, unlike refreshLoad below, which
            // gets them unboxed.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.dynamicRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Receives totalCount first and currentCount second, each 0 when the LiveData is
            // missing or holds null.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, androidxDatabindingViewDatabindingSafeUnboxViewModelTotalCount, androidxDatabindingViewDatabindingSafeUnboxViewModelCurrentCount2);
        }
    }
}
