/*
 * Implements the item_eventdetail_time binding. It maps the layout into a 4-slot array, with the
 * root ConstraintLayout at 0 and createBy, note_tv and note_iv at 1, 2 and 3, then feeds those
 * slots to the base constructor in its argument order. A dirty-flag word, set by invalidateAll and
 * cleared by executeBindings under the object lock, tells hasPendingBindings whether a pass is
 * owed. invalidateAll runs once at the end of construction.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ItemEventdetailTimeBindingImpl extends ItemEventdetailTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order: createBy 1, note_tv 2, note_iv 3. They differ from the base
        // constructor's argument order, so the casts below pick them out of sequence.
        sViewsWithIds.put(R.id.createBy, 1);
        sViewsWithIds.put(R.id.note_tv, 2);
        sViewsWithIds.put(R.id.note_iv, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * -1L sets every bit, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemEventdetailTimeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the three ids in sViewsWithIds plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEventdetailTimeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants createBy, noteIv, noteTv: slot 1 for createBy, then slot 3
        // for the ImageView, since note_iv maps to 3, and slot 2 for the TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the layout's root ConstraintLayout, held here because the base class has no
        // field for it.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Removes the root's tag after mapping has located it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the library can find it again from that view.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the word to 0x2 under the lock, discarding any earlier bits.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings on a later frame rather than calling it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted and is cast to EventDetailTimeItemViewModel, which throws
        // ClassCastException on a wrong type; other ids return false.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.EventDetailTimeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.EventDetailTimeItemViewModel ViewModel) {
        // Stores the model for getViewModel; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the constructor passed 0, so this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps later invalidations intact
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
