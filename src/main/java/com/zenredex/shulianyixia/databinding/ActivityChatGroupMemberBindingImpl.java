/*
 * Keeps the member list and its refresh layout in step with a ChatGroupMemberViewModel.
 * setViewModel and three LiveData observers each OR a bit into mDirtyFlags and request a rebind.
 * The observers are currentCount, totalData and totalCount, in slots 0 to 2. executeBindings
 * drains the bits and tests masks to pick which views to touch. The RecyclerView gets adapter,
 * layout manager and click command when the view model changes, and its divider once on the
 * initial pass. Its data is rewritten on any change. The refresh layout gets the unboxed counts on
 * every change except totalData alone.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ChatGroupMemberItemViewModel;
import com.zenredex.shulianyixia.viewmodels.ChatGroupMemberViewModel;

public class ActivityChatGroupMemberBindingImpl extends ActivityChatGroupMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the title bar is found by id. Slots 1 and 2, refreshLayout and myRecycleView, come
        // from the layout's binding tags.
        sViewsWithIds.put(R.id.titlebarView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatGroupMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, refreshLayout, myRecycleView and titlebarView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChatGroupMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one per case in onFieldChange and per updateLiveDataRegistration
        // index.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags these two views were located by.
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial-pass bit. On its own it passes every mask in executeBindings
                // (0x1f, 0x1d, 0x18 and 0x10), so a full invalidation rewrites all views,
                // including the divider.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((ChatGroupMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChatGroupMemberViewModel ViewModel) {
        // Bit 0x8 falls inside every mask except 0x10. A new view model therefore refreshes
        // adapter, layout manager, data and refresh state, but leaves the divider as it is.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 2 is the viewModel property id, so listeners on that property are told it changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration indices, and each slot sets the dirty
        // bit at the same position.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<ChatGroupMemberItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind. Any other fieldId leaves the flags
     * untouched and returns false.
     */
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // 0 is the id for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for totalData, bit 0x2.
     */
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<ChatGroupMemberItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for totalCount, bit 0x4.
     */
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
            // The flags are taken and zeroed inside the lock. A change arriving during the rest of
            // this pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelCurrentCountGet = null;
        com.zenredex.shulianyixia.viewmodels.ChatGroupMemberViewModel.QuickAdapter viewModelAdapter = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        java.util.ArrayList<ChatGroupMemberItemViewModel> viewModelTotalDataGet = null;
        // Read once, so the whole pass uses one reference even if setViewModel runs meanwhile.
        com.zenredex.shulianyixia.viewmodels.ChatGroupMemberViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        java.lang.Integer viewModelTotalCountGet = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<ChatGroupMemberItemViewModel>> viewModelTotalData = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        int viewModelTotalCountUnboxed = 0;
        int viewModelCurrentCountUnboxed = 0;

        if ((dirtyFlags & 0x1fL) != 0) {



                // With a null view model all four stay null, so the registrations below drop any
                // earlier observers and null data flows to the views.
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
                // Re-pointed on every pass so a replacement view model's LiveData is watched and
                // the previous one is released.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(1, viewModelTotalData);
                updateLiveDataRegistration(2, viewModelTotalCount);


                if (viewModelCurrentCount != null) {
                    // read viewModel.currentCount.getValue()
                    viewModelCurrentCountGet = viewModelCurrentCount.getValue();
                }
                if (viewModelTotalData != null) {
                    // read viewModel.totalData.getValue()
                    viewModelTotalDataGet = viewModelTotalData.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read viewModel.totalCount.getValue()
                    viewModelTotalCountGet = viewModelTotalCount.getValue();
                }


                // 0x1d is currentCount 0x1, totalCount 0x4, viewModel 0x8 and the initial pass
                // 0x10; it excludes totalData 0x2. safeUnbox turns a null Integer into 0, so
                // missing counts reach refreshLoad as zero.
                if ((dirtyFlags & 0x1dL) != 0) {
                    viewModelCurrentCountUnboxed = ViewDataBinding.safeUnbox(viewModelCurrentCountGet);
                    viewModelTotalCountUnboxed = ViewDataBinding.safeUnbox(viewModelTotalCountGet);
                }
                // The layout manager and click command are read only when the view model itself
                // changed or on the initial pass.
                if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read viewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    }
                }
        }
        // If only totalData fired (0x2), 0x2 & 0x18 is 0, so the adapter and layout manager are
        // kept. After setViewModel (0x8) they are replaced and the click listener is rewired.
        if ((dirtyFlags & 0x18L) != 0) {

            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        // Does not depend on the view model, so it runs only when the initial-pass bit is set.
        if ((dirtyFlags & 0x10L) != 0) {

            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Gets the adapter read in the 0x1f block, so a data-only change still uses the
            // current adapter; the counts go in boxed and may be null.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGet, viewModelAdapter, viewModelTotalCountGet, viewModelCurrentCountGet);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Skipped when totalData alone changed, since 0x2 & 0x1d is 0.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountUnboxed, viewModelCurrentCountUnboxed);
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
