/*
 * Binds MyGroupChatViewModel to a vertical list with pull-to-refresh. setViewModel and the three
 * LiveData observers each set a bit in mDirtyFlags, and a rebind follows. executeBindings
 * snapshots and clears the bits, then reads the model's fields and re-registers the three LiveData
 * so later changes arrive in onFieldChange. It then pushes into the RecyclerView and refresh
 * layout only the values whose bits are set, using the ViewAdapter helpers. Bit 0x10, set by
 * invalidateAll, marks one-time setup.
 */
package com.zenredex.shulianyixia.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers;
import com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ChatGroupItemViewModel;
import com.zenredex.shulianyixia.viewmodels.MyGroupChatViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ActivityMyGroupChatBindingImpl extends ActivityMyGroupChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id. The root, list and refresh layout fill slots 0–2
        // through the tags the constructor later clears.
        sViewsWithIds.put(R.id.titlebarView, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMyGroupChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyGroupChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one slot per watched LiveData: 0 is currentCount, 1 is totalData and
        // 2 is totalCount, matching onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            , (TitlebarView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tags once the references are stored, then setRootTag ties this binding
        // to the root.
        this.mboundView0.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10. Every mask tested in executeBindings includes 0x10, so a full
                // invalidate reruns all blocks, including the line manager setup.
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
        // Id 2 is the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged.
        if (2 == variableId) {
            setViewModel((MyGroupChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MyGroupChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new model. It is in every mask except the 0x10-only block, so
            // switching models rebinds the adapter, layout manager, click command, data and
            // refresh state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((MutableLiveData<ArrayList<ChatGroupItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(MutableLiveData<Integer> ViewModelCurrentCount, int fieldId) {
        // Only a whole-value change (BR._all) counts; bit 0x1 marks currentCount.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(MutableLiveData<ArrayList<ChatGroupItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 marks totalData. It falls only under the 0x1f masks, so a new list
                    // reaches setData but skips the unboxing and refreshLoad.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(MutableLiveData<Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 marks totalCount, which both setData and refreshLoad see.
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
            // Snapshot and clear under the lock, so changes that land while views are being
            // updated set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyGroupChatViewModel viewModel = mViewModel;
        LinearLayoutManager viewModelLayoutManager = null;
        MutableLiveData<ArrayList<ChatGroupItemViewModel>> viewModelTotalData = null;
        ArrayList<ChatGroupItemViewModel> viewModelTotalDataGetValue = null;
        MyGroupChatViewModel.QuickAdapter viewModelAdapter = null;
        Integer viewModelTotalCountGetValue = null;
        Integer viewModelCurrentCountGetValue = null;
        int safeUnboxViewModelTotalCount = 0;
        int safeUnboxViewModelCurrentCount = 0;
        BindingCommand<Integer> viewModelOnItemClickCommand = null;
        MutableLiveData<Integer> viewModelCurrentCount = null;
        MutableLiveData<Integer> viewModelTotalCount = null;

        // Any bit set: read the LiveData holders from the model, or leave them null when no model
        // is bound.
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
                // Re-registers each slot on every pass, so replacing the model moves observation
                // to the new LiveData. A null holder unregisters its slot.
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

                // Mask 0x1d leaves out 0x2, so the unboxed counts are recomputed only when
                // currentCount, totalCount, the model or full setup changed. safeUnbox turns a
                // null Integer into 0.
                if ((dirtyFlags & 0x1dL) != 0) {
                    safeUnboxViewModelCurrentCount = safeUnbox(viewModelCurrentCountGetValue);
                    safeUnboxViewModelTotalCount = safeUnbox(viewModelTotalCountGetValue);
                }
        }
        // These plain fields have no change tracking, so they are read only for a new model or a
        // full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // viewModelAdapter was read in the 0x1f block, which always runs when this one does
            // because 0x18 lies inside 0x1f.
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on the 0x10 setup bit, so the line manager is installed once per
            // invalidateAll, not on each data change.
            ViewAdapter.setLineManager(this.myRecycleView, LineManagers.cutsomerVerticalLayoutManager(0x1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Passes the raw Integers, so a null count reaches setData as null rather than 0. For
            // example, a totalData-only change (0x2) runs this call but skips refreshLoad.
            ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // totalCount goes before currentCount. For example, values 20 and 10 arrive as 20 and
            // 10, and with no model both are 0.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, safeUnboxViewModelTotalCount, safeUnboxViewModelCurrentCount);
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
