/*
 * Fills in FragmentProprietorBinding for the fragment_proprietor layout, wiring four click targets
 * to commands of a MineFragmentViewModel. The constructor maps twenty view slots, hands the
 * id-found views to the superclass and keeps five tagged views for itself. setViewModel sets bit
 * 0x1 and requests a rebind, after which executeBindings reads the model's settingClickCommand and
 * callCardClickCommand and attaches them through the view ViewAdapter. No LiveData or observable
 * field is watched, so only a new model or invalidateAll leads to a rebind.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class FragmentProprietorBindingImpl extends FragmentProprietorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 19 hold views found by their R.id. Slots 0 to 4 are left for views found by
        // binding tag, which are the ones that receive click commands.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.centerPerson, 5);
        sViewsWithIds.put(R.id.userSculpture, 6);
        sViewsWithIds.put(R.id.userName, 7);
        sViewsWithIds.put(R.id.userProfession, 8);
        sViewsWithIds.put(R.id.change_user_type_ll, 9);
        sViewsWithIds.put(R.id.headTitle, 10);
        sViewsWithIds.put(R.id.inviteFriend, 11);
        sViewsWithIds.put(R.id.resourcePartnerTitle, 12);
        sViewsWithIds.put(R.id.resourcePartner, 13);
        // resourcePartner_title in slot 14 is a different view from resourcePartnerTitle in slot
        // 12. The first becomes the SuperTextView field resourcePartnerTitle1, the second the
        // TextView resourcePartnerTitle.
        sViewsWithIds.put(R.id.resourcePartner_title, 14);
        sViewsWithIds.put(R.id.resourcePartner_head, 15);
        sViewsWithIds.put(R.id.resourcePartner_arrow, 16);
        sViewsWithIds.put(R.id.partnerMore, 17);
        sViewsWithIds.put(R.id.income, 18);
        sViewsWithIds.put(R.id.mineInterprise, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentProprietorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 must exceed the largest slot used, 19, or the array would have no index for the
        // last mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentProprietorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.coorchice.library.SuperTextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            );
        // Slot 0 is the root LinearLayout, and slots 1 to 4 are the ImageView and three TextViews
        // that receive click commands. Their tags are cleared once they have been located.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. Both masks in executeBindings are 0x3, so this
                // bit and the model bit 0x1 lead to the same full rebind.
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
        // Only id 2 is recognised; any other id returns false without touching the binding.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so changes that arrive during the update set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelSettingClickCommand = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelCallCardClickCommand = null;
        com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both commands stay null and are still passed on, so the four
                // views get a null command in place of their old one.
                if (viewModel != null) {
                    // read viewModel.settingClickCommand
                    viewModelSettingClickCommand = viewModel.settingClickCommand;
                    // read viewModel.callCardClickCommand
                    viewModelCallCardClickCommand = viewModel.callCardClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The ImageView in slot 1 gets callCardClickCommand, while the TextViews in slots 2, 3
            // and 4 share settingClickCommand.
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelCallCardClickCommand, false);
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelSettingClickCommand, false);
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelSettingClickCommand, false);
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelSettingClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
