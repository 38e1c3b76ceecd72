/*
 * Keeps the agenda views in step with an AgendaFragmentViewModel through the shared mDirtyFlags
 * bit set. setViewModel and the three LiveData callbacks only OR a bit in under the object lock
 * and ask for a rebind. executeBindings later takes and clears all bits, re-reads what the masks
 * select and pushes it into the RecyclerView and SmartRefreshLayout through the ViewAdapter
 * helpers. Bit 0x8 marks a new model and 0x10 a full invalidate, so either one reapplies the list
 * wiring, while a LiveData bit alone only refreshes data.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds the agenda list: adapter, layout manager, item clicks, the rows of totalData and the
 * refresh/load-more state from totalCount and currentCount.
 */
public class FragmentAgendafragmentBindingImpl extends FragmentAgendafragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id lookups: both inner views carry expressions, so
        // mapBindings finds them by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAgendafragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 slots: 0 the root LinearLayout, 1 the refresh layout, 2 the list,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAgendafragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed LiveData: 0 currentCount, 1 totalData, 2 totalCount.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tags the layout left on each bound view; setRootTag then marks root
        // with this binding so it can be looked up from the view.
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.myRecycleView.setTag(null);
        setRootTag(root);
        // Called only after every view field is set, so the first pass finds all views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask below, so the first pass binds everything, including the
                // line manager that only this flag sets.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x10 left by invalidateAll before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the id setViewModel reports to notifyPropertyChanged;
        // any other id returns false and nothing changes.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.AgendaFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.AgendaFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model re-reads the adapter, layout manager and the three LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property listeners of id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration.
        switch (localFieldId) {
            // Each slot's object is cast to the LiveData type registered there; an unknown slot
            // returns false and no rebind follows.
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AgendaFragmentItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // LiveData reports a change with fieldId 0; only then is 0x1 set and true returned, which
        // lets ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AgendaFragmentItemViewModel>> ViewModelTotalData, int fieldId) {
        // Same rule, setting 0x2 for a new totalData list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        // Same rule, setting 0x4 for totalCount.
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
            // Reading and zeroing together under the lock means a change arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model; with a null model every value
        // below stays null or 0.
        com.zenredex.shulianyixia.viewmodels.AgendaFragmentViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        int viewModelCurrentCountGetValueInt = 0;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AgendaFragmentItemViewModel>> viewModelTotalData = null;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.AgendaFragmentItemViewModel> viewModelTotalDataGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        int viewModelTotalCountGetValueInt = 0;
        com.zenredex.shulianyixia.viewmodels.AgendaFragmentViewModel.QuickAdapter viewModelAdapter = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;

        // Any of the five bits re-reads all three LiveData and the adapter, because setData below
        // takes the list, the adapter and both counts together.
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
                // Registering null drops the observer of a replaced view model's LiveData.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(1, viewModelTotalData);
                updateLiveDataRegistration(2, viewModelTotalCount);

                // A LiveData with no value yet yields null, which setData receives unchanged.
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
            // 0x1d leaves out totalData, so a new list alone does not re-unbox the counts.
            if ((dirtyFlags & 0x1dL) != 0) {
                // safeUnbox turns null into 0: with totalCount null and currentCount 5,
                // refreshLoad gets 0 and 5.
                viewModelCurrentCountGetValueInt = ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                viewModelTotalCountGetValueInt = ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
            }
            // Example: flags 0x2 give 0x2 & 0x18 = 0 and 0x2 & 0x1d = 0, so a new list alone runs
            // only setData.
            if ((dirtyFlags & 0x18L) != 0) {

                // Read only when the list wiring is reapplied below.
                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                }
            }
        }
        // Same 0x18 mask as the read above, so these calls get the model's values, or null if the
        // model is null.
        if ((dirtyFlags & 0x18L) != 0) {

            // Only a new view model or a full invalidate sets the adapter and layout manager again.
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            // Gets the click command together with the adapter set just above.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the 0x10 bit reaches this, so replacing the view model leaves it alone; in a
            // full pass it runs after setLayoutManager.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs for every bit; the counts go in boxed, so this call can see null where
            // refreshLoad sees 0.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Skipped for 0x2 alone, so a new list with unchanged counts leaves the refresh state
            // as it was.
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
