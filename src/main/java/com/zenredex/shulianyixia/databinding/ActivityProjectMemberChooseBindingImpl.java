/*
 * Binds a ProjectMemberChooseViewModel to one RecyclerView, myRecycleView, keeping its adapter,
 * layout manager, click command and data current. setViewModel and the LiveData observers only set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes the bits, rereads the model
 * fields their masks cover and passes them to ViewAdapter helpers. Bits 0 to 2 track currentCount,
 * totalData and totalCount, bit 3 a new model and bit 4 a full invalidation. The constructor's
 * invalidateAll starts the first full pass.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityProjectMemberChooseBindingImpl extends ActivityProjectMemberChooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The titlebar, search box and refresh layout sit at slots 2, 3 and 4. Slots 0 (the root) and
     * 1 (the list) are placed by mapBindings from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 2);
        sViewsWithIds.put(R.id.searchEditText, 3);
        sViewsWithIds.put(R.id.smartRefresh, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * 5 is the size of the bindings array, slots 0 to 4.
     */
    public ActivityProjectMemberChooseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Here 3 is the number of observable slots (local field ids 0 to 2), not the view count.
     */
    private ActivityProjectMemberChooseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.widget.EditText) bindings[3]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
                , (com.zenredex.shulianyixia.components.TitlebarView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myRecycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 4 alone. Every view mask (0x1f, 0x18, 0x10) contains it, so the next pass redoes
     * everything, the line manager included.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for ids other than the viewModel one. A value of another type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 3, which 0x1f and 0x18 contain, so the scheduled pass
     * rereads every field and resets the adapter, layout manager and click command. With a null
     * model, null is passed to the list for each of them.
     */
    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The slot picks the bit: 0→0x1, 1→0x2, 2→0x4. A true result makes the framework request a
     * rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseItemViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id that LiveData observers report, marks the bit.
     */
    private boolean onChangeViewModelCurrentCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseItemViewModel>> ViewModelTotalData, int fieldId) {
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

    /**
     * Flags are snapshotted and cleared under the lock, so a change during binding sets a new bit
     * and causes another pass. Example: totalCount changes and sets 0x4. Since 0x4 & 0x1f is
     * nonzero, all four fields and values are reread and setData runs. But 0x4 & 0x18 and 0x4 &
     * 0x10 are both 0, so the adapter, layout manager, click listener and line manager are left
     * alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseItemViewModel> viewModelTotalDataJavaUtilArrayListComDucShulianyixiaViewmodelsProjectMemberChooseItemViewModelViewModelTotalDataGetValue = null;
        com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseItemViewModel>> viewModelTotalData = null;
        com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseViewModel.QuickAdapter viewModelAdapter = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                        // read viewModel.currentCount
                        viewModelCurrentCount = viewModel.currentCount;
                        // read viewModel.totalData
                        viewModelTotalData = viewModel.totalData;
                        // read viewModel.totalCount
                        viewModelTotalCount = viewModel.totalCount;
                    }
                        // Runs even with a null model, and a null argument drops the slot's old
                        // observer. These slot numbers must match the cases in onFieldChange.
                        updateLiveDataRegistration(0, viewModelCurrentCount);
                        updateLiveDataRegistration(1, viewModelTotalData);
                        updateLiveDataRegistration(2, viewModelTotalCount);


                    // A null LiveData or an unset value leaves the local null for setData.
                    if (viewModelCurrentCount != null) {
                        // read viewModel.currentCount.getValue()
                        viewModelCurrentCountGetValue = viewModelCurrentCount.getValue();
                    }
                    if (viewModelTotalData != null) {
                        // read viewModel.totalData.getValue()
                        viewModelTotalDataJavaUtilArrayListComDucShulianyixiaViewmodelsProjectMemberChooseItemViewModelViewModelTotalDataGetValue = viewModelTotalData.getValue();
                    }
                    if (viewModelTotalCount != null) {
                        // read viewModel.totalCount.getValue()
                        viewModelTotalCountGetValue = viewModelTotalCount.getValue();
                    }
        // Nested inside the 0x1f block, whose bits include these. Only a new model or a full
        // invalidation rereads the layout manager and click command.
        if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read viewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    }
            }
        }
        // The adapter and layout manager go on before the click helper gets the same adapter, and
        // before setData at the end.
        if ((dirtyFlags & 0x18L) != 0) {

            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        // Runs only on full invalidation, so the line manager is set on the first pass and never
        // on model or data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.myRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Argument order: list, adapter, total count, current count; any of them may be null.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataJavaUtilArrayListComDucShulianyixiaViewmodelsProjectMemberChooseItemViewModelViewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (1) : viewModel.currentCount
        flag 1 (2) : viewModel.totalData
        flag 2 (3) : viewModel.totalCount
        flag 3 (4) : viewModel
        flag 4 (5)  : null
    flag mapping end*/
}
