/*
 * Concrete binding for activity_personal_timetable that only finds views: no expressions are
 * bound, so it watches no fields and executeBindings updates nothing. The constructor maps nine
 * slots, assigns the base fields and calls invalidateAll. That sets the single dirty bit and
 * schedules a rebind that only clears it. setVm stores the view model without triggering a rebind.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityPersonalTimetableBindingImpl extends ActivityPersonalTimetableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are the id-mapped views; slot 0 is the root LinearLayout, found by its
        // binding tag.
        sViewsWithIds.put(R.id.titlebarView, 1);
        sViewsWithIds.put(R.id.head_time_ll, 2);
        sViewsWithIds.put(R.id.head_time_year, 3);
        sViewsWithIds.put(R.id.head_time_month, 4);
        sViewsWithIds.put(R.id.head_time_arrow, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.add_event, 7);
        sViewsWithIds.put(R.id.mask, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPersonalTimetableBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalTimetableBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the slots are passed in the base constructor's alphabetical order,
        // for example bindings[8] as mask and bindings[6] as recycler.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only dirty bit; executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // The variable id here is 1 rather than the 2 used for viewModel in the other bindings,
        // since ids are assigned per variable name.
        if (1 == variableId) {
            setVm((com.zenredex.shulianyixia.viewmodels.PersonalTimetableVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.zenredex.shulianyixia.viewmodels.PersonalTimetableVM Vm) {
        // Only assigns the field; no view reads vm, so nothing is marked dirty.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting the flags is the whole rebind, after which hasPendingBindings returns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
