/*
 * Connects the project member detail layout to a ProjectMemberDetailViewModel, whose only bound
 * member is the permission click command. The constructor locates the views once through
 * mapBindings, hands them to the superclass, then calls invalidateAll to queue a first pass.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits under the instance lock and reattaches the command to
 * permissionButton.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter;

public class ActivityProjectMemberDetailBindingImpl extends ActivityProjectMemberDetailBinding {

    /**
     * There are no included sub-layouts, so mapBindings gets null here and hasPendingBindings has
     * no child bindings to ask.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings returns. Slots 0 and 1 are missing
        // because the root and permissionButton are found by their layout tags instead, which is
        // why only those two get setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 2);
        sViewsWithIds.put(R.id.left_iv, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.position, 5);
        sViewsWithIds.put(R.id.responsibility, 6);
        sViewsWithIds.put(R.id.phone, 7);
        sViewsWithIds.put(R.id.tagConfig, 8);
        sViewsWithIds.put(R.id.jobTitle, 9);
        sViewsWithIds.put(R.id.job, 10);
        sViewsWithIds.put(R.id.jobRightIcon, 11);
        sViewsWithIds.put(R.id.authority, 12);
        sViewsWithIds.put(R.id.authorityIcon, 13);
        sViewsWithIds.put(R.id.confirmInvite, 14);
        sViewsWithIds.put(R.id.contactMember, 15);
        sViewsWithIds.put(R.id.callPhone, 16);
        sViewsWithIds.put(R.id.deleteMember, 17);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ActivityProjectMemberDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the array size, covering slots 0 to 17 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityProjectMemberDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which matches onFieldChange always
        // returning false. A view whose real type differs from its cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.permissionButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-rebind bit before the first
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 1 alone already forces every binding in
                // executeBindings, so any other pending bit would be redundant.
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
        // Only variable id 2 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows it was not
        // applied.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectMemberDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zenredex.shulianyixia.viewmodels.ProjectMemberDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees the change. A null
            // model is allowed and clears the click command on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so flags that another thread sets during
            // this pass start a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelPermissionOnClickCommand = null;
        com.zenredex.shulianyixia.viewmodels.ProjectMemberDetailViewModel viewModel = mViewModel;

        // Mask 0x3 covers bit 0 (new model) or bit 1 (full rebind). With flags 0x2 and a null
        // model, the command stays null and null is what onClickCommand receives.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelPermissionOnClickCommand = viewModel.permissionOnClickCommand;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.permissionButton, viewModelPermissionOnClickCommand, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
