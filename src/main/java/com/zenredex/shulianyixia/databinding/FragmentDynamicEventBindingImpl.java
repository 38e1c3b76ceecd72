/*
 * Connects a CalendarFragmentViewModel to the dynamic event list: it watches three LiveData fields
 * on the view model (the item list, current page and total page) and pushes them into the recycler
 * view and refresh layout. Each source sets its own bit in mDirtyFlags (LiveData changes through
 * onFieldChange, a new view model through setViewModel, a full reset through invalidateAll) and a
 * rebind is requested. executeBindings then swaps the flags out under the lock, re-registers the
 * LiveData observers, reads current values, and uses bit masks to run only the view updates whose
 * inputs changed.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenredex.shulianyixia.BR;

public class FragmentDynamicEventBindingImpl extends FragmentDynamicEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings locates every bound view through the binding tags in the
        // inflated layout, not by view id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentDynamicEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root, 1 refreshLayout, 2 dynamicRecyclerView, 3 kpSwichRoot, 4 panelRoot. The 3
        // is the number of observed LiveData fields, indexed 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout) bindings[3]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to find each view.
        this.dynamicRecyclerView.setTag(null);
        this.kpSwichRoot.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.panelRoot.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with bit 0x10 alone, overwriting the all-ones starting value;
                // every mask in executeBindings includes it, so a full invalidate reruns every
                // update.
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
        // Only id 2 maps to the view model; other ids return false and are ignored.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in every mask, so a new view model re-reads all fields, re-registers
            // observers and resets adapter and layout manager.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged informs listeners of the bindable viewModel property;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 totalData2, 1
        // currentPage2, 2 totalPage2; returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalData2((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarEventDynamicItemViewModel>>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPage2((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalPage2((android.arch.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalData2(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarEventDynamicItemViewModel>> ViewModelTotalData2, int fieldId) {
        switch (fieldId) {
            // A LiveData change is reported as BR._all; any other field id is ignored and returns
            // false.
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPage2(android.arch.lifecycle.MutableLiveData<Integer> ViewModelCurrentPage2, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPage2(android.arch.lifecycle.MutableLiveData<Integer> ViewModelTotalPage2, int fieldId) {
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
            // The flags are copied and zeroed inside the lock so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarEventDynamicItemViewModel> viewModelTotalData2 = null;
        android.support.v7.widget.LinearLayoutManager viewModelDynamicLayoutManager = null;
        com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<Integer> viewModelTotalPage2 = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarEventDynamicItemViewModel>> viewModelTotalData2AndroidArchLifecycleMutableLiveDataJavaUtilArrayListComDucShulianyixiaViewmodelsCalendarEventDynamicItemViewModel = null;
        com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel.DynamicQuickAdapter viewModelDynamicQuickAdapter = null;
        Integer viewModelTotalPage2Value = null;
        int viewModelTotalPage2GetInt = 0;
        int viewModelCurrentPage2GetInt = 0;
        Integer viewModelCurrentPage2Value = null;
        android.arch.lifecycle.MutableLiveData<Integer> viewModelCurrentPage2 = null;

        // Any dirty bit enters this block. Example: currentPage2 changes, so dirtyFlags is 0x2;
        // 0x2 & 0x1f is nonzero so all four fields are re-read, 0x2 & 0x1e unboxes the pages, but
        // 0x2 & 0x18 is zero so adapter and layout manager are not reset.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.totalData2
                    viewModelTotalData2AndroidArchLifecycleMutableLiveDataJavaUtilArrayListComDucShulianyixiaViewmodelsCalendarEventDynamicItemViewModel = viewModel.totalData2;
                    // read viewModel.currentPage2
                    viewModelCurrentPage2 = viewModel.currentPage2;
                    // read viewModel.dynamicQuickAdapter
                    viewModelDynamicQuickAdapter = viewModel.dynamicQuickAdapter;
                    // read viewModel.totalPage2
                    viewModelTotalPage2 = viewModel.totalPage2;
                }
            // Re-registers each slot against the current LiveData object, dropping the old
            // observer when the object or view model changed or became null.
            updateLiveDataRegistration(0, viewModelTotalData2AndroidArchLifecycleMutableLiveDataJavaUtilArrayListComDucShulianyixiaViewmodelsCalendarEventDynamicItemViewModel);
            updateLiveDataRegistration(1, viewModelCurrentPage2);
            updateLiveDataRegistration(2, viewModelTotalPage2);


                if (viewModelTotalData2AndroidArchLifecycleMutableLiveDataJavaUtilArrayListComDucShulianyixiaViewmodelsCalendarEventDynamicItemViewModel != null) {
                    // read viewModel.totalData2.getValue()
                    viewModelTotalData2 = viewModelTotalData2AndroidArchLifecycleMutableLiveDataJavaUtilArrayListComDucShulianyixiaViewmodelsCalendarEventDynamicItemViewModel.getValue();
                }
                if (viewModelCurrentPage2 != null) {
                    // read viewModel.currentPage2.getValue()
                    viewModelCurrentPage2Value = viewModelCurrentPage2.getValue();
                }
                if (viewModelTotalPage2 != null) {
                    // read viewModel.totalPage2.getValue()
                    viewModelTotalPage2Value = viewModelTotalPage2.getValue();
                }
                // totalData2 alone (0x1) is excluded, so a list change skips unboxing and the
                // refreshLoad call at the end.
                if ((dirtyFlags & 0x1eL) != 0) {
                    // safeUnbox turns a null Integer into 0, so a missing page value reaches
                    // refreshLoad as 0.
                    viewModelCurrentPage2GetInt = ViewDataBinding.safeUnbox(viewModelCurrentPage2Value);
                    viewModelTotalPage2GetInt = ViewDataBinding.safeUnbox(viewModelTotalPage2Value);
                }
        }
        // Reached only for a new view model or a full invalidate; the layout manager is read here
        // because only the 0x18 update uses it, while the adapter was read above since setData
        // needs it too.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.dynamicLayoutManager
                    viewModelDynamicLayoutManager = viewModel.dynamicLayoutManager;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.dynamicRecyclerView.setAdapter(viewModelDynamicQuickAdapter);
            this.dynamicRecyclerView.setLayoutManager(viewModelDynamicLayoutManager);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Receives the raw boxed pages, which may be null, together with the list and adapter;
            // it runs on every dirty bit.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.dynamicRecyclerView, viewModelTotalData2, viewModelDynamicQuickAdapter, viewModelTotalPage2Value, viewModelCurrentPage2Value);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Takes total page before current page, both already unboxed to 0 when null.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, viewModelTotalPage2GetInt, viewModelCurrentPage2GetInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.totalData2
        flag 1 (0x2L): viewModel.currentPage2
        flag 2 (0x4L): viewModel.totalPage2
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
