/*
 * Binds the profile tab layout to a MineFragmentViewModel. Two views get click commands from the
 * model, and nine more are only located and passed to FragmentMineBinding. Construction maps
 * twelve slots, keeps the root, card icon and settings row as private fields, clears their mapping
 * tags and marks the binding dirty. setViewModel and invalidateAll set bits in mDirtyFlags under
 * the instance lock and request a rebind. executeBindings then consumes the bits, reads the two
 * commands and hands each to ViewAdapter.onClickCommand with its view.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

/**
 * Binds the profile tab: the card icon runs callCardClickCommand and the settings row runs
 * settingClickCommand. MineFragment fills the user texts and sets the other listeners.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 (card icon, settings row) are found by their binding tags; the views the
        // fragment fills or listens to follow from slot 3.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings returns, so each must stay below the count
        // of 12 passed in the constructor.
        sViewsWithIds.put(R.id.centerPerson, 3);
        sViewsWithIds.put(R.id.userSculpture, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.userProfession, 6);
        sViewsWithIds.put(R.id.change_user_type_ll, 7);
        sViewsWithIds.put(R.id.inviteFriend, 8);
        sViewsWithIds.put(R.id.resourcePartnerTitle, 9);
        sViewsWithIds.put(R.id.resourcePartner, 10);
        sViewsWithIds.put(R.id.income, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views are not in the id table and the parent has no field for them, so only this class
     * holds them, for the click bindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 12 slots: the root at 0, two tagged views at 1 and 2, and nine id views at 3
        // to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 11 (income) is passed third and
        // slot 4 (userSculpture) last. Reordering either side would put a view in the wrong field
        // or fail its cast.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        // The mapping tags of the three views held here are cleared once they are stored.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Registers this binding on the root view; only then is the first pass scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass sets both click commands.
                mDirtyFlags = 0x2L;
        }
        // This only schedules executeBindings; the views change when that pass runs.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, for example between setViewModel and the next pass.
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
     * Only id 2 maps to the view model. Other ids return false, so a caller can tell the variable
     * is not in this layout, and a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted and clears both click commands on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model re-reads both commands.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of property id 2 first, and then a rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Nothing observable is registered, so this returns false and no rebind comes from field
     * changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step; bits set by a concurrent setViewModel
        // after this point wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both commands come from the same model.
        com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelCallCardClickCommand = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelSettingClickCommand = null;

        // Example: a fresh binding has bits 0x2, and after setViewModel they are 0x3. Either way
        // the 0x3 mask gives a non-zero value and both commands are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, both locals stay null and null is passed to the adapter.
                if (viewModel != null) {
                    // read viewModel.callCardClickCommand
                    viewModelCallCardClickCommand = viewModel.callCardClickCommand;
                    // read viewModel.settingClickCommand
                    viewModelSettingClickCommand = viewModel.settingClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are rebound together, so a new model replaces both commands in the same
            // pass.
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelCallCardClickCommand, false);
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelSettingClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
