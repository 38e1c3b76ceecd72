/*
 * Connects an EventFragmentViewModel to the event list and its refresh layout: three LiveData
 * fields (current count, item list and total count) are observed, and their values, together with
 * the adapter, layout manager and item-click command, are pushed into the recycler view. Observed
 * changes, a new view model and invalidateAll each set a distinct bit in mDirtyFlags and request a
 * rebind; executeBindings drains the bits under the lock and uses masks to run only the updates
 * whose inputs changed. The setLineManager call takes no view model input and runs only on a full
 * invalidate.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;

public class FragmentEventBindingImpl extends FragmentEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three text views are found by id into slots 3 to 5; the root, refresh layout and
        // recycler view fill slots 0 to 2 through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newPreview, 3);
        sViewsWithIds.put(R.id.timeState, 4);
        sViewsWithIds.put(R.id.allNode, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root, 1 refreshLayout, 2 myRecycleView, 3 newPreview, 4 timeState, 5 allNode;
        // the 3 is the number of observed LiveData fields.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views located by tag have their tags cleared; the id-mapped text views keep theirs.
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the only bit that reaches the setLineManager call, so that call
                // repeats only after a full invalidate. It also overwrites the all-ones starting
                // value.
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
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.EventFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.EventFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in every mask except the 0x10-only one, so a new view model refreshes
            // all view-model-driven updates but not setLineManager.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0
        // currentCount, 1 totalData, 2 totalCount; each handler returns true only for BR._all,
        // which asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.EventItemModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<Integer> ViewModelCurrentCount, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.EventItemModel>> ViewModelTotalData, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(android.arch.lifecycle.MutableLiveData<Integer> ViewModelTotalCount, int fieldId) {
        switch (fieldId) {
            case BR._all :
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
            // Copying and zeroing inside the lock keeps any change that arrives during this pass
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTotalCountGet = 0;
        Integer viewModelCurrentCountValue = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<Integer> viewModelOnItemClickCommand = null;
        com.zenredex.shulianyixia.viewmodels.EventFragmentViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.viewmodels.EventFragmentViewModel.QuickAdapter viewModelAdapter = null;
        int viewModelCurrentCountGet = 0;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.EventItemModel>> viewModelTotalData = null;
        android.arch.lifecycle.MutableLiveData<Integer> viewModelCurrentCount = null;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.EventItemModel> viewModelTotalDataGet = null;
        android.arch.lifecycle.MutableLiveData<Integer> viewModelTotalCount = null;
        Integer viewModelTotalCountValue = null;

        // Worked start: the constructor leaves 0x10 and setViewModel adds 0x8, giving 0x18; that
        // passes 0x1f, 0x1d, 0x18 and 0x10, so the first pass runs every update.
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
            // Re-points each observer slot at the current LiveData, so replacing the view model or
            // a field drops the old observer; a null clears the slot.
            updateLiveDataRegistration(0, viewModelCurrentCount);
            updateLiveDataRegistration(1, viewModelTotalData);
            updateLiveDataRegistration(2, viewModelTotalCount);


                if (viewModelCurrentCount != null) {
                    // read viewModel.currentCount.getValue()
                    viewModelCurrentCountValue = viewModelCurrentCount.getValue();
                }
                if (viewModelTotalData != null) {
                    // read viewModel.totalData.getValue()
                    viewModelTotalDataGet = viewModelTotalData.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read viewModel.totalCount.getValue()
                    viewModelTotalCountValue = viewModelTotalCount.getValue();
                }
                // 0x1d leaves out totalData (0x2), so an item-list change alone skips unboxing and
                // refreshLoad; safeUnbox maps a null count to 0.
                if ((dirtyFlags & 0x1dL) != 0) {
                    viewModelCurrentCountGet = ViewDataBinding.safeUnbox(viewModelCurrentCountValue);
                    viewModelTotalCountGet = ViewDataBinding.safeUnbox(viewModelTotalCountValue);
                }
        }
        // Layout manager and click command are read only when the view model itself changed or all
        // flags were reset, since only the 0x18 update consumes them.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            // Receives a null command and adapter when the view model is null.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(2));
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Receives the boxed counts, total before current, possibly null, and runs on any
            // dirty bit.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGet, viewModelAdapter, viewModelTotalCountValue, viewModelCurrentCountValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Count order is total then current; these are the unboxed values, so null counts
            // arrive as 0.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountGet, viewModelCurrentCountGet);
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
