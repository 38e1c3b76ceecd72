/*
 * Binds activity_event_detail to an EventDetailViewModel. It locates the views once, then keeps a
 * RecyclerView in step with the view model's adapter, layout manager, click command and three
 * LiveData values. Changes arrive through setViewModel, invalidateAll or the LiveData observers
 * registered in executeBindings. Each of these sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and pushes only the groups of
 * values those bits cover, so the flag mapping at the end of the class governs every update path.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityEventDetailBindingImpl extends ActivityEventDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 4);
        sViewsWithIds.put(R.id.left_iv, 5);
        sViewsWithIds.put(R.id.node, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.editTitle, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(R.id.implementor_iv, 10);
        sViewsWithIds.put(R.id.executorUserName, 11);
        sViewsWithIds.put(R.id.divide, 12);
        sViewsWithIds.put(R.id.time_iv, 13);
        sViewsWithIds.put(R.id.startTime, 14);
        sViewsWithIds.put(R.id.eventUserRResponse, 15);
        sViewsWithIds.put(R.id.addEventUserRRespone, 16);
        sViewsWithIds.put(R.id.editWebView, 17);
        sViewsWithIds.put(R.id.webView, 18);
        sViewsWithIds.put(R.id.addMark, 19);
        sViewsWithIds.put(R.id.bottomLayout, 20);
        sViewsWithIds.put(R.id.contactGroup, 21);
        sViewsWithIds.put(R.id.bottomLine, 22);
        sViewsWithIds.put(R.id.markFinish, 23);
        sViewsWithIds.put(R.id.finishMark, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;

    public ActivityEventDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size. It covers slots 0 to 24, and the highest slot is finishMark at 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityEventDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of watched LiveData fields, matching the local ids 0, 1 and 2 used in
        // onFieldChange and updateLiveDataRegistration. The casts follow the slot numbers above:
        // for example, bindings[16] is addEventUserRRespone and bindings[2] is kpSwichRoot.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[4]
            , (com.zenredex.shulianyixia.components.MyWebView) bindings[18]
            );
        // Clears the tags that marked these views for mapping, so that no marker tag is left on
        // them.
        this.kpSwichRoot.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.panelRoot.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones.
        // invalidateAll replaces that with only the invalidate-all bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone satisfies all three masks tested in executeBindings (0x1f, 0x18 and
                // 0x10). This makes every branch run, including the line manager setup that no
                // other change triggers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change; this includes 0x10
            // right after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id this layout maps to its view model. Any other id leaves the binding
        // unchanged and returns false.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.EventDetailViewModel ViewModel) {
        // Sets bit 0x8 so that executeBindings reapplies everything read from the view model.
        // notifyPropertyChanged(2) reports the @Bindable property change, and requestRebind
        // schedules the pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is currentCount, 1 is
        // totalData and 2 is totalCount. Returning true tells the base class that a dirty bit was
        // set; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.EventDetailTimeItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only field id 0, the LiveData's value, sets a bit; here that is 0x1. The two handlers
        // below do the same with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.EventDetailTimeItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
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
        // Copies and clears the flags under the lock. A change that arrives during the rest of
        // this method then sets fresh bits and gets its own pass, instead of being wiped by a
        // later reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelCurrentCountGetValue = null;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.EventDetailTimeItemViewModel> viewModelTotalDataGetValue = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        com.zenredex.shulianyixia.viewmodels.EventDetailViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.viewmodels.EventDetailViewModel.QuickAdapter viewModelAdapter = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.EventDetailTimeItemViewModel>> viewModelTotalData = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;

        // 0x1f matches any bit, so every pass rereads the view model. If viewModel is null, every
        // local stays null, the registrations are updated with null, and nulls are handed to the
        // RecyclerView below.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read viewModel.currentCount
                    viewModelCurrentCount = viewModel.currentCount;
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.totalData
                    viewModelTotalData = viewModel.totalData;
                    // read viewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                }

                // observe the LiveData fields so that their changes trigger a rebind
                updateLiveDataRegistration(0, viewModelCurrentCount);
                // Slots 1 and 2 pair with onFieldChange cases 1 and 2. Without these
                // registrations, changes to totalData and totalCount would never set bits 0x2 and
                // 0x4.
                updateLiveDataRegistration(1, viewModelTotalData);
                updateLiveDataRegistration(2, viewModelTotalCount);

                // read viewModel.currentCount.getValue()
                viewModelCurrentCountGetValue = ((viewModelCurrentCount != null) ? viewModelCurrentCount.getValue() : null);
                // read viewModel.totalData.getValue()
                viewModelTotalDataGetValue = ((viewModelTotalData != null) ? viewModelTotalData.getValue() : null);
                // read viewModel.totalCount.getValue()
                viewModelTotalCountGetValue = ((viewModelTotalCount != null) ? viewModelTotalCount.getValue() : null);
        }
        // 0x18 means the view model was replaced or everything was invalidated, and only then are
        // the adapter, layout manager and click command reapplied. Example: a currentCount change
        // sets only 0x1, and 0x1 & 0x18 is 0, so this block is skipped and only setData runs.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView1.setAdapter(viewModelAdapter);
            this.mboundView1.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.mboundView1, viewModelOnItemClickCommand, viewModelAdapter);
        }
        // Only the invalidate-all bit reaches this block. The line manager is therefore set on the
        // first bind and after invalidateAll, but not on view model or LiveData changes.
        if ((dirtyFlags & 0x10L) != 0) {
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView1, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        // Runs on any change. It receives the unwrapped LiveData values, which are null when the
        // view model or that LiveData is null, together with the current adapter.
        if ((dirtyFlags & 0x1fL) != 0) {
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.mboundView1, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.totalData
        flag 2 (0x4L): viewModel.totalCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
