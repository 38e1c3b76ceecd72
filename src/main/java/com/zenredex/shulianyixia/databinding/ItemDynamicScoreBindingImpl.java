/*
 * Implements the item_dynamic_score binding: it finds the layout's views once, hands them to the
 * base class fields and keeps a dirty-flag word that tells the library whether a binding pass is
 * owed. The constructor maps the view tree into a 3-slot array, with the root at 0 and the two
 * id'd views at 1 and 2. It then tags the root with this binding and calls invalidateAll, which
 * schedules executeBindings. executeBindings copies and clears the flags under the object lock,
 * and hasPendingBindings reports whether any flag is still set.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ItemDynamicScoreBindingImpl extends ItemDynamicScoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id its slot in the bindings array, so the name TextView lands at 1 and
        // the RatingBar at 2; these slots must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_dynamic_score_name, 1);
        sViewsWithIds.put(R.id.item_dynamic_score_rattingBar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1L, which has all 64 bits set, so hasPendingBindings is already true before the
     * constructor's invalidateAll narrows the word to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemDynamicScoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 3 entries: one for each id in
        // sViewsWithIds, plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDynamicScoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RatingBar) bindings[2]
            );
        // Slot 0 holds the layout's root, cast to the LinearLayout it is declared as.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has found the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag word is guarded by this lock because executeBindings and invalidation may run
        // on different threads.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now, so several
        // invalidations before that frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; once executeBindings has zeroed the word,
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted and is cast to DynamicScoreItemViewModel, so a value of another
        // type throws ClassCastException; any other id changes nothing and returns false.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.DynamicScoreItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.DynamicScoreItemViewModel ViewModel) {
        // Stores the reference that getViewModel returns; no dirty bit is set and no rebind is
        // requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no observed field exists, so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means an invalidation that arrives
        // afterwards sets fresh bits and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
