/*
 * Concrete binding for activity_new_message that pushes NewMessageViewModel state into the
 * recycler and refresh layout. It observes three LiveData fields of the model: current count,
 * total data and total count. Each of those changes, a new view model or a full invalidation is
 * recorded as a bit in mDirtyFlags. requestRebind schedules executeBindings, which takes and
 * clears the flags under the lock and then runs only the view updates whose bits are set. Every
 * writer of the flags does so inside a synchronized block, so a change is not lost between reading
 * and clearing.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityNewMessageBindingImpl extends ActivityNewMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is located by id, in slot 3; slots 0 to 2 hold the root, refresh
        // layout and recycler, which are located by their binding tags.
        sViewsWithIds.put(R.id.titlebarView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the tagged root, refresh layout and recycler, plus the title bar found by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNewMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData fields observed, matching local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags used for binding lookup leaves the views' tags free once mapping is
        // done.
        this.mboundView0.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit; on its own it passes every mask in
                // executeBindings, including the 0x10-only line-manager step.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of viewModel; any other id returns false to signal the variable
        // does not belong to this binding.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.NewMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.NewMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new view model and passes masks 0x1f, 0x18 and 0x1d but not 0x10. So the
            // adapter, layout manager, click command, data and refresh state are reapplied, while
            // the line manager is not set again.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property id 2 before requestRebind schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration calls in executeBindings: 0
        // current count, 1 total data, 2 total count; an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.NewMessageItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed; it sets bit 0x1 and returns true
        // so the base class requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.NewMessageItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is left out of mask 0x1d, so a data-only change reruns setData but
                    // not refreshLoad.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so changes arriving during the
            // rebind set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LinearLayoutManager viewModelLayoutManager = null;
        com.zenredex.shulianyixia.viewmodels.NewMessageViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.QuickAdapter viewModelAdapter = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.NewMessageItemViewModel>> viewModelTotalData = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        int viewModelTotalCountSafeUnboxViewModelCurrentCountInt = 0;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.NewMessageItemViewModel> viewModelTotalDataGetValue = null;
        int viewModelCurrentCountSafeUnboxViewModelCurrentCountInt = 0;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;

        // 0x1f covers all five bits, so any pending change rereads the model.
        if ((dirtyFlags & 0x1fL) != 0) {



                // With a null view model every reference stays null, and the views below receive
                // nulls.
                if (viewModel != null) {
                    // read com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.totalData
                    viewModelTotalData = viewModel.totalData;
                    // read com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                    // read com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.currentCount
                    viewModelCurrentCount = viewModel.currentCount;
                }
                // Moves each observer onto the current model's LiveData, so swapping models stops
                // updates from the old one; a null here drops that registration.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(1, viewModelTotalData);
                updateLiveDataRegistration(2, viewModelTotalCount);


                if (viewModelCurrentCount != null) {
                    // read com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.currentCount.getValue()
                    viewModelCurrentCountGetValue = viewModelCurrentCount.getValue();
                }
                if (viewModelTotalData != null) {
                    // read com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.totalData.getValue()
                    viewModelTotalDataGetValue = viewModelTotalData.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.totalCount.getValue()
                    viewModelTotalCountGetValue = viewModelTotalCount.getValue();
                }


                // safeUnbox turns a null Integer into 0; for example, a currentCount whose value
                // is unset reaches refreshLoad as 0.
                if ((dirtyFlags & 0x1dL) != 0) {
                    // read safe unbox com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.currentCount.getValue()
                    viewModelCurrentCountSafeUnboxViewModelCurrentCountInt = android.databinding.ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                    // read safe unbox com.zenredex.shulianyixia.viewmodels.NewMessageViewModel.totalCount.getValue()
                    viewModelTotalCountSafeUnboxViewModelCurrentCountInt = android.databinding.ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
                }
        }
        // Adapter, layout manager and click listener depend only on the model object, so they run
        // for a new model (0x8) or full invalidation (0x10), not for count or data changes.
        if ((dirtyFlags & 0x18L) != 0) {

            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on full invalidation because its argument is the constant 1 and reads no
            // model value.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Receives the raw Integers, which may be null, unlike the unboxed values given to
            // refreshLoad.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Total count goes first and current count second; for example, totalCount 20 with
            // currentCount null arrive as 20 and 0.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountSafeUnboxViewModelCurrentCountInt, viewModelCurrentCountSafeUnboxViewModelCurrentCountInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
