/*
 * Concrete binding for the member-detail layout. A static table assigns each of seventeen view ids
 * a slot, mapBindings fills an eighteen-slot array from the root view, and the constructor
 * forwards the slots to the parent. A variable set by id goes through setVariable, which accepts
 * only id 2 and stores the ContactMemberDetailViewModel through setViewModel. Rebind bookkeeping
 * lives in mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears, each under the instance lock.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityContaceMemberDetailBindingImpl extends ActivityContaceMemberDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the bindings array. For example, R.id.authority maps to
        // 12, so bindings[12] becomes the first constructor argument, authority.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 1);
        sViewsWithIds.put(R.id.left_iv, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.position, 4);
        sViewsWithIds.put(R.id.responsibility, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.tagConfig, 7);
        sViewsWithIds.put(R.id.jobTitle, 8);
        sViewsWithIds.put(R.id.job, 9);
        sViewsWithIds.put(R.id.jobRightIcon, 10);
        sViewsWithIds.put(R.id.permissionButton, 11);
        sViewsWithIds.put(R.id.authority, 12);
        sViewsWithIds.put(R.id.authorityIcon, 13);
        sViewsWithIds.put(R.id.confirmInvite, 14);
        sViewsWithIds.put(R.id.contactMember, 15);
        sViewsWithIds.put(R.id.callPhone, 16);
        sViewsWithIds.put(R.id.deleteMember, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any
     * pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityContaceMemberDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at index 0 plus ids 1 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityContaceMemberDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[1]
            );
        // The root is cast to RelativeLayout, so the layout's top element must be one, or
        // construction throws ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending pass in place right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, so hasPendingBindings returns true until executeBindings zeroes
                // the flags.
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
        // Only id 2 is handled. A value of the wrong type for that id throws ClassCastException at
        // the cast, while any other id returns false and leaves the model unchanged.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ContactMemberDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ContactMemberDetailViewModel ViewModel) {
        // Stores the reference only; this method neither marks the binding dirty nor requests a
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change callback asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so an invalidateAll that
            // runs afterwards keeps its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
