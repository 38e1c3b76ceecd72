/*
 * Keeps the project-list screen's views in step with a MyProjectListViewModel. setViewModel and
 * the three observed LiveData fields (currentCount, totalData, totalCount) each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later clears the bits and pushes only the
 * affected values into the RecyclerView and SmartRefreshLayout. Bits 0x1, 0x2 and 0x4 stand for
 * the three LiveData fields, 0x8 for a new view model and 0x10 for a full invalidation. All reads
 * and writes of mDirtyFlags happen under the instance lock, while the view updates in
 * executeBindings happen outside it.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityMyProjectListBindingImpl extends ActivityMyProjectListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array built by mapBindings; only the titlebar is
     * placed by id, at slot 3, and the constructor reads it back from that same slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // umbrella dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Builds the four-slot bindings array from the inflated root and hands it to the private
     * constructor; 4 is one more than the highest slot used.
     */
    public ActivityMyProjectListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observed local fields and matches the ids 0 to 2 handled in
     * onFieldChange; each slot is cast to the view type the base class expects.
     */
    private ActivityMyProjectListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views; setRootTag then marks the
        // root so the binding can be looked up from it.
        this.mboundView0.setTag(null);
        this.myRecycleView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Narrows the starting -1 flags to the full-invalidation bit, so the first executeBindings
        // also applies the one-time line manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x10, because the masks 0x1f, 0x1d and 0x18 all include 0x10, so
        // every binding step runs on the next pass anyway.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the -1 start value before invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2, the same id setViewModel reports through notifyPropertyChanged, is
     * accepted; any other id returns false and changes nothing, and a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.MyProjectListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.MyProjectListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies inside masks 0x1f, 0x1d and 0x18, so a new view model re-reads every
            // field, re-registers the LiveData observers and resets the adapter, layout manager
            // and click command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectItem2ViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, sets the bit; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectItem2ViewModel>> ViewModelTotalData, int fieldId) {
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
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        com.zenredex.shulianyixia.viewmodels.MyProjectListViewModel.QuickAdapter viewModelAdapter = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectItem2ViewModel>> viewModelTotalData = null;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectItem2ViewModel> viewModelTotalDataGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;

        com.zenredex.shulianyixia.viewmodels.MyProjectListViewModel viewModel = mViewModel;
        int androidxDatabindingViewDatabindingSafeUnboxViewModelTotalCount = 0;
        int androidxDatabindingViewDatabindingSafeUnboxViewModelCurrentCount2 = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


                // When viewModel is null the LiveData locals stay null, so the registrations below
                // drop any earlier observers and setData receives null data, adapter and counts.
                if (viewModel != null) {
                    // read ViewModel.currentCount
                    viewModelCurrentCount = viewModel.currentCount;
                    // read ViewModel.totalData
                    viewModelTotalData = viewModel.totalData;
                    // read ViewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read ViewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                }


                // These slot numbers must match the cases in onFieldChange.
                updateLiveDataRegistration(0, viewModelCurrentCount);
                updateLiveDataRegistration(1, viewModelTotalData);
                updateLiveDataRegistration(2, viewModelTotalCount);


                if (viewModelCurrentCount != null) {
                    // read ViewModel.currentCount.getValue()
                    viewModelCurrentCountGetValue = viewModelCurrentCount.getValue();
                }
                if (viewModelTotalData != null) {
                    // read ViewModel.totalData.getValue()
                    viewModelTotalDataGetValue = viewModelTotalData.getValue();
                }
                if (viewModelTotalCount != null) {
                    // read ViewModel.totalCount.getValue()
                    viewModelTotalCountGetValue = viewModelTotalCount.getValue();
                }


            // safeUnbox turns a null Integer into 0, so refreshLoad always gets plain ints, even
            // before any count has been posted.
            if ((dirtyFlags & 0x1dL) != 0) {

                    // read android.databinding.ViewDataBinding.safeUnbox(ViewModel.currentCount.getValue())
                    androidxDatabindingViewDatabindingSafeUnboxViewModelCurrentCount2 = android.databinding.ViewDataBinding.safeUnbox(viewModelCurrentCountGetValue);
                    // read android.databinding.ViewDataBinding.safeUnbox(ViewModel.totalCount.getValue())
                    androidxDatabindingViewDatabindingSafeUnboxViewModelTotalCount = android.databinding.ViewDataBinding.safeUnbox(viewModelTotalCountGetValue);
            }
            // layoutManager and onItemClickCommand are plain fields, not LiveData, so they are
            // re-read only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read ViewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // The adapter and layout manager are set before setData below, which receives the same
            // adapter.
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only with bit 0x10, that is, on construction and after invalidateAll, and not
            // when the view model or its data change.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Gets totalCount first and currentCount second, both already unboxed, so missing
            // values arrive as 0.
            com.zenredex.shulianyixia.binding.viewadapter.smartrefresh.ViewAdapter.refreshLoad(this.refreshLayout, androidxDatabindingViewDatabindingSafeUnboxViewModelTotalCount, androidxDatabindingViewDatabindingSafeUnboxViewModelCurrentCount2);
        }
    }
}
