/*
 * Concrete binding for the project detail layout. It locates the eleven id-bearing views plus the
 * root LinearLayout and hands them to the abstract parent. It also keeps the dirty-flag
 * bookkeeping that decides whether a rebind is pending. The static table maps each view id to its
 * slot in the array that mapBindings fills, and the private constructor casts each slot to its
 * field type. The view model is only stored, and executeBindings clears the pending flags without
 * writing to any view.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityProjectDetailSecondBindingImpl extends ActivityProjectDetailSecondBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings[...] indices cast in the private constructor.
        // Slot 0 is kept for the root, which is why numbering starts at 1 and mapBindings is asked
        // for 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 1);
        sViewsWithIds.put(R.id.titles, 2);
        sViewsWithIds.put(R.id.modify_name, 3);
        sViewsWithIds.put(R.id.address, 4);
        sViewsWithIds.put(R.id.budget, 5);
        sViewsWithIds.put(R.id.area, 6);
        sViewsWithIds.put(R.id.type, 7);
        sViewsWithIds.put(R.id.style, 8);
        sViewsWithIds.put(R.id.needTitle, 9);
        sViewsWithIds.put(R.id.description, 10);
        sViewsWithIds.put(R.id.housePlan, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProjectDetailSecondBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 12-slot array using the id table. No
        // included layouts are declared, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityProjectDetailSecondBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this layout observes no fields, which matches the
        // empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag left on the root for mapping, then setRootTag stores this binding
        // on root so a later bind(view) can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs on the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 (0x2) outright instead of OR-ing it in, so it replaces any other
                // pending bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectInformationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectInformationDetailViewModel ViewModel) {
        // Only the reference is stored here: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock the writers use means a flag set concurrently is
        // either consumed in this pass or left for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
