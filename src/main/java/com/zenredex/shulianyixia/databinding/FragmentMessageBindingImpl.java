/*
 * Connects the message tab layout to a MessageFragmentViewModel so that two clickable views run
 * the view model's commands. The constructor maps the inflated views into six slots, hands the
 * typed ones to FragmentMessageBinding and then marks the binding dirty. setViewModel stores the
 * model and raises the view-model bit. Both paths end in a rebind request; executeBindings later
 * takes a snapshot of the dirty bits, reads the two commands once and attaches them through
 * ViewAdapter.onClickCommand. mDirtyFlags is the state shared between the setters and the binding
 * pass, and each read or write of it holds the instance lock.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

/**
 * Binds the message tab: the add-friend icon runs addFriendClickCommand and the apply-record
 * text runs applyRecordClickCommand. The tabs and pager are filled by MessageFragment.
 */
public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 carry click commands and are found by their binding tags; the header, tabs
        // and pager follow at 3 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headLl, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.myViewPager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Public entry point after inflation: mapBindings walks the view tree under root and returns
     * an array of 6 views, with slot 0 the root layout and the rest found by binding tag or by the
     * id table.
     */
    public FragmentMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: icon 1,
        // header 3, pager 5, then tabs 4. The local field count is 0 because no observable object
        // is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenredex.shulianyixia.components.MyViewPager) bindings[5]
            , (com.androidkun.xtablayout.XTabLayout) bindings[4]
            );
        // The mapping tags on the root and on the two bound views are cleared once the views are
        // held in fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addFriend.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the library's lookup from that view finds it.
        setRootTag(root);
        // This runs last, after every field is set, because it schedules the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass sets both click commands.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    /**
     * Returns true from construction until a binding pass clears the bits, and again after each
     * setViewModel or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2, the view model, is accepted. Any other id returns false and changes
     * nothing, and an object of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.MessageFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed; the next pass then gives both views null commands.
     */
    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.MessageFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model re-reads both commands.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear that property id 2 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (local field count 0), so a field change never triggers a
     * rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The dirty bits are copied and cleared in one locked step, so a setViewModel arriving
        // mid-pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so both commands come from the same instance even
        // if setViewModel runs meanwhile.
        com.zenredex.shulianyixia.viewmodels.MessageFragmentViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelAddFriendClickCommand = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelApplyRecordClickCommand = null;

        // Example: right after construction the bits are 0x2, and 0x2 & 0x3 = 2, so the commands
        // are read; after setViewModel alone the test is 0x1 & 0x3 = 1, which is also non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, both commands stay null.
                if (viewModel != null) {
                    // read viewModel.addFriendClickCommand
                    viewModelAddFriendClickCommand = viewModel.addFriendClickCommand;
                    // read viewModel.applyRecordClickCommand
                    viewModelApplyRecordClickCommand = viewModel.applyRecordClickCommand;
                }
        }
        // Same mask test as the read step, so the views are touched only in a pass where the
        // commands were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // addFriend is the tagged icon from slot 1 kept by the parent; mboundView2 is the text
            // from slot 2, held only in this class.
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.addFriend, viewModelAddFriendClickCommand, false);
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelApplyRecordClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
