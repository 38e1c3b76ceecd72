/*
 * Keeps the dynamic-score RecyclerView in step with DynamicScoreViewModel. setViewModel and the
 * three LiveData observers each set one bit in mDirtyFlags and lead to a rebind. executeBindings
 * then takes the bits under the lock, re-reads the model's LiveData fields, re-registers them
 * under local ids 0 to 2, and passes their values to ViewAdapter.setData. The adapter and layout
 * manager are applied only when the model bit or the bit set by invalidateAll is dirty, so a
 * change to a LiveData value alone reaches only setData.
 */
package com.zenredex.shulianyixia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityDynamicScoreBindingImpl extends ActivityDynamicScoreBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is found by id, in slot 2. The RecyclerView in slot 1 is found by tag and
        // slot 0 holds the root, which gives the array size of 3.
        sViewsWithIds.put(R.id.activity_dynamic_score_title, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDynamicScoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDynamicScoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData watched: currentCount at 0, totalData at 1 and
        // totalCount at 2. These ids must match the updateLiveDataRegistration calls and the
        // onFieldChange cases.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[2]
            );
        // Clears the tag used to locate the RecyclerView once mapping is done.
        this.activityDynamicScoreRecycler.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10. That bit falls inside both the 0x1f and the 0x18 masks in
                // executeBindings, so the first pass also sets the adapter and layout manager.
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
        // variable id 2 is the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.DynamicScoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.DynamicScoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x8 marks the model itself as changed, so the next pass re-reads every field and
        // reapplies the adapter and layout manager.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Id 2 is the viewModel variable, as setVariable notes. Property listeners on this binding
        // are notified, and then a rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration. Returning true marks the
        // binding for a rebind, while false leaves it untouched.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.List<com.zenredex.shulianyixia.viewmodels.DynamicScoreItemViewModel>>) object, fieldId);
        case 2 :
            return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other id returns false and leaves the
        // flags unchanged. The two handlers below follow the same rule with bits 0x2 and 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.List<com.zenredex.shulianyixia.viewmodels.DynamicScoreItemViewModel>> ViewModelTotalData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        // Every local starts null, so when there is no model, setData and the RecyclerView setters
        // receive nulls rather than stale values.
        java.lang.Integer viewModelTotalCountGetValue = null;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        com.zenredex.shulianyixia.viewmodels.DynamicScoreViewModel viewModel = mViewModel;
        com.chad.library.adapter.base.BaseQuickAdapter viewModelMAdapter = null;
        java.util.List<com.zenredex.shulianyixia.viewmodels.DynamicScoreItemViewModel> viewModelTotalDataGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        android.arch.lifecycle.MutableLiveData<java.util.List<com.zenredex.shulianyixia.viewmodels.DynamicScoreItemViewModel>> viewModelTotalData = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;

        // 0x1f covers all five bits, so any change reaches this block. For example, when
        // currentCount posts a value the flags become 0x1, and 0x1 & 0x1f is nonzero, so the
        // values are re-read. But 0x1 & 0x18 is 0, so the layout manager is not read and the
        // adapter block below is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (viewModel != null) {
                // read viewModel.currentCount
                viewModelCurrentCount = viewModel.currentCount;
                // read viewModel.totalData
                viewModelTotalData = viewModel.totalData;
                // read viewModel.mAdapter
                viewModelMAdapter = viewModel.mAdapter;
                // read viewModel.totalCount
                viewModelTotalCount = viewModel.totalCount;
            }
            // Registration runs even when the model is null. A null drops the observer for that
            // slot, and a new model's LiveData replaces the earlier one under the same id.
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

            // layoutManager is read only when the model bit or the full-pass bit is set, which
            // matches the block below that uses it.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs only for bit 0x8 or 0x10. viewModelMAdapter is already read above, because 0x18
            // lies inside 0x1f.
            this.activityDynamicScoreRecycler.setAdapter(viewModelMAdapter);
            this.activityDynamicScoreRecycler.setLayoutManager(viewModelLayoutManager);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Receives the list, the adapter, the total count and the current count on every dirty
            // pass. Any of them is null when the model, its LiveData or the LiveData value is
            // null.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.activityDynamicScoreRecycler, viewModelTotalDataGetValue, viewModelMAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x10
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.totalData
        flag 2 (0x4L): viewModel.totalCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
