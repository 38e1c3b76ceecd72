/*
 * Drives fragment_information's list and refresh views from a DynamicFragmentViewModel. The
 * model's currentCount, totalData and totalCount LiveData are observed as local fields 0, 1 and 2,
 * whose changes set flag bits 0x1, 0x2 and 0x4; setViewModel sets 0x8 and invalidateAll sets 0x10.
 * executeBindings takes and clears the flag word under the lock, re-registers the observers and
 * reads the values. It then runs only the updates whose mask meets the snapshot: adapter, layout
 * manager and item clicks on a model change or invalidation; the line manager on invalidation
 * alone; the list data on any flag; and the refresh state unless totalData alone changed.
 */
package com.zenredex.shulianyixia.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers;
import com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter;
import com.zenredex.shulianyixia.viewmodels.DynamicFragmentViewModel;
import com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel;

import java.util.ArrayList;

public class FragmentInformationBindingImpl extends FragmentInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInformationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInformationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData; in the bindings array, slot 0 is the
        // root, 1 the refresh layout and 2 the RecyclerView.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidation bit 0x10 is set, yet every mask in executeBindings
                // includes it, so the first pass after construction runs every update.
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
        // Id 2 is the viewModel variable; any other id returns false.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.DynamicFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.DynamicFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read every model field, re-register the observers and
            // reinstall the adapter. If the model is null, those reads stay null and the views
            // receive nulls.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding's own property 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // LiveData changes arrive with field id 0; any other id is reported as not handled, so no
        // flag is set.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelTotalCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a flag set by another thread during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelCurrentCountGetValue = null;
        int viewModelCurrentCountGetValueInt = 0;
        Integer viewModelTotalCountGetValue = null;
        MutableLiveData<ArrayList<ProjectDynamicEntityViewModel>> viewModelTotalData = null;
        DynamicFragmentViewModel.QuickAdapter viewModelAdapter = null;
        BindingCommand<Integer> viewModelOnItemClickCommand = null;
        MutableLiveData<Integer> viewModelCurrentCount = null;
        MutableLiveData<Integer> viewModelTotalCount = null;
        int viewModelTotalCountGetValueInt = 0;
        LinearLayoutManager viewModelLayoutManager = null;
        ArrayList<ProjectDynamicEntityViewModel> viewModelTotalDataGetValue = null;
        // A local copy means the whole pass works with one model, even if setViewModel runs
        // meanwhile.
        DynamicFragmentViewModel viewModel = mViewModel;

        // 0x1f covers all five bits, so any flag causes the LiveData fields to be re-read.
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
                // Runs on each pass so the observers follow whichever LiveData the current model
                // holds; with a null model, null is passed here and the previous registration is
                // dropped.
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

            // 0x1d is every bit except 0x2, so a totalData-only change skips unboxing, because
            // only the refresh update uses these ints; safeUnbox turns a null count into 0.
            if ((dirtyFlags & 0x1dL) != 0) {
                viewModelCurrentCountGetValueInt = ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                viewModelTotalCountGetValueInt = ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
            }
            // layoutManager and onItemClickCommand are plain fields, not LiveData, so they are
            // re-read only when the model is replaced or everything is invalidated (0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                }
            }
        }

        // Example: a totalData change sets only 0x2, and 0x2 & 0x18 is 0, so the adapter, layout
        // manager and click listener stay as they are while setData below still runs.
        if ((dirtyFlags & 0x18L) != 0) {

            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Its argument never depends on the model, so it is applied only for 0x10, that is,
            // after invalidateAll.
            ViewAdapter.setLineManager(this.myRecycleView, LineManagers.cutsomerVerticalLayoutManager(2));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // setData receives the boxed counts, which stay null when the model or its LiveData is
            // null.
            ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Receives the unboxed ints, so a missing count arrives as 0; for example,
            // currentCount 20 with totalCount null passes 0 as the total and 20 as the current
            // count.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad
        (this.refreshLayout, viewModelTotalCountGetValueInt, viewModelCurrentCountGetValueInt);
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
