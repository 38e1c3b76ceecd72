/*
 * Implements the item_dynamic_support binding by mapping the layout into a 2-slot array, with the
 * root ConstraintLayout at 0 and the product image at 1. It passes both to the base constructor
 * and tracks pending work in a dirty-flag word. The constructor ends with invalidateAll, which
 * sets the word and schedules executeBindings. executeBindings takes and clears the word under the
 * object lock, which makes hasPendingBindings return false.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ItemDynamicSupportBindingImpl extends ItemDynamicSupportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the product image is listed, at slot 1; the root needs no entry because mapBindings
        // always puts it at slot 0.
        sViewsWithIds.put(R.id.productIv, 1);
    }
    /**
     * -1L sets all 64 bits, so the binding reports pending work from the moment the field is
     * initialised.
     */
    private long mDirtyFlags = -1L;

    public ItemDynamicSupportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 2 matches the one id in sViewsWithIds plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDynamicSupportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            );
        // Clears the root's tag once it has been mapped; rootLayout is usable here because super
        // has already stored it.
        this.rootLayout.setTag(null);
        // Records this binding on the root so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces whatever bits were set before, leaving exactly one pending bit.
                mDirtyFlags = 0x2L;
        }
        // Only schedules the pass; executeBindings runs later, so repeated calls before then cost
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit survives; cleared only by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is cast to DynamicItemProductModel, and a wrong type throws ClassCastException; any
        // other id is rejected by returning false.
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
        // Keeps the reference for getViewModel without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the same lock that invalidateAll uses, so bits set after
        // this point remain for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
