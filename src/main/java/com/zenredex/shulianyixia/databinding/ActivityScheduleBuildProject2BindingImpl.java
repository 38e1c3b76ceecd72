/*
 * Connects the second schedule-building layout to a ScheduleBuildProjectSecondViewModel. The
 * model's adapter, layout manager and item click command go to the RecyclerView, its totalData
 * list with totalCount and currentCount feeds the adapter, and the two counts drive the refresh
 * layout's load state. Three LiveData slots are observed, and a change in one reaches
 * onFieldChange, which sets that slot's dirty bit. setViewModel and invalidateAll set the model
 * and full-rebind bits. executeBindings reads and clears the bits under the lock and uses masks to
 * redo only the bindings that depend on what changed.
 */
package com.zenredex.shulianyixia.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers;
import com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter;
import com.zenredex.shulianyixia.viewmodels.ChooseFromWorkItemViewModel;
import com.zenredex.shulianyixia.viewmodels.ScheduleBuildProjectSecondViewModel;

import java.util.ArrayList;

public class ActivityScheduleBuildProject2BindingImpl extends ActivityScheduleBuildProject2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is found by id. The root, refreshLayout and myRecycleView sit in
        // slots 0 to 2 through layout tags, which is why their tags are cleared below.
        sViewsWithIds.put(R.id.titlebarView, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityScheduleBuildProject2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleBuildProject2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slots 0, 1 and 2 hold the currentCount, totalData and totalCount
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 4 alone before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is in every mask used in executeBindings, so on its own it redoes all
                // bindings, including the one-time line manager.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the id setViewModel announces. Other ids return false.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ScheduleBuildProjectSecondViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zenredex.shulianyixia.viewmodels.ScheduleBuildProjectSecondViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 sits in masks 0x1f, 0x1d and 0x18. A new model therefore rebinds the adapter,
            // layout manager, click command, data and load state, but not the line manager.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true asks the
        // library to rebind, while false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ChooseFromWorkItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only fieldId 0, a whole-value change, marks bit 0. Any other id is ignored and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ChooseFromWorkItemViewModel>> ViewModelTotalData, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // With a null model every local keeps its initial null or 0, and those values are passed
        // on to the views.
        ScheduleBuildProjectSecondViewModel viewModel = mViewModel;
        ScheduleBuildProjectSecondViewModel.QuickAdapter viewModelAdapter = null;
        MutableLiveData<ArrayList<ChooseFromWorkItemViewModel>> viewModelTotalData = null;
        ArrayList<ChooseFromWorkItemViewModel> viewModelTotalDataGetValue = null;
        MutableLiveData<Integer> viewModelCurrentCount = null;
        Integer viewModelCurrentCountGetValue = null;
        int viewModelCurrentCountGetValueInt = 0;
        MutableLiveData<Integer> viewModelTotalCount = null;
        Integer viewModelTotalCountGetValue = null;
        int viewModelTotalCountGetValueInt = 0;
        LinearLayoutManager viewModelLayoutManager = null;
        BindingCommand<Integer> viewModelOnItemClickCommand = null;

        // When any bit is set, every LiveData is re-read and re-registered, because a new model
        // may hold different LiveData objects. Passing null unregisters that slot.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                viewModelCurrentCount = viewModel.currentCount;
                viewModelAdapter = viewModel.adapter;
                viewModelTotalData = viewModel.totalData;
                viewModelTotalCount = viewModel.totalCount;
            }
            // LiveData registered this way only delivers changes while the binding has a lifecycle
            // owner set.
            updateLiveDataRegistration(0, viewModelCurrentCount);
            updateLiveDataRegistration(1, viewModelTotalData);
            updateLiveDataRegistration(2, viewModelTotalCount);

            if (viewModelCurrentCount != null) {
                viewModelCurrentCountGetValue = viewModelCurrentCount.getValue();
            }
            if (viewModelTotalData != null) {
                viewModelTotalDataGetValue = viewModelTotalData.getValue();
            }
            if (viewModelTotalCount != null) {
                viewModelTotalCountGetValue = viewModelTotalCount.getValue();
            }
            // Mask 0x1d leaves out bit 1, so a change to totalData alone skips unboxing the
            // counts. safeUnbox turns a null count into 0.
            if ((dirtyFlags & 0x1dL) != 0) {
                viewModelCurrentCountGetValueInt = ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                viewModelTotalCountGetValueInt = ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
            }
            // The layout manager and click command are only re-read when there is a new model or a
            // full rebind.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelLayoutManager = viewModel.layoutManager;
                viewModelOnItemClickCommand = viewModel.onItemClickCommand;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        // Only a full rebind sets the divider line manager, so it runs on the first pass and after
        // each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewAdapter.setLineManager(this.myRecycleView, LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Passes the boxed counts, which may be null, unlike refreshLoad, which receives them
            // unboxed.
            ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        // For example, if only totalData changes, the flags are 0x2. The 0x1f block re-reads all
        // three values, the 0x1d, 0x18 and 0x10 steps are skipped, setData runs with the new list,
        // and refreshLoad is not called.
        if ((dirtyFlags & 0x1dL) != 0) {
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalCountGetValueInt, viewModelCurrentCountGetValueInt);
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
