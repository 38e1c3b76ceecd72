/*
 * Binds a schedule project row: the view model's mineProjectEntity supplies the text of two
 * TextViews, while three image views are only looked up. setViewModel stores the model, sets dirty
 * bit 0x1, notifies listeners of property 2 and schedules a rebind. The scheduled executeBindings
 * takes the flags, and when the model bit or the full-invalidation bit 0x2 is set, it recomputes
 * both strings and writes them. Every flag access goes through the instance lock, and view updates
 * happen in executeBindings rather than in the setter.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.entities.MineProjectEntity;
import com.zenredex.shulianyixia.viewmodels.ScheduleProjectItemViewModel;

public class ItemScheduleprojectBindingImpl extends ItemScheduleprojectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image views get ids here; slots 1 and 2, for the two text views, are found by
        // mapBindings through their view tags, and slot 0 is the root in the six-slot array.
        sViewsWithIds.put(R.id.left_iv, 3);
        sViewsWithIds.put(R.id.position, 4);
        sViewsWithIds.put(R.id.right_iv, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemScheduleprojectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemScheduleprojectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never triggers a rebind; the casts follow
        // the slot numbers, with the tagged text views at 1 and 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            );
        // Clears the tags that the lookup used, once the two text views are held in fields.
        this.address.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queued last, after all fields are assigned, so the first executeBindings sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which executeBindings treats like a model
                // change through its 0x3 mask.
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
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setViewModel((ScheduleProjectItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScheduleProjectItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The model bit is set under the lock before the rebind is scheduled, so the next
        // executeBindings sees it even if a pass is already queued.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 that the model changed, then schedules a rebind.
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
            // Snapshot and clear happen atomically; changes that arrive after this point set fresh
            // bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTopTitleContent = null;
        MineProjectEntity viewModelMineProjectEntity = null;
        String viewModelMineProjectEntityName = null;
        String viewModelMineProjectEntityDetailAddress = null;
        String viewModelMineProjectEntityRegion = null;
        String viewModelMineProjectEntityCity = null;
        // Reads the field once into a local, so every value below comes from the same model even
        // if setViewModel runs meanwhile.
        ScheduleProjectItemViewModel viewModel = mViewModel;

        // Mask 0x3 covers both the model bit and the invalidate bit, so either a new model or
        // invalidateAll recomputes the text.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the entity null, and then every string read below stays
                // null.
                if (viewModel != null) {
                    // read viewModel.mineProjectEntity
                    viewModelMineProjectEntity = viewModel.mineProjectEntity;
                }

                if (viewModelMineProjectEntity != null) {
                    // read viewModel.mineProjectEntity.province
                    viewModelTopTitleContent = viewModelMineProjectEntity.getProvince();
                    // read viewModel.mineProjectEntity.name
                    viewModelMineProjectEntityName = viewModelMineProjectEntity.getName();
                    // read viewModel.mineProjectEntity.detailAddress
                    viewModelMineProjectEntityDetailAddress = viewModelMineProjectEntity.getDetailAddress();
                    // read viewModel.mineProjectEntity.region
                    viewModelMineProjectEntityRegion = viewModelMineProjectEntity.getRegion();
                    // read viewModel.mineProjectEntity.city
                    viewModelMineProjectEntityCity = viewModelMineProjectEntity.getCity();
                }

                // Joins province, city, region and detail address with no separator; parts North,
                // Lake, East and 5 Main St give NorthLakeEast5 Main St.
                viewModelTopTitleContent = ((((viewModelTopTitleContent
                    + viewModelMineProjectEntityCity) + viewModelMineProjectEntityRegion) + viewModelMineProjectEntityDetailAddress));
        }
        // Same mask as above, so the views are written only in a pass that also recomputed the
        // strings.
        if ((dirtyFlags & 0x3L) != 0) {

            // The address view shows the entity's name, and the joined location goes to content.
            TextViewBindingAdapter.setText(this.address, viewModelMineProjectEntityName);
            TextViewBindingAdapter.setText(this.content, viewModelTopTitleContent);
        }
    }
    // dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
