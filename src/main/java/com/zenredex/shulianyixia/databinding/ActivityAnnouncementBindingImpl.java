/*
 * Keeps a RecyclerView and a SmartRefreshLayout in step with an AnnouncementViewModel. Setting the
 * view model, or a change in one of its three MutableLiveData fields, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the lock, reads
 * the view model, re-registers the LiveData observers and pushes only the values whose bits are
 * set. The constructor must end with invalidateAll, so the first pass sets up every view,
 * including the vertical line manager that only the 0x10 bit applies.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityAnnouncementBindingImpl extends ActivityAnnouncementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // titlebarView is found by its id and stored at slot 3 of the bindings array; slots 0 to 2
        // hold the root layout, the refresh layout and the RecyclerView, as the constructor's
        // casts show.
        sViewsWithIds.put(R.id.titlebarView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    /**
     * Bits of pending work: 0x1 currentCount, 0x2 totalData, 0x4 totalCount, 0x8 the view model
     * itself, 0x10 a full invalidation. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1;

    public ActivityAnnouncementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each view the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAnnouncementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, ids 0 to 2, shared by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the views carried in the layout, now that mapBindings has located them.
        this.rootLinearLayout.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Must come after the view fields are assigned, because the rebind it schedules writes to
        // myRecycleView and refreshLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone passes every mask executeBindings tests
                // (0x1f, 0x1d, 0x18 and 0x10), so the whole screen is rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the -1 start value before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false and the value is ignored.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.AnnouncementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.AnnouncementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside masks 0x18 and 0x1d, so a new view model re-attaches the
            // adapter, layout manager and click command and recomputes the refresh state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 currentCount, 1
        // totalData, 2 totalCount; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AnnouncementItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only fieldId 0, a change to the LiveData value itself, marks the binding dirty;
        // returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AnnouncementItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is inside 0x1f but not 0x1d, so a new list reaches setData yet
                    // leaves refreshLoad untouched.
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AnnouncementItemViewModel> viewModelTotalDataGetValue = null;
        int viewModelCurrentCountInt0 = 0;
        int viewModelTotalCountInt0 = 0;
        com.zenredex.shulianyixia.viewmodels.AnnouncementViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        com.zenredex.shulianyixia.viewmodels.AnnouncementViewModel.QuickAdapter viewModelAdapter = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AnnouncementItemViewModel>> viewModelTotalData = null;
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
                // Re-registering on every pass points each observer slot at the current view
                // model's LiveData, so swapping the view model moves observation to the new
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


                // Example: a currentCount change alone gives flags 0x1, which matches 0x1f and
                // 0x1d but not 0x18 or 0x10, so setData and refreshLoad run while the adapter,
                // layout manager and line manager stay as they are. safeUnbox turns a null Integer
                // into 0.
                if ((dirtyFlags & 0x1dL) != 0) {
                        // read android.databinding.ViewDataBinding.safeUnbox(viewModel.currentCount.getValue())
                        viewModelCurrentCountInt0 = android.databinding.ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                        // read android.databinding.ViewDataBinding.safeUnbox(viewModel.totalCount.getValue())
                        viewModelTotalCountInt0 = android.databinding.ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
                }
                // layoutManager and onItemClickCommand are plain fields, not LiveData, so they are
                // re-read only when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null view model all three values are null, so the adapter and layout manager
            // are detached.
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The argument 1 is passed as it stands; this step runs only on a full invalidation,
            // never on a view model swap.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Gets the boxed Integers, which may be null, unlike refreshLoad below, which gets the
            // unboxed counts.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Total comes first, then current; either is 0 when its LiveData, its value or the
            // view model is null.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountInt0, viewModelCurrentCountInt0);
        }
    }
}
