/*
 * Keeps the RecyclerView and the SmartRefreshLayout of activity_add_member in step with an
 * AddMemberViewModel. Changes are recorded as bits in mDirtyFlags. setViewModel, invalidateAll and
 * the three LiveData observers (currentCount, totalData and totalCount, which are local fields
 * 0–2) set bits and request a rebind. executeBindings later takes and clears the flags under the
 * lock and pushes only the affected values to the views. The layout manager and the click command
 * are re-read only when the view model or the static bindings change, while list data and paging
 * follow the LiveData bits.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;

@SuppressWarnings("unchecked")
public class ActivityAddMemberBindingImpl extends ActivityAddMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions get fixed slots in the bindings array: titlebarView
        // goes to 3 and invite_user to 4. Slots 0–2 hold the root, the refresh layout and the
        // list, whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 3);
        sViewsWithIds.put(R.id.invite_user, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAddMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields, one for each LiveData handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags that located these views during mapping are cleared, which leaves the views'
        // tags free again.
        this.mboundView0.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets only the static bit, so the first rebind after construction applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Only bit 0x10 is set, but every mask tested in
                // executeBindings includes 0x10, so this still refreshes all views.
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
        // 2 is the viewModel variable id, the same id setViewModel notifies. Any other id returns
        // false, so callers learn that the variable is not part of this layout.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.AddMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.AddMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in every mask checked in executeBindings except the static-only 0x10
            // check, so a new view model re-reads all of its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the order of updateLiveDataRegistration in executeBindings: 0 is
        // currentCount, 1 is totalData, 2 is totalCount.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AddMemberItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Returning true tells the
        // base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AddMemberItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == BR._all) {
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
            // The flags are copied and cleared in one locked step. A change that arrives during
            // binding then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelCurrentCountGetValue = null;
        com.zenredex.shulianyixia.viewmodels.AddMemberViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.viewmodels.AddMemberViewModel.QuickAdapter viewModelAdapter = null;
        int viewModelCurrentCountGetValueSafeUnboxViewModelCurrentCountGetValue = 0;
        int viewModelTotalCountSafeUnboxViewModelTotalCountGetValue = 0;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        LinearLayoutManager viewModelLayoutManager = null;
        java.util.ArrayList viewModelTotalDataGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AddMemberItemViewModel>> viewModelTotalData = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;

        // 0x1f covers all five bits, so this block runs on any change.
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
                // Re-registers with the current holders, so replacing the view model or one of its
                // LiveData objects moves observation to the new instance.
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


                // 0x1d leaves out only the totalData bit, so the counts are recomputed unless
                // totalData alone changed. For example, flags 0x2 give 0x2 & 0x1d = 0, and the
                // block is skipped. safeUnbox turns a null Integer into 0.
                if ((dirtyFlags & 0x1dL) != 0) {
                    // read viewModel.currentCount.getValue() == null ? 0 : viewModel.currentCount.getValue()
                    viewModelCurrentCountGetValueSafeUnboxViewModelCurrentCountGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                    // read viewModel.totalCount.getValue() == null ? 0 : viewModel.totalCount.getValue()
                    viewModelTotalCountSafeUnboxViewModelTotalCountGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
                }
        }
        // 0x18 holds only the view-model and static bits, so the click command and the layout
        // manager are not re-read when only LiveData values change.
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
                // read viewModel.onItemClickCommand
                viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                // read viewModel.layoutManager
                viewModelLayoutManager = viewModel.layoutManager;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The adapter, the layout manager and the click hookup are applied together, so the
            // listener is given the same adapter the list displays.
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        // This setup takes only the constant 1 and no view-model value, so it runs just after
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        // Any change pushes the list data with the total and current counts. Here the counts are
        // passed as Integers that may be null, unlike the unboxed ints given to refreshLoad.
        if ((dirtyFlags & 0x1fL) != 0) {

            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        // Skipped when totalData alone changed, because the refresh call uses only the two unboxed
        // counts.
        if ((dirtyFlags & 0x1dL) != 0) {

            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountSafeUnboxViewModelTotalCountGetValue, viewModelCurrentCountGetValueSafeUnboxViewModelCurrentCountGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.totalData
        flag 2 (0x4L): viewModel.totalCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): static bindings
    flag mapping end*/
}
