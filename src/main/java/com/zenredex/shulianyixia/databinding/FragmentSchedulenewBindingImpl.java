/*
 * Binds a calendar screen layout of eight views to a CalendarFragmentViewModel, driving its list
 * from three LiveData fields of the view model. setViewModel and the LiveData observers only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * re-reads only the parts they cover. Bit 0x1 marks totalData, 0x2 totalPage, 0x4 currentPage, 0x8
 * a new view model and 0x10 a full invalidation. The recycler view gets its adapter, layout
 * manager and data through ViewAdapter.setData, while the other views are handed to the base class
 * with no values bound.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class FragmentSchedulenewBindingImpl extends FragmentSchedulenewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids mapped here are views reached by id rather than by binding tag; mapBindings puts
        // each at the given index of the bindings array, so the casts in the private constructor
        // must use the same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titles, 2);
        sViewsWithIds.put(R.id.calendarLayout, 3);
        sViewsWithIds.put(R.id.calendarView, 4);
        sViewsWithIds.put(R.id.bottom_ly, 5);
        sViewsWithIds.put(R.id.today, 6);
        sViewsWithIds.put(R.id.dateTime, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSchedulenewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root layout, 1 the recycler view carrying bindings, and 2 to
        // 7 the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSchedulenewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, ids 0 to 2, that updateLiveDataRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (com.haibin.calendarview.CalendarLayout) bindings[3]
            , (com.haibin.calendarview.CalendarView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the two views found by tag, so the tag is free for other use.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings binds all views, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x10 alone falls in both the 0x1f and 0x18 masks of
                // executeBindings, so every step reruns.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock because observers and setters change the flags from other
            // calls.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for viewModel, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id is ignored and reported as not set.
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
            // 0x8 lies in the 0x18 mask, so a new view model resets the adapter and layout manager
            // as well as reloading the data.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is totalData, 1
        // totalPage and 2 currentPage. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel>>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalPage((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentPage((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel>> ViewModelTotalData, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id leaves the flags untouched and
        // needs no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPage(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPage(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentPage, int fieldId) {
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
            // Taking and clearing the flags in one locked step means a change flagged while
            // binding runs survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel> viewModelTotalDataGetValue = null;
        com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel viewModel = mViewModel;
        java.lang.Integer viewModelTotalPageGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalPage = null;
        com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel.QuickAdapter viewModelAdapter = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel>> viewModelTotalData = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentPage = null;
        java.lang.Integer viewModelCurrentPageGetValue = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;

        // 0x1f matches any of the five bits, so every pending change re-reads all three LiveData
        // values; only the adapter and layout manager update is limited to the 0x18 case.
        if ((dirtyFlags & 0x1fL) != 0) {


                // With a null view model all locals stay null, and the registrations below then
                // hold no LiveData.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.totalData
                    viewModelTotalData = viewModel.totalData;
                    // read viewModel.totalPage
                    viewModelTotalPage = viewModel.totalPage;
                    // read viewModel.currentPage
                    viewModelCurrentPage = viewModel.currentPage;
                }
                // Registering on each pass makes the observers follow the current view model's
                // LiveData objects, so later changes land in onFieldChange under these slot ids.
                updateLiveDataRegistration(0, viewModelTotalData);
                updateLiveDataRegistration(1, viewModelTotalPage);
                updateLiveDataRegistration(2, viewModelCurrentPage);


                // getValue may return null before any value is set; setData receives that null as
                // is.
                if (viewModelTotalData != null) {
                    // read viewModel.totalData.getValue()
                    viewModelTotalDataGetValue = viewModelTotalData.getValue();
                }
                if (viewModelTotalPage != null) {
                    // read viewModel.totalPage.getValue()
                    viewModelTotalPageGetValue = viewModelTotalPage.getValue();
                }
                if (viewModelCurrentPage != null) {
                    // read viewModel.currentPage.getValue()
                    viewModelCurrentPageGetValue = viewModelCurrentPage.getValue();
                }
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                    }
            }
        }
        // Example: if only totalPage changed, the flags are 0x2, so this block is skipped and the
        // adapter stays as set before, while setData below still runs with fresh values.
        if ((dirtyFlags & 0x18L) != 0) {

            this.recyclerView.setAdapter(viewModelAdapter);
            this.recyclerView.setLayoutManager(viewModelLayoutManager);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Receives the list, the adapter and both page numbers, any of which may be null.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.recyclerView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalPageGetValue, viewModelCurrentPageGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalData
        flag 1 (0x2L): viewModel.totalPage
        flag 2 (0x4L): viewModel.currentPage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
