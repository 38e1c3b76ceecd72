/*
 * Connects an item_myproject3 tree to ItemMyproject3Binding and pushes view-model data into it.
 * Only the three ImageViews are found by id, while mapBindings locates address and content (slots
 * 1 and 2) through their view tags, which the constructor then clears. setViewModel stores the
 * model, raises flag 0x1 and requests a rebind. executeBindings then writes the entity's name and
 * joined location text into the two TextViews, with mDirtyFlags carrying requests between calls
 * under synchronized(this).
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ItemMyproject3BindingImpl extends ItemMyproject3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are absent here because address and content are located by tag, so the
        // table only lists views without one.
        sViewsWithIds.put(R.id.left_iv, 3);
        sViewsWithIds.put(R.id.position, 4);
        sViewsWithIds.put(R.id.right_iv, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemMyproject3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, address and content at 1 and 2, then left_iv, position and
        // right_iv at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMyproject3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Clearing the tags after mapping leaves address and content with no tag left over from
        // the lookup.
        this.address.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is set, but executeBindings tests the mask 0x3, so a full
                // invalidate still rewrites both TextViews.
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
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectItem2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectItem2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any bit already pending, and flag 0 marks the model as changed, which
            // the 0x3 test in executeBindings picks up.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 2, the same id setVariable accepts, changed before the
        // rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityDetailAddress = null;
        com.zenredex.shulianyixia.viewmodels.ProjectItem2ViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityRegion = null;
        java.lang.String viewModelEntityCity = null;
        java.lang.String viewModelEntityName = null;
        java.lang.String viewModelEntityProvince = null;
        com.zenredex.shulianyixia.entities.MineProjectEntity viewModelEntity = null;
        java.lang.String viewModelEntityProvinceViewModelEntityCity = null;
        java.lang.String viewModelEntityProvinceViewModelEntityCityViewModelEntityRegion = null;
        java.lang.String viewModelEntityProvinceViewModelEntityCityViewModelEntityRegionViewModelEntityDetailAddress = null;

        // Mask 0x3 covers flag 0 (new model) and flag 1 (invalidateAll); with neither set, the
        // strings stay null and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }


                // A null model or entity leaves all five strings null, and the view text is then
                // set from those values.
                if (viewModelEntity != null) {
                    // read viewModel.entity.city
                    viewModelEntityCity = viewModelEntity.getCity();
                    // read viewModel.entity.region
                    viewModelEntityRegion = viewModelEntity.getRegion();
                    // read viewModel.entity.province
                    viewModelEntityProvince = viewModelEntity.getProvince();
                    // read viewModel.entity.name
                    viewModelEntityName = viewModelEntity.getName();
                    // read viewModel.entity.detailAddress
                    viewModelEntityDetailAddress = viewModelEntity.getDetailAddress();
                }


                // Concatenation turns each null part into the text null and adds no separators.
                // For example, province A, city B, region C and detail D end up as ABCD.
                viewModelEntityProvinceViewModelEntityCity = viewModelEntityProvince + viewModelEntityCity;


                viewModelEntityProvinceViewModelEntityCityViewModelEntityRegion = viewModelEntityProvinceViewModelEntityCity + viewModelEntityRegion;


                viewModelEntityProvinceViewModelEntityCityViewModelEntityRegionViewModelEntityDetailAddress = viewModelEntityProvinceViewModelEntityCityViewModelEntityRegion + viewModelEntityDetailAddress;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The entity name goes into the address view, while the joined location string goes
            // into content.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelEntityName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelEntityProvinceViewModelEntityCityViewModelEntityRegionViewModelEntityDetailAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
