/*
 * Concrete fragment_house_owner binding that maps sixteen id-tagged views into a seventeen-slot
 * array via mapBindings. Slot 0 is reserved for the root RelativeLayout, which is kept privately
 * as mboundView0. The constructor hands the other slots to the parent in its alphabetical
 * parameter order, stores itself on the root and marks itself dirty. With no variable and no
 * observed field, executeBindings only clears the flag word under the lock.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class FragmentHouseOwnerBindingImpl extends FragmentHouseOwnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is kept for the root, which has no id entry, so the id-mapped views take 1
        // through 16, each matching a bindings[] cast in the private constructor.
        sViewsWithIds.put(R.id.coordinatorLayout, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.project_name, 4);
        sViewsWithIds.put(R.id.project_schedule, 5);
        sViewsWithIds.put(R.id.project_profession, 6);
        sViewsWithIds.put(R.id.project_member_recycler, 7);
        sViewsWithIds.put(R.id.project_totalMember, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.more, 10);
        sViewsWithIds.put(R.id.comment, 11);
        sViewsWithIds.put(R.id.change_project, 12);
        sViewsWithIds.put(R.id.toolbar_title, 13);
        sViewsWithIds.put(R.id.framelayout, 14);
        sViewsWithIds.put(R.id.empty_rl, 15);
        sViewsWithIds.put(R.id.empty_img, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentHouseOwnerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are needed: the root plus the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHouseOwnerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order: bindings[2]
        // (app_bar) goes first as appBar, while bindings[1] goes fourth as coordinatorLayout.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.support.design.widget.CoordinatorLayout) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[9]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // The root RelativeLayout has no field in the parent class, so this subclass holds it
        // itself.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit 0x1 is enough to make hasPendingBindings return true until
                // the next pass clears it.
                mDirtyFlags = 0x1L;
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
        // Every variable id gets true and nothing is stored, as this binding declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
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
        // Only takes and clears the flag word under the lock; no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
