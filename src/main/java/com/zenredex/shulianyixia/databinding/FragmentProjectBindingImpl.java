/*
 * Binds a ProjectFragmentViewModel to the fragment_project layout, whose root is a LinearLayout
 * holding a SmartRefreshLayout and a RecyclerView. Model replacement and changes to the
 * currentCount, totalData and totalCount LiveData each OR a bit into mDirtyFlags under the
 * object's lock and end in a rebind request. executeBindings then swaps the flags out for zero and
 * uses bit masks to decide which of the list setup, data load and refresh-state calls to make. The
 * meaning of each bit is given in the flag mapping below the class body.
 */
package com.zenredex.shulianyixia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentProjectBindingImpl extends FragmentProjectBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no id-only views, so mapBindings fills its three slots from bound views alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProjectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root, slot 1 the refresh layout and slot 2 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentProjectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData, in the same order as the slots used in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myRecycleView.setTag(null);
        // All three mapped views have their tags cleared after mapping.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Guarantees that the first binding pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x10, the bit included in every mask that
                // executeBindings tests.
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
        // Id 2 is the only variable this binding accepts; for other ids it returns false and
        // stores nothing.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the model bit. Since 0x8 is in masks 0x1f, 0x1d and 0x18, the next pass
            // redoes the adapter, layout manager, click listener, data and refresh state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change by the slot number it was registered under. Slot 1 carries a list of
        // ProjectItemViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // A change with any field id other than 0 returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectItemViewModel>> ViewModelTotalData, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means updates that arrive during this
            // pass start a fresh one.
            mDirtyFlags = 0;
        }
        com.zenredex.shulianyixia.viewmodels.ProjectFragmentViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCurrentCountGet = null;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectItemViewModel> viewModelTotalData = null;
        com.zenredex.shulianyixia.viewmodels.ProjectFragmentViewModel.QuickAdapter viewModelAdapter = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        int viewModelCurrentCountInt = 0;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectItemViewModel>> viewModelTotalData1 = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        java.lang.Integer viewModelTotalCountGet = null;
        int viewModelTotalCountInt = 0;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;

        // Example: a totalCount change gives 0x4. Since 0x4 & 0x1d is nonzero, refreshLoad runs
        // along with setData, but 0x4 & 0x18 is 0, so the adapter and layout manager are kept.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentCount
                    viewModelCurrentCount = viewModel.currentCount;
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.totalData
                    viewModelTotalData1 = viewModel.totalData;
                    // read viewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                }

                // Each call ties a LiveData to its slot so that its changes come back through
                // onFieldChange with that slot number. A null model passes null for all three.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(1, viewModelTotalData1);
                updateLiveDataRegistration(2, viewModelTotalCount);


                if (viewModelCurrentCount != null) {
                    // read viewModel.currentCount.get()
                    viewModelCurrentCountGet = viewModelCurrentCount.getValue();
                }
                if (viewModelTotalData1 != null) {
                    // read viewModel.totalData.get()
                    viewModelTotalData = viewModelTotalData1.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read viewModel.totalCount.get()
                    viewModelTotalCountGet = viewModelTotalCount.getValue();
                }
            // Unboxing is guarded: a null count becomes 0 for refreshLoad.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModelCurrentCountGet != null) {
                        // read viewModel.currentCount.get()
                        viewModelCurrentCountInt = viewModelCurrentCountGet;
                    }
                    if (viewModelTotalCountGet != null) {
                        // read viewModel.totalCount.get()
                        viewModelTotalCountInt = viewModelTotalCountGet;
                    }
            }
            // The layout manager and click command are not observed, so they are refreshed only
            // when the model changes or on a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read viewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Adapter, layout manager and item-click listener are set together, so the listener
            // receives the same adapter the list shows.
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Happens only on a full refresh, because 0x10 is set only by invalidateAll.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Gets the boxed counts, which may be null, unlike refreshLoad below.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalData, viewModelAdapter, viewModelTotalCountGet, viewModelCurrentCountGet);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Both counts are 0 when the model or its LiveData values are missing.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountInt, viewModelCurrentCountInt);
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
