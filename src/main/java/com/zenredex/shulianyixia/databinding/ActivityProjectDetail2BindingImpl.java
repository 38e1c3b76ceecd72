/*
 * Concrete binding for the second project-detail layout that resolves its views and keeps two
 * image views wired to the view model's click commands. The constructor maps the layout into a
 * sixteen-slot array and passes the views to the parent in name order. It then clears the tags on
 * slots 0 to 2 and schedules a first rebind. setViewModel sets flag bit 0 and requests a rebind.
 * executeBindings reapplies both click commands whenever bit 0 or bit 1 was pending.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityProjectDetail2BindingImpl extends ActivityProjectDetail2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives ids for slots 3 to 15 only. Slots 0, 1 and 2 (coordinatorLayout, comment and
        // activityProjectDetail2More) are absent here, and they are the views whose tags are
        // cleared in the constructor.
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.project_name, 5);
        sViewsWithIds.put(R.id.project_address, 6);
        sViewsWithIds.put(R.id.project_schedule, 7);
        sViewsWithIds.put(R.id.project_profession, 8);
        sViewsWithIds.put(R.id.project_member_recycler, 9);
        sViewsWithIds.put(R.id.project_totalMember, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.activity_project_detail2_backButton, 12);
        sViewsWithIds.put(R.id.activity_project_detail2_right_ll, 13);
        sViewsWithIds.put(R.id.activity_project_detail2_title, 14);
        sViewsWithIds.put(R.id.activity_project_detail2_framelayout, 15);
    }

    public ActivityProjectDetail2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots cover index 0 through the highest mapped index, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityProjectDetail2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.support.design.widget.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.support.v7.widget.Toolbar) bindings[11]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[4]
            );
        // Resets the tags of the three views outside the id table once they have been resolved.
        this.activityProjectDetail2More.setTag(null);
        this.comment.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 1 alone. Because executeBindings tests the
                // mask 0x3, this is enough for the next pass to rebind both click handlers.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted and routed to setViewModel. Other ids return false without side
        // effects.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectDetail2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.zenredex.shulianyixia.viewmodels.ProjectDetail2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is set under the same lock executeBindings uses to take the flags, so a
            // concurrent pass either sees the bit or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Announces a change to property 2, the same id setVariable accepts, and then schedules
        // executeBindings.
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
        // Reads the model into a local once, after the flags are taken, so both commands come from
        // the same model reference.
        com.zenredex.shulianyixia.viewmodels.ProjectDetail2ViewModel viewModel = mViewModel;
        // The mask 0x3 covers bit 0 (model replaced) and bit 1 (full invalidation). For example,
        // after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so both handlers are
        // set, to null if no model has been assigned yet.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.activityProjectDetail2More, ((viewModel != null) ? viewModel.processNodeOnClickCommand : null), false);
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.comment, ((viewModel != null) ? viewModel.chatClick : null), false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
