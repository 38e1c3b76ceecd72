/*
 * Binds a ProgrammeFragmentViewModel to a layout rooted in a RelativeLayout. It pushes the model's
 * adapter, layout manager, click command, item list and counts into a RecyclerView and a
 * SmartRefreshLayout. Changes arrive through setViewModel or through the three observed
 * MutableLiveData fields. Each change ORs one bit into mDirtyFlags under the object's lock, and
 * requestRebind then leads to executeBindings. That method takes and clears the flags in one
 * locked step and applies only the view updates whose bits are set. invalidateAll sets the single
 * bit that forces every update.
 */
package com.zenredex.shulianyixia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class FragmentProgrammeBindingImpl extends FragmentProgrammeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have ids but no bound expressions, so mapBindings finds them by id:
        // tabLayout goes to slot 3 and mask to slot 4 of the five-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.mask, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentProgrammeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into five slots. Slot 0 is the root, slots 1 and 2
        // are the refresh layout and the list, and slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentProgrammeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable fields, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.androidkun.xtablayout.XTabLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The three views reached through binding expressions get their tags reset to null once
        // mapped; the id-only views at slots 3 and 4 are left as they are.
        this.mboundView0.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so every view update is applied even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. It replaces the all-ones initial value,
                // and 0x10 alone suffices because every mask tested in executeBindings (0x1f,
                // 0x1d, 0x18, 0x10) contains it, so each branch runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false so the caller knows the
        // variable was not applied, and a value of the wrong type fails at the cast.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProgrammeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProgrammeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read every field of the new model and re-register its
            // LiveData observers. notifyPropertyChanged then informs property listeners, and
            // requestRebind schedules that pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for currentCount, 1 for
        // totalData, 2 for totalCount. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true, which asks for a rebind. Other
        // field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel>> ViewModelTotalData, int fieldId) {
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
            // Copying and zeroing in one locked step means a change signalled while views are
            // being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenredex.shulianyixia.viewmodels.ProgrammeFragmentViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCurrentCountGet = null;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel> viewModelTotalData = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        int viewModelCurrentCountInt = 0;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel>> viewModelTotalData1 = null;
        java.lang.Integer viewModelTotalCountGet = null;
        com.zenredex.shulianyixia.viewmodels.ProgrammeFragmentViewModel.QuickAdapter viewModelAdapter = null;
        int viewModelTotalCountInt = 0;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;

        // Example: a currentCount change leaves dirtyFlags at 0x1. Both 0x1 & 0x1f and 0x1 & 0x1d
        // are nonzero, so setData and refreshLoad run, but 0x1 & 0x18 is 0, so the adapter, layout
        // manager and click listener are not reset. A totalData change (0x2) reaches only setData,
        // since 0x2 & 0x1d is 0.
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

                // Registering on every pass swaps the observers when the view model, and with it
                // its LiveData, has changed. With a null view model, all three slots receive null.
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
            // The null checks mean a missing model or an empty LiveData gives 0 to refreshLoad,
            // while setData still receives the raw, possibly null, Integers.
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
            // The click command and layout manager are plain fields with no observer, so they are
            // read only on a new view model (0x8) or a full refresh (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null view model, both the adapter and the layout manager set here are null.
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only after invalidateAll, the one place that sets 0x10.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // The list, adapter and both boxed counts are passed together, so any of the five bits
            // refreshes the data.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalData, viewModelAdapter, viewModelTotalCountGet, viewModelCurrentCountGet);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Receives the unboxed total and current counts, each 0 when absent.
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
