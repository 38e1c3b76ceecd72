/*
 * Writes a project's name and detailed address into the two texts of a project row. The
 * constructor finds four views by tag or id, gives them to the parent and schedules a first pass,
 * and setViewModel and invalidateAll add dirty bits and schedule more passes. Each pass copies and
 * clears the bits, reads viewModel.entity once and sets both texts from it, clearing them when the
 * model or its entity is null.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

/**
 * Binds one project row: address shows the project name and content its detailed address.
 * The adapter loads the cover and sets the role badge.
 */
public class ItemProjectBindingImpl extends ItemProjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // address and content carry expressions and are found by their tags (slots 1 and 2).
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 come after the tag slots 1 and 2, so the array needs five entries in all.
        sViewsWithIds.put(R.id.left_iv, 3);
        sViewsWithIds.put(R.id.position, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemProjectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, two tagged texts and two images mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProjectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's argument order: address, content, left_iv, position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views found by binding tags have their tags cleared; the two images are found by
        // id, and their tags are not touched.
        this.address.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops any pending bits in favour of the refresh bit alone, which still passes
                // the 0x3 mask in executeBindings.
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
        // Only id 2 is accepted; other ids return false, and a value of another class throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits that are already pending: after construction the flags are 0x2, and
            // this makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies any property listeners on this binding about id 2 before the pass runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setViewModel during the pass
            // sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenredex.shulianyixia.viewmodels.ProjectItemViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.entities.MineProjectEntity viewModelEntity = null;
        java.lang.String viewModelEntityName = null;
        java.lang.String viewModelEntityDetailAddress = null;

        // Example: a model set after construction leaves the flags at 0x3, and 0x3 & 0x3 is
        // nonzero, so both texts are recomputed and written; a pass with flags 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                // Both strings come from the same entity read, so the two texts belong to one
                // project; if the entity is null both stay null and both texts are cleared.
                if (viewModelEntity != null) {
                    // read viewModel.entity.name
                    viewModelEntityName = viewModelEntity.getName();
                    // read viewModel.entity.detailAddress
                    viewModelEntityDetailAddress = viewModelEntity.getDetailAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Nothing listens to the entity, so a name changed on it later appears only after
            // another setViewModel or invalidateAll.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelEntityName);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelEntityDetailAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
