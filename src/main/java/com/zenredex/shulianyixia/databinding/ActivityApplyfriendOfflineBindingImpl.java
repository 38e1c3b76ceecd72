/*
 * Binds an OfflineApplyFriendViewModel to a list screen: the model's adapter, layout manager and
 * item click command go to myRecycleView, its totalData list and two counts feed the list, and the
 * counts also drive refreshLayout. Each source owns one bit in mDirtyFlags, set by setViewModel,
 * invalidateAll or the LiveData change callbacks. executeBindings consumes the bits atomically and
 * runs only the steps whose mask overlaps them, so a single changed count does not re-attach the
 * adapter.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.OfflineApplyFriendViewModel;

public class ActivityApplyfriendOfflineBindingImpl extends ActivityApplyfriendOfflineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only titlebarView needs an id lookup; it lands in slot 3, next to the root, refresh
        // layout and list in slots 0 to 2.
        sViewsWithIds.put(R.id.titlebarView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    /**
     * 0x1 currentCount, 0x2 totalData, 0x4 totalCount, 0x8 view model, 0x10 invalidateAll. The -1
     * start value means pending until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityApplyfriendOfflineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 bindings slots, matching the four casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityApplyfriendOfflineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 3 observer slots for the three MutableLiveData fields read in executeBindings.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tags from the views mapBindings has just located.
        this.rootLinearLayout.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Runs last, once myRecycleView and refreshLayout are assigned, since the scheduled pass
        // uses both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x10, which alone satisfies every mask in executeBindings
                // and forces a complete rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, whatever its source.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id for the view model variable; other ids are rejected with false.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.OfflineApplyFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.OfflineApplyFriendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in 0x18 and 0x1d, so swapping the model rebuilds the adapter wiring and
            // the refresh state, and, through 0x1f, the list data.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 currentCount, 1 totalData, 2
        // totalCount; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.OfflineApplyRecordItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // fieldId 0 signals that the LiveData value changed; other ids are ignored and need no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.OfflineApplyRecordItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies outside 0x1d, so a new list alone reaches setData without a
                    // refreshLoad call.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in 0x1d, so a new total recomputes both unboxed counts and calls
                    // refreshLoad.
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
            // Taking and zeroing the flags in one locked step lets changes made during the pass
            // queue a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.OfflineApplyRecordItemViewModel> viewModelTotalDataGetValue = null;
        int viewModelCurrentCountInt0 = 0;
        int viewModelTotalCountInt0 = 0;
        OfflineApplyFriendViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        OfflineApplyFriendViewModel.QuickAdapter viewModelAdapter = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.OfflineApplyRecordItemViewModel>> viewModelTotalData = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;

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
                // Done on every pass so the observers follow the current view model's LiveData
                // fields.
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


                // Example: a totalCount change gives flags 0x4; 0x4 & 0x1d is nonzero, so both
                // counts are unboxed and refreshLoad runs, while 0x4 & 0x18 is zero, so the
                // adapter stays attached. A null Integer unboxes to 0.
                if ((dirtyFlags & 0x1dL) != 0) {
                        // read android.databinding.ViewDataBinding.safeUnbox(viewModel.currentCount.getValue())
                        viewModelCurrentCountInt0 = android.databinding.ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                        // read android.databinding.ViewDataBinding.safeUnbox(viewModel.totalCount.getValue())
                        viewModelTotalCountInt0 = android.databinding.ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
                }
                // layoutManager and onItemClickCommand are not observed, so only a model swap or a
                // full invalidation re-reads them.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null view model leaves all three values null here, detaching the adapter and
            // layout manager.
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Applied only under 0x10, that is after invalidateAll; the 1 is passed as it stands.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Passes the list and the boxed counts, which stay null when their LiveData or the
            // view model is null.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Argument order is total count, then current count, both 0 when absent.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountInt0, viewModelCurrentCountInt0);
        }
    }
}
