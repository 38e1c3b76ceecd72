/*
 * Concrete binding for item_calendar_dynamic_support: the constructor finds the root linear layout
 * and productIv, passes them to ItemCalendarDynamicSupportBinding, and marks a rebind as pending.
 * The pending state lives in mDirtyFlags under synchronized(this). invalidateAll sets it and asks
 * for a rebind, and executeBindings clears it without writing any view property. setViewModel only
 * stores the model reference.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ItemCalendarDynamicSupportBindingImpl extends ItemCalendarDynamicSupportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only productIv needs an id entry; it lands in slot 1, while slot 0 is the root found
        // through its layout tag.
        sViewsWithIds.put(R.id.productIv, 1);
    }

    private long mDirtyFlags = -1L;

    public ItemCalendarDynamicSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCalendarDynamicSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes productIv and slot 0 becomes rootLayout; the order of these casts must
        // follow the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // A model of another type passed with id 2 throws ClassCastException; other ids leave the
        // model unchanged and return false.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.DynamicItemProductModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.DynamicItemProductModel ViewModel) {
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
            mDirtyFlags = 0;
        }
    }
}
