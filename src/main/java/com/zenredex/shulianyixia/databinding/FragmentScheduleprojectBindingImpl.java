/*
 * Binds the schedule project layout to a ScheduleProjectFragmentViewModel, feeding a RecyclerView
 * and a SmartRefreshLayout from three LiveData fields. Observers and setViewModel only OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears those bits and redoes
 * the steps whose masks match. Bit 0x1 is currentCount, 0x2 totalData, 0x4 totalCount, 0x8 the
 * view model and 0x10 a full invalidation. The recycler view gets its adapter, layout manager,
 * click command, line manager and data, and the refresh layout gets both counts.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentScheduleprojectBindingImpl extends FragmentScheduleprojectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id: every view in the bindings array is found through its binding
        // tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentScheduleprojectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the refresh layout and 2 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleprojectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on all three views, since each was found by tag.
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x10 so the first pass binds everything, including the line manager, which
        // only that flag sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches each of the 0x1f, 0x1d, 0x18 and 0x10 masks, so every binding
                // step reruns.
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
        // 2 is the viewModel variable id, also passed to notifyPropertyChanged; other ids return
        // false.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ScheduleProjectFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ScheduleProjectFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order is 0 currentCount, 1 totalData, 2 totalCount, matching the
        // updateLiveDataRegistration calls; changing one side without the other would set the
        // wrong flag.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ScheduleProjectItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // LiveData changes come in with fieldId 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ScheduleProjectItemViewModel>> ViewModelTotalData, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so flags set while binding runs wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // safeUnbox turns a null Integer into 0, so refreshLoad gets 0 for a missing or unset
        // count.
        int viewModelTotalCountGetValueSafeUnbox = 0;
        com.zenredex.shulianyixia.viewmodels.ScheduleProjectFragmentViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        com.zenredex.shulianyixia.viewmodels.ScheduleProjectFragmentViewModel.QuickAdapter viewModelAdapter = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ScheduleProjectItemViewModel>> viewModelTotalData = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        int viewModelCurrentCountGetValueSafeUnbox = 0;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ScheduleProjectItemViewModel> viewModelTotalDataGetValue = null;

        // Any pending bit re-reads the four view model fields and all three LiveData values.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentCount
                    viewModelCurrentCount = viewModel.currentCount;
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.totalData
                    viewModelTotalData = viewModel.totalData;
                    // read viewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                }
                // Re-registered on each pass so the observers follow the current LiveData objects;
                // with a null view model the slots hold no LiveData.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(1, viewModelTotalData);
                updateLiveDataRegistration(2, viewModelTotalCount);


                if (viewModelCurrentCount != null) {
                    // read viewModel.currentCount.getValue()
                    viewModelCurrentCountGetValue = viewModelCurrentCount.getValue();
                }
                if (viewModelTotalData != null) {
                    // read viewModel.totalData.getValue()
                    viewModelTotalDataGetValue = viewModelTotalData.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read viewModel.totalCount.getValue()
                    viewModelTotalCountGetValue = viewModelTotalCount.getValue();
                }


                // 0x1d covers every bit except totalData's 0x2, so a list-only change skips
                // unboxing and the refresh layout update.
                if((dirtyFlags & 0x1dL) != 0) {
                        // read safeUnbox(viewModel.totalCount.getValue())
                        viewModelTotalCountGetValueSafeUnbox = android.databinding.ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
                        // read safeUnbox(viewModel.currentCount.getValue())
                        viewModelCurrentCountGetValueSafeUnbox = android.databinding.ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                }


                // The layout manager and click command are read only for a new view model or a
                // full invalidation.
                if((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read viewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    }
                }
        }
        // Example: if currentCount changes alone, the flags are 0x1, which misses 0x18, so the
        // adapter, layout manager and click listener are left as they were.
        if ((dirtyFlags & 0x18L) != 0) {

            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            // Receives the click command and adapter, both null when no view model is set.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only 0x10 reaches this, so a new view model does not reapply the line manager; only
            // invalidateAll does.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs for any change and passes the raw Integer counts, which may be null, unlike the
            // unboxed ones used below.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Example: a null totalCount and a currentCount of 3 arrive here as 0 and 3.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountGetValueSafeUnbox, viewModelCurrentCountGetValueSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.totalData
        flag 2 (0x4L): viewModel.totalCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
