/*
 * Concrete binding for the schedule-time layout. A static table maps each view id to a slot in an
 * array, mapBindings fills that array by walking the root view, and the private constructor passes
 * the slots to the parent in the parent's field order. Pending work is tracked in mDirtyFlags
 * under the instance lock: invalidateAll sets a bit and asks for a rebind, hasPendingBindings
 * reads the flags, and executeBindings clears them. No variable is accepted, and executeBindings
 * writes to no view.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityChooseScheduleTimeBindingImpl extends ActivityChooseScheduleTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1. For example, R.id.end_time maps to 7, so
        // its TextView lands in bindings[7] and is passed as the endTime argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 1);
        sViewsWithIds.put(R.id.start_time, 2);
        sViewsWithIds.put(R.id.choose_start_time, 3);
        sViewsWithIds.put(R.id.start_year, 4);
        sViewsWithIds.put(R.id.start_hour, 5);
        sViewsWithIds.put(R.id.start_minute, 6);
        sViewsWithIds.put(R.id.end_time, 7);
        sViewsWithIds.put(R.id.choose_end_time, 8);
        sViewsWithIds.put(R.id.end_year, 9);
        sViewsWithIds.put(R.id.end_hour, 10);
        sViewsWithIds.put(R.id.end_minute, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the single bit
     * 0x1 before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChooseScheduleTimeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the eleven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityChooseScheduleTimeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (liuyongxiang.robert.com.testtime.wheelview.WheelView) bindings[10]
            , (liuyongxiang.robert.com.testtime.wheelview.WheelView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (liuyongxiang.robert.com.testtime.wheelview.WheelView) bindings[9]
            , (liuyongxiang.robert.com.testtime.wheelview.WheelView) bindings[5]
            , (liuyongxiang.robert.com.testtime.wheelview.WheelView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (liuyongxiang.robert.com.testtime.wheelview.WheelView) bindings[4]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[1]
            );
        // Clears the root's layout tag once its slot has been read; setRootTag then links the root
        // view back to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings is true right after construction and the
        // first pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The long flag is read and written only under this lock, because Java does not guarantee
        // that a long write is atomic across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and value, but this binding has no variable field, so the value
        // is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no observed field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step. A request that arrives afterwards
            // sets a fresh bit instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
