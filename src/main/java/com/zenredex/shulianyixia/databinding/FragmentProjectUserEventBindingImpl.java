/*
 * Binds a layout made of a root FrameLayout, a SmartRefreshLayout and a RecyclerView to a
 * ProjectUserEventFragmentVM. setViewModel stores the model and marks it dirty. The model's three
 * MutableLiveData fields currentCount, totalData and totalCount are observed under local field ids
 * 0, 1 and 2. A change to any of them reaches onFieldChange, which sets one dirty bit per field.
 * executeBindings then takes the collected bits, reads the model and pushes list data, counts,
 * adapter, layout manager and click command into the views through the project's binding adapters,
 * running only the steps whose mask overlaps the dirty bits.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.entities.ProjectEventEntity;

public class FragmentProjectUserEventBindingImpl extends FragmentProjectUserEventBinding {

    /**
     * Both stay null because the layout has no included layouts and no views looked up by id, so
     * mapBindings finds all three views by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentProjectUserEventBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root FrameLayout, slot 1 the
        // SmartRefreshLayout and slot 2 the RecyclerView, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentProjectUserEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here is the number of observable local fields, one for each LiveData id used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views get their state even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough because every mask tested in
                // executeBindings (0x1f, 0x1d, 0x18, 0x10) contains it, so every step runs. It is
                // also the only bit that reaches the setLineManager call.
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
        // Only id 2 is accepted, the same id that setViewModel notifies. Any other id leaves the
        // binding unchanged and returns false, and an object of the wrong type fails the cast with
        // a ClassCastException.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectUserEventFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectUserEventFragmentVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next executeBindings re-read every model field, re-register the
            // LiveData observers and rebind the adapter, layout manager and click command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are the ones handed to updateLiveDataRegistration for currentCount,
        // totalData and totalCount. An unknown id returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.entities.ProjectEventEntity>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only fieldId 0, a change of the LiveData value as a whole, sets the bit. Returning true
        // lets the base class schedule a rebind, and the two handlers below follow the same
        // pattern with bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.entities.ProjectEventEntity>> ViewModelTotalData, int fieldId) {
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
            // The bits are copied and cleared inside the lock, so a change that lands while the
            // views are being updated sets fresh bits and is picked up by a later pass instead of
            // being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenredex.shulianyixia.viewmodels.ProjectUserEventFragmentVM viewModel = mViewModel;
        java.util.ArrayList<ProjectEventEntity> viewModelTotalDataGetValue = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.entities.ProjectEventEntity>> viewModelTotalData = null;
        com.zenredex.shulianyixia.viewmodels.ProjectUserEventFragmentVM.QuickAdapter viewModelAdapter = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        int androidDataBindingViewDataBindingSafeUnboxViewModelCurrentCountGetValue = 0;
        int androidDataBindingViewDataBindingSafeUnboxViewModelTotalCountGetValue = 0;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        java.lang.Integer viewModelCurrentCountGetValue1 = null;
        java.lang.Integer viewModelTotalCountGetValue = null;

        // 0x1f covers every flag, so any dirty bit leads to reading the model. With a null
        // viewModel all locals stay null and both counts end up as 0.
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
                // Registering on every pass ties ids 0 to 2 to the current LiveData objects. If
                // the model or one of its fields was replaced, observation moves to the new
                // object, and a null argument leaves that id with nothing observed.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(1, viewModelTotalData);
                updateLiveDataRegistration(2, viewModelTotalCount);


                if (viewModelCurrentCount != null) {
                    // read viewModel.currentCount.getValue()
                    viewModelCurrentCountGetValue1 = viewModelCurrentCount.getValue();
                }
                if (viewModelTotalData != null) {
                    // read viewModel.totalData.getValue()
                    viewModelTotalDataGetValue = viewModelTotalData.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read viewModel.totalCount.getValue()
                    viewModelTotalCountGetValue = viewModelTotalCount.getValue();
                }


                // 0x1d is every bit except 0x2, so a change to totalData alone skips the unboxing
                // and the refreshLoad call. safeUnbox turns a null Integer into 0. For example,
                // when totalCount posts a value, bit 0x4 is set and 0x4 & 0x1d = 0x4, so both
                // counts are unboxed, while 0x4 & 0x18 = 0 leaves the layout manager and click
                // command untouched.
                if ((dirtyFlags & 0x1dL) != 0) {
                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.currentCount.getValue())
                    androidDataBindingViewDataBindingSafeUnboxViewModelCurrentCountGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue1);

                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.totalCount.getValue())
                    androidDataBindingViewDataBindingSafeUnboxViewModelTotalCountGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
                }
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read viewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    }
            }
        }
        // Runs only when the model itself was replaced or everything was invalidated. The adapter
        // read earlier under 0x1f is attached here together with the layout manager and the
        // item-click command.
        if ((dirtyFlags & 0x18L) != 0) {

            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            // read viewModel.adapter
            this.myRecycleView.setAdapter(viewModelAdapter);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Bit 0x10 is set only by invalidateAll, so this setLineManager call runs once per
            // full invalidation and never on model or LiveData changes alone.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Receives the boxed values, so the count arguments may be null when a LiveData holds
            // no value, unlike the unboxed counts given to refreshLoad below.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue1);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, androidDataBindingViewDataBindingSafeUnboxViewModelTotalCountGetValue, androidDataBindingViewDataBindingSafeUnboxViewModelCurrentCountGetValue);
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
