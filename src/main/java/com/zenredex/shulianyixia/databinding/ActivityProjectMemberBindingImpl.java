/*
 * Connects a ProjectMemberViewModel to two RecyclerViews and keeps each list's adapter, layout
 * manager, click command and data in step with the model. setViewModel and the LiveData observers
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits,
 * rereads just the model fields their masks cover and pushes the values into the views through
 * ViewAdapter helpers. Bits 0, 3 and 4 feed myRecycleView, bits 1, 2 and 5 feed
 * coordinateRecycleView, bit 6 marks a new view model and bit 7 a full invalidation, so a change
 * on one list leaves the other alone. The constructor runs invalidateAll so the first pass binds
 * everything.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityProjectMemberBindingImpl extends ActivityProjectMemberBinding {

    /**
     * There are no included layouts, so hasPendingBindings only has to check this binding's own
     * flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: titlebar 3, search box 4, refresh layout 5.
     * Slots 0 to 2 (the root and both lists) are absent here, so mapBindings places them from the
     * layout's binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 3);
        sViewsWithIds.put(R.id.searchEditText, 4);
        sViewsWithIds.put(R.id.smartRefresh, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The second list sits at bindings slot 2 and is fed from the model's fields ending in 2. Only
     * this class holds it, while the superclass exposes myRecycleView from slot 1.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView coordinateRecycleView;

    /**
     * The 6 passed to mapBindings is the size of the bindings array, slots 0 to 5.
     */
    public ActivityProjectMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The 6 handed to super is a different count: the number of observable slots (local field ids
     * 0 to 5) that updateLiveDataRegistration and onFieldChange share. The casts rely on the slot
     * numbers in sViewsWithIds and on slots 0 to 2 holding the root layout and the two lists.
     */
    private ActivityProjectMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (android.support.v7.widget.RecyclerView) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
                , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to place these views.
        this.rootLayout.setTag(null);
        this.coordinateRecycleView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.coordinateRecycleView.setTag(null);
        this.myRecycleView.setTag(null);
        // Stores this binding on the root view so a later bind on that view finds it.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 7 alone rather than ORing it in. Every read and view mask (0xff,
     * 0xd9, 0xc0, 0xe6, 0x80) contains 0x80, so the next pass rereads every model field and also
     * installs the line manager, which runs on this bit only.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including one raised by a change that arrived while a bind
     * was running.
     */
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
     * Returns false for any id but the viewModel one, so the caller learns this layout has no such
     * variable. A value of another type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the generated id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 6 is raised, so the scheduled pass reads the new instance.
     * Bit 6 lies in 0xd9, 0xc0 and 0xe6, so both lists are fully rebound. A null model is
     * accepted; null adapters, managers and data are then pushed to the views.
     * notifyPropertyChanged(2) tells listeners of the bindable viewModel property.
     */
    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The local field id picks the handler and thus the bit: 0→0x1, 1→0x2, 2→0x4, 3→0x8, 4→0x10,
     * 5→0x20. A true result makes the framework request a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentCount2((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalData2((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CoordinateGroupItemViewModel>>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalData((android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectMemberItemViewModel>>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalCount((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelTotalCount2((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData observers report field id 0. Only that id marks bit 0x1; any other id is ignored
     * and returns false.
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
    /**
     * Bit 0x2 is read only under mask 0xe6, so this change touches coordinateRecycleView alone.
     */
    private boolean onChangeViewModelCurrentCount2(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentCount2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalData2(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CoordinateGroupItemViewModel>> ViewModelTotalData2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is read only under mask 0xd9, so this change touches myRecycleView alone.
     */
    private boolean onChangeViewModelTotalData(android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectMemberItemViewModel>> ViewModelTotalData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount2(android.arch.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalCount2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a change arriving while views are updated
     * sets a fresh bit and causes another pass instead of being lost. Example: currentCount2
     * changes and sets 0x2. Then 0x2 & 0xd9 = 0 and 0x2 & 0xc0 = 0, but 0x2 & 0xe6 = 0x2, so only
     * coordinateRecycleView's setData runs and neither adapter is reset.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CoordinateGroupItemViewModel> viewModelTotalData2JavaUtilArrayListComDucShulianyixiaViewmodelsCoordinateGroupItemViewModelViewModelTotalData2GetValue = null;
        java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectMemberItemViewModel> viewModelTotalDataJavaUtilArrayListComDucShulianyixiaViewmodelsProjectMemberItemViewModelViewModelTotalDataGetValue = null;
        java.lang.Integer viewModelTotalCount2GetValue = null;
        java.lang.Integer viewModelCurrentCount2GetValue = null;
        // Every local starts null, so with a null model each later view call receives null.
        com.zenredex.shulianyixia.viewmodels.ProjectMemberViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCurrentCountGetValue = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.CoordinateGroupItemViewModel>> viewModelTotalData2 = null;
        com.zenredex.shulianyixia.viewmodels.ProjectMemberViewModel.QuickAdapter2 viewModelAdapter2 = null;
        java.lang.Integer viewModelTotalCountGetValue = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand2 = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager2 = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount2 = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount2 = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelTotalCount = null;
        android.arch.lifecycle.MutableLiveData<java.util.ArrayList<com.zenredex.shulianyixia.viewmodels.ProjectMemberItemViewModel>> viewModelTotalData = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand<java.lang.Integer> viewModelOnItemClickCommand = null;
        android.arch.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentCount = null;
        com.zenredex.shulianyixia.viewmodels.ProjectMemberViewModel.QuickAdapter viewModelAdapter = null;
        android.support.v7.widget.LinearLayoutManager viewModelLayoutManager = null;

        // 0xff covers all eight bits, so this check skips the reads only when no flag is set.
        if ((dirtyFlags & 0xffL) != 0) {


        // Bits 0, 3, 4, 6 and 7: the sources of myRecycleView.
        if ((dirtyFlags & 0xd9L) != 0) {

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
                        // Runs even when the model is null, and a null argument drops the observer
                        // held in that slot, so an old model's LiveData stops marking this binding
                        // dirty. These slot numbers must match the cases in onFieldChange.
                        updateLiveDataRegistration(0, viewModelCurrentCount);
                        updateLiveDataRegistration(3, viewModelTotalData);
                        updateLiveDataRegistration(4, viewModelTotalCount);


                    // A null LiveData or an unset value leaves the local null for setData.
                    if (viewModelCurrentCount != null) {
                        // read viewModel.currentCount.getValue()
                        viewModelCurrentCountGetValue = viewModelCurrentCount.getValue();
                    }
                    if (viewModelTotalData != null) {
                        // read viewModel.totalData.getValue()
                        viewModelTotalDataJavaUtilArrayListComDucShulianyixiaViewmodelsProjectMemberItemViewModelViewModelTotalDataGetValue = viewModelTotalData.getValue();
                    }
                    if (viewModelTotalCount != null) {
                        // read viewModel.totalCount.getValue()
                        viewModelTotalCountGetValue = viewModelTotalCount.getValue();
                    }
            }
        // Only a new model or a full invalidation rereads the layout managers and click commands,
        // because they are plain fields rather than LiveData.
        if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutManager2
                        viewModelLayoutManager2 = viewModel.layoutManager2;
                        // read viewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.layoutManager;
                        // read viewModel.onItemClickCommand2
                        viewModelOnItemClickCommand2 = viewModel.onItemClickCommand2;
                    }
            }
        // Bits 1, 2, 5, 6 and 7: the sources of coordinateRecycleView. adapter2 is read here, and
        // the 0xc0 view block relies on that read because 0xe6 contains 0xc0.
        if ((dirtyFlags & 0xe6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentCount2
                        viewModelCurrentCount2 = viewModel.currentCount2;
                        // read viewModel.totalData2
                        viewModelTotalData2 = viewModel.totalData2;
                        // read viewModel.adapter2
                        viewModelAdapter2 = viewModel.adapter2;
                        // read viewModel.totalCount2
                        viewModelTotalCount2 = viewModel.totalCount2;
                    }
                        updateLiveDataRegistration(1, viewModelCurrentCount2);
                        updateLiveDataRegistration(2, viewModelTotalData2);
                        updateLiveDataRegistration(5, viewModelTotalCount2);


                    if (viewModelCurrentCount2 != null) {
                        // read viewModel.currentCount2.getValue()
                        viewModelCurrentCount2GetValue = viewModelCurrentCount2.getValue();
                    }
                    if (viewModelTotalData2 != null) {
                        // read viewModel.totalData2.getValue()
                        viewModelTotalData2JavaUtilArrayListComDucShulianyixiaViewmodelsCoordinateGroupItemViewModelViewModelTotalData2GetValue = viewModelTotalData2.getValue();
                    }
                    if (viewModelTotalCount2 != null) {
                        // read viewModel.totalCount2.getValue()
                        viewModelTotalCount2GetValue = viewModelTotalCount2.getValue();
                    }
            }
        }
        // Adapter and layout manager are set before the click helper receives the same adapter,
        // and this block runs before setData below.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.coordinateRecycleView.setAdapter(viewModelAdapter2);
            this.coordinateRecycleView.setLayoutManager(viewModelLayoutManager2);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.coordinateRecycleView, viewModelOnItemClickCommand2, viewModelAdapter2);
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only on bit 7, so the line manager is installed on the first pass and after
            // each invalidateAll, never on model or data changes.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.coordinateRecycleView, com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0xe6L) != 0) {

            // Arguments go in the order list, adapter, total count, current count; any of them may
            // be null.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.coordinateRecycleView, viewModelTotalData2JavaUtilArrayListComDucShulianyixiaViewmodelsCoordinateGroupItemViewModelViewModelTotalData2GetValue, viewModelAdapter2, viewModelTotalCount2GetValue, viewModelCurrentCount2GetValue);
        }
        if ((dirtyFlags & 0xd9L) != 0) {

            // Same call for myRecycleView, using the values read under mask 0xd9.
            com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter.setData(this.myRecycleView, viewModelTotalDataJavaUtilArrayListComDucShulianyixiaViewmodelsProjectMemberItemViewModelViewModelTotalDataGetValue, viewModelAdapter, viewModelTotalCountGetValue, viewModelCurrentCountGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (1) : viewModel.currentCount
        flag 1 (2) : viewModel.currentCount2
        flag 2 (3) : viewModel.totalData2
        flag 3 (4) : viewModel.totalData
        flag 4 (5) : viewModel.totalCount
        flag 5 (6) : viewModel.totalCount2
        flag 6 (7) : viewModel
        flag 7 (8)  : null
    flag mapping end*/
}
