/*
 * Keeps the schedule-build-time screen's two recycler lists in step with the view model. The
 * constructor maps eight views, clears their binding tags and calls invalidateAll. setViewModel
 * and the six LiveData callbacks each set one bit in mDirtyFlags; the callbacks return true so the
 * base class schedules a rebind. executeBindings takes and clears those bits under the lock and
 * re-reads only the view-model members whose masks are hit. It then re-registers the LiveData
 * observers and pushes adapters, layout managers, click commands and data into myRecycleView and
 * myRecycleView2.
 */
package com.zenredex.shulianyixia.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.viewadapter.recyclerview.LineManagers;
import com.zenredex.shulianyixia.binding.viewadapter.recyclerview.ViewAdapter;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ScheduleBuildTimeViewModel;
import com.zenredex.shulianyixia.viewmodels.ScheduleTimeItemViewModel;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;

public class ActivityScheduleBuildTimeBindingImpl extends ActivityScheduleBuildTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are looked up by id here. Slot 0 is the root, and
        // slots 1 and 2, the two recycler views, are found by their layout tags.
        sViewsWithIds.put(R.id.titlebarView, 3);
        sViewsWithIds.put(R.id.calendarLayout, 4);
        sViewsWithIds.put(R.id.calendarView, 5);
        sViewsWithIds.put(R.id.nestScrollView, 6);
        sViewsWithIds.put(R.id.bottom_ly, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityScheduleBuildTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the two recycler views and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleBuildTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match the LiveData ids 0 to 5 used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[7]
            , (CalendarLayout) bindings[4]
            , (CalendarView) bindings[5]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[2]
            , (NestedScrollView) bindings[6]
            , (TitlebarView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that were used to find the expression-bound views, so they no longer
        // carry binding markers.
        this.myRecycleView.setTag(null);
        this.myRecycleView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the flag mapped to no member, and every mask in executeBindings (0xd9,
                // 0xc0, 0xe6 and 0x80) includes it. A full invalidate therefore refreshes both
                // lists, their adapters and the line managers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, from a change until the next executeBindings
            // clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view-model variable; any other id returns false.
        if (2 == variableId) {
            setViewModel((ScheduleBuildTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScheduleBuildTimeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 marks a new view model. It is in every mask except the 0x80-only line-manager
            // block, so swapping models re-reads all members and re-registers all six observers.
            mDirtyFlags |= 0x40L;
        }
        // Uses the same id 2 that setVariable accepts for the view model, so listeners on this
        // binding's viewModel property are told of the change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id given to updateLiveDataRegistration for that LiveData.
        // Returning true tells the base class a rebind is needed, and an unknown id returns false,
        // so the event is dropped.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentCount((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentCount2((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalData2((MutableLiveData<ArrayList<ScheduleTimeItemViewModel>>) object, fieldId);
            case 3 :
                return onChangeViewModelTotalData((MutableLiveData<ArrayList<ScheduleTimeItemViewModel>>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalCount((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelTotalCount2((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount(MutableLiveData<Integer> ViewModelCurrentCount, int fieldId) {
        // LiveData changes arrive with field id 0. Bit 0x1 falls in mask 0xd9, so only the first
        // list is refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCount2(MutableLiveData<Integer> ViewModelCurrentCount2, int fieldId) {
        // Bit 0x2 is outside 0xd9 and 0xc0 and inside 0xe6, so only the second list is refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTotalData2(MutableLiveData<ArrayList<ScheduleTimeItemViewModel>> ViewModelTotalData2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 belongs to the second list's mask 0xe6.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTotalData(MutableLiveData<ArrayList<ScheduleTimeItemViewModel>> ViewModelTotalData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x8 belongs to the first list's mask 0xd9.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(MutableLiveData<Integer> ViewModelTotalCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x10 belongs to the first list's mask 0xd9.
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount2(MutableLiveData<Integer> ViewModelTotalCount2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x20 belongs to the second list's mask 0xe6.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelCurrentCountValue = null;
        Integer viewModelCurrentCount2Value = null;
        Integer viewModelTotalCount2Value = null;
        Integer viewModelTotalCountValue = null;
        MutableLiveData<Integer> viewModelCurrentCount2 = null;
        LinearLayoutManager viewModelLayoutManager2 = null;
        ScheduleBuildTimeViewModel viewModel = mViewModel;
        MutableLiveData<ArrayList<ScheduleTimeItemViewModel>> viewModelTotalData2 = null;
        BindingCommand<Integer> viewModelOnItemClickCommand = null;
        BindingCommand<Integer> viewModelOnItemClickCommand2 = null;
        MutableLiveData<Integer> viewModelTotalCount2 = null;
        ArrayList<ScheduleTimeItemViewModel> viewModelTotalData2Value = null;
        ArrayList<ScheduleTimeItemViewModel> viewModelTotalDataValue = null;
        ScheduleBuildTimeViewModel.QuickAdapter2 viewModelAdapter2 = null;
        MutableLiveData<Integer> viewModelTotalCount = null;
        LinearLayoutManager viewModelLayoutManager = null;
        MutableLiveData<Integer> viewModelCurrentCount = null;
        MutableLiveData<ArrayList<ScheduleTimeItemViewModel>> viewModelTotalData = null;
        ScheduleBuildTimeViewModel.QuickAdapter viewModelAdapter = null;

        // 0xff covers all eight flags; with none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xd9 is 0x80|0x40|0x10|0x8|0x1: a full invalidate, a new view model, or a change to
            // totalCount, totalData or currentCount.
            if ((dirtyFlags & 0xd9L) != 0) {

                    // With a null view model these members stay null, the registrations below drop
                    // any earlier observers, and setData receives nulls.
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
                    // Registering again on every pass moves the observer to the new LiveData
                    // object when the view model or its fields were replaced. The slot ids must
                    // match the onFieldChange cases.
                    updateLiveDataRegistration(0, viewModelCurrentCount);
                    updateLiveDataRegistration(3, viewModelTotalData);
                    updateLiveDataRegistration(4, viewModelTotalCount);


                        // getValue() is null until a value is set, so the counts and the list
                        // passed to setData can be null.
                        if (viewModelCurrentCount != null) {
                            // read viewModel.currentCount.getValue()
                            viewModelCurrentCountValue = viewModelCurrentCount.getValue();
                        }

                        if (viewModelTotalData != null) {
                            // read viewModel.totalData.getValue()
                            viewModelTotalDataValue = viewModelTotalData.getValue();
                        }

                        if (viewModelTotalCount != null) {
                            // read viewModel.totalCount.getValue()
                            viewModelTotalCountValue = viewModelTotalCount.getValue();
                        }
            }
            // Adapters, layout managers and click commands are plain fields, not LiveData, so they
            // are read only on a full invalidate or a new view model (0xc0).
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
            // 0xe6 is 0x80|0x40|0x20|0x4|0x2, the second list's version of 0xd9. For example, a
            // totalCount2 change sets 0x20, which misses 0xd9 and 0xc0, so only this block and the
            // final setData for myRecycleView2 run.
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
                            viewModelCurrentCount2Value = viewModelCurrentCount2.getValue();
                        }

                        if (viewModelTotalData2 != null) {
                            // read viewModel.totalData2.getValue()
                            viewModelTotalData2Value = viewModelTotalData2.getValue();
                        }

                        if (viewModelTotalCount2 != null) {
                            // read viewModel.totalCount2.getValue()
                            viewModelTotalCount2Value = viewModelTotalCount2.getValue();
                        }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The click helper gets the same adapter that was just installed on each list, pairing
            // each list with its own command.
            this.myRecycleView.setAdapter(viewModelAdapter);
            this.myRecycleView.setLayoutManager(viewModelLayoutManager);
            ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView, viewModelOnItemClickCommand, viewModelAdapter);
            this.myRecycleView2.setAdapter(viewModelAdapter2);
            this.myRecycleView2.setLayoutManager(viewModelLayoutManager2);
            ViewAdapter.OnScrollListener.onNormalRecycleItemClickListener(this.myRecycleView2, viewModelOnItemClickCommand2, viewModelAdapter2);
        }
        // Runs only after invalidateAll (0x80), after the layout managers from the view model have
        // been set. A new view model alone does not apply these line managers again.
        if ((dirtyFlags & 0x80L) != 0) {

            ViewAdapter.setLineManager(this.myRecycleView, LineManagers.cutsomerVerticalLayoutManager(1));
            ViewAdapter.setLineManager(this.myRecycleView2, LineManagers.cutsomerVerticalLayoutManager(1));
        }
        if ((dirtyFlags & 0xd9L) != 0) {

            // Passes the list, its adapter, and the total and current counts read above; any of
            // them may be null.
            ViewAdapter.setData(this.myRecycleView, viewModelTotalDataValue, viewModelAdapter, viewModelTotalCountValue, viewModelCurrentCountValue);
        }
        if ((dirtyFlags & 0xe6L) != 0) {

            ViewAdapter.setData(this.myRecycleView2, viewModelTotalData2Value, viewModelAdapter2, viewModelTotalCount2Value, viewModelCurrentCount2Value);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.currentCount2
        flag 2 (0x4L): viewModel.totalData2
        flag 3 (0x8L): viewModel.totalData
        flag 4 (0x10L): viewModel.totalCount
        flag 5 (0x20L): viewModel.totalCount2
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
