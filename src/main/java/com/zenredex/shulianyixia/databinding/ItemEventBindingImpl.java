/*
 * Implements the item_event binding. It maps the layout into a 12-slot array, the root
 * LinearLayout at 0 and eleven id'd views at 1 to 11, and reorders those slots into the base
 * constructor's argument order. It keeps a dirty-flag word: invalidateAll sets it and schedules
 * executeBindings, executeBindings clears it under the object lock, and hasPendingBindings reads
 * it. setVariable accepts a single variable id and forwards it to setViewModel.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ItemEventBindingImpl extends ItemEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the views' layout order, 1 to 11; any view added to the layout needs an id
        // here, a larger array size and a matching cast below.
        sViewsWithIds.put(R.id.item_event_head_rl, 1);
        sViewsWithIds.put(R.id.node, 2);
        sViewsWithIds.put(R.id.eventState, 3);
        sViewsWithIds.put(R.id.event, 4);
        sViewsWithIds.put(R.id.task, 5);
        sViewsWithIds.put(R.id.clock1, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.clock2, 8);
        sViewsWithIds.put(R.id.eventUserRResponse, 9);
        sViewsWithIds.put(R.id.myRecycleView, 10);
        sViewsWithIds.put(R.id.hasMore, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set initially, so pending bindings are reported even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemEventBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven ids in sViewsWithIds plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave that id: R.id.clock1 maps to 6, so
        // bindings[6] becomes the clock1 argument, and R.id.clock2 maps to 8 for the second
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the layout's root LinearLayout, kept privately since the base class has no
        // field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that mapping is done.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the library can return it for that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with the single bit 0x2; the lock keeps this from
                // interleaving with executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Defers the pass to a later frame, merging multiple invalidations.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero word means a pass is owed; executeBindings is the only place that zeroes
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled and is cast to EventItemModel, which throws ClassCastException for
        // another type; any other id returns false with nothing changed.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.EventItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.EventItemModel ViewModel) {
        // Keeps the reference for getViewModel; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor got 0 local fields, so there is nothing observed whose change could
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the word together under the lock means any invalidation that comes
        // afterwards starts a fresh set of bits instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
