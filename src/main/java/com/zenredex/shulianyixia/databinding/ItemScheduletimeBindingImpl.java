/*
 * Concrete binding for the schedule time row. It finds three views, passes the time text and the
 * right image to the parent class, and keeps the root RelativeLayout. One dirty-flag word under
 * the instance lock records pending work. invalidateAll sets it and schedules a rebind,
 * hasPendingBindings tests it, and executeBindings clears it without writing any view, so the
 * model never reaches the screen through this class.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ScheduleTimeItemViewModel;

public class ItemScheduletimeBindingImpl extends ItemScheduletimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these two ids take slots 1 and 2 in the three-slot array.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.right_iv, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemScheduletimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of three covers the root plus the two id-mapped views; it must grow with
        // any view added to the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemScheduletimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes rightIv and slot 1 becomes time, the reverse of the field order, so the
        // casts follow the table rather than the parameter list.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queued after all fields are set, so the first pass runs on a fully wired binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-invalidation bit 0x2, dropping any earlier
                // value.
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
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((ScheduleTimeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScheduleTimeItemViewModel ViewModel) {
        // Only assigns the field: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock; nothing reads the snapshot afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
}
