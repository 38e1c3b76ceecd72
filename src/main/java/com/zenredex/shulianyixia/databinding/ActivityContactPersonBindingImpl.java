/*
 * Connects the contact-person view tree to the fields of its binding. The static table maps four
 * view ids to slots in the array that mapBindings fills, and the private constructor casts those
 * slots into the superclass fields. invalidateAll then schedules a first pass. A ContactViewModel
 * given through setVariable or setViewModel is only stored, because executeBindings just takes and
 * clears the dirty flags and writes nothing to any view.
 */
package com.zenredex.shulianyixia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityContactPersonBindingImpl extends ActivityContactPersonBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot in the bindings array. Slot 0 holds the root LinearLayout, so the
        // ids start at 1, and the array size of 5 passed below covers slots 0 to 4.
        sViewsWithIds.put(R.id.titlebarView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.quickSideBarTipsView, 3);
        sViewsWithIds.put(R.id.quickSideBarView, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityContactPersonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityContactPersonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing on the view model is observed. Slots are passed
        // in the superclass parameter order, not slot order: quickSideBarTipsView, from slot 3,
        // comes first.
        super(bindingComponent, root, 0
            , (com.bigkoo.quicksidebar.QuickSideBarTipsView) bindings[3]
            , (com.bigkoo.quicksidebar.QuickSideBarView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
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
                // Replaces the all-ones start value of mDirtyFlags. Any nonzero value makes
                // hasPendingBindings report true until executeBindings resets the flags to 0.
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
        // variable id 2 is the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ContactViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
