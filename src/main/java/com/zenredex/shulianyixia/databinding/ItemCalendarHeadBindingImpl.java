/*
 * Binds one schedule row to a CalendarItemHeadViewModel by writing the title of the model's entity
 * into a text view. The constructor maps four slots, passes the title, state and time views to
 * ItemCalendarHeadBinding and schedules a first pass. setViewModel and invalidateAll set bits in
 * mDirtyFlags under the instance lock. executeBindings consumes those bits and follows model to
 * entity to title, checking for null at each step. It then sets the text through the library's
 * TextViewBindingAdapter.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

/**
 * Binds one schedule row: navigationTag shows the event title. The adapter sets the time,
 * the state badge and the title colour itself.
 */
public class ItemCalendarHeadBindingImpl extends ItemCalendarHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // navigationTag carries the title expression and is found by its tag (slot 1).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.state, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCalendarHeadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root at 0, the tagged title view at 1, time at 2 and state at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCalendarHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is title, state, time, so slot 3 comes before slot 2 here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask used by executeBindings, so the first pass writes
                // the title.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or after any set until the next pass clears the bits.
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
     * Only id 2 is handled and other ids return false. A value that is not a
     * CalendarItemHeadViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model bit so the title is re-read from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Returns false. The title is read once per pass, so a later change to the entity's title
     * shows only after setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so bits set during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.entities.ScheduleMineEventEntity viewModelEntity = null;
        java.lang.String viewModelEntityTitle = null;

        // Example: a fresh binding has bits 0x2, and 0x2 & 0x3 = 2, so the title is read. With no
        // bits set, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                // A null model or a null entity leaves the title null, and that null is still
                // passed to the adapter.
                if (viewModelEntity != null) {
                    // read viewModel.entity.title
                    viewModelEntityTitle = viewModelEntity.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.navigationTag, viewModelEntityTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
