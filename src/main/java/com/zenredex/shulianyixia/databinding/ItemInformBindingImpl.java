/*
 * Connects an inflated list-item view tree to the fields of ItemInformBinding. A static table
 * gives each view id a slot index, mapBindings fills an array of 12 views from the root, and the
 * private constructor casts each slot into the matching superclass field. A
 * ProjectDynamicEntityViewModel can be stored through setVariable or setViewModel. executeBindings
 * makes no view updates here and only consumes the dirty bits, which are read and written inside
 * synchronized(this).
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ItemInformBindingImpl extends ItemInformBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, and the eleven ids below take slots 1 through 11; each slot
        // number must match the array index the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userSculpture, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.item_inform_score, 3);
        sViewsWithIds.put(R.id.userProfession, 4);
        sViewsWithIds.put(R.id.dynamicRecyclerView, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.more, 7);
        sViewsWithIds.put(R.id.item_inform_like_ll, 8);
        sViewsWithIds.put(R.id.supportRecycleview, 9);
        sViewsWithIds.put(R.id.item_inform_comment_ll, 10);
        sViewsWithIds.put(R.id.commentRcy, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemInformBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 12 covers slot 0 for the root plus the eleven id slots, so bindings[11]
        // (commentRcy) is the last valid index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemInformBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared right after it was read as slot 0; setRootTag then stores this
        // binding on the root so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones starting value or any earlier bits
                // are replaced by the single bit 0x2, and hasPendingBindings stays true until
                // executeBindings clears it.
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
        // Only variable id 2 is recognised and any other id returns false; a value of the wrong
        // type for id 2 throws ClassCastException at the cast.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel ViewModel) {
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
            // Copy and zero happen in one locked step, so a flag raised by another thread after
            // this point is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
