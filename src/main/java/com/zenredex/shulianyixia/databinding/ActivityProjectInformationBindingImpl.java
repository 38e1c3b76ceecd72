/*
 * Concrete binding for the project information screen that wires two click commands from
 * ProjectInformationViewModel onto the layout. The constructor maps the nine slots of the layout,
 * stores them, clears their mapping tags and calls invalidateAll. setViewModel and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears the
 * flags under the lock. When either bit is set, it reads informationDetail and
 * memberEventOnClickCommand from the view model and passes them to ViewAdapter.onClickCommand for
 * userDetail and for the RelativeLayout in slot 2.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityProjectInformationBindingImpl extends ActivityProjectInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids cover only slots 3 to 8. Slots 1 and 2 are views that carry binding expressions and
        // are found by their binding tags rather than an id, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 3);
        sViewsWithIds.put(R.id.userSculpture, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.userProfession, 6);
        sViewsWithIds.put(R.id.number, 7);
        sViewsWithIds.put(R.id.deleteProject, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivityProjectInformationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 is userDetail, 2 is the member container, and 3 to 8 come
        // from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityProjectInformationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which matches the empty switch
        // in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // userDetail and mboundView2 carry click bindings, so their mapping tags are cleared along
        // with the root's.
        this.userDetail.setTag(null);
        setRootTag(root);
        // Ensures executeBindings runs once even before a view model is set; at that point it
        // passes null commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), which the 0x3 mask in executeBindings accepts, so a full
                // invalidate re-reads the view model.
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
        // Only variable id 2 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing 0x1 keeps any pending invalidate bit. For example, if this runs before the
            // first pass, 0x2 becomes 0x3, and both bits pass the 0x3 test.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2 and schedules a rebind; setting a null view model takes
        // this same path.
        notifyPropertyChanged(2);
        super.requestRebind();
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works from a local copy, so a setViewModel during this pass cannot change which view
        // model is read partway through.
        com.zenredex.shulianyixia.viewmodels.ProjectInformationViewModel viewModel = mViewModel;
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelInformationDetailAndroidViewViewOnClickListenerCommand = null;
        com.zenredex.shulianyixia.binding.command.BindingCommand viewModelMemberEventOnClickCommand = null;

        // The mask 0x3 covers both the view-model bit and the invalidate bit. For example, dirty
        // 0x2 passes because 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both commands stay null and are still passed on below.
                if (viewModel != null) {
                    // read com.zenredex.shulianyixia.viewmodels.ProjectInformationViewModel.informationDetail
                    viewModelInformationDetailAndroidViewViewOnClickListenerCommand = viewModel.informationDetail;
                    // read com.zenredex.shulianyixia.viewmodels.ProjectInformationViewModel.memberEventOnClickCommand
                    viewModelMemberEventOnClickCommand = viewModel.memberEventOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView2 receives the member command and userDetail the detail command; the false
            // argument is handed to ViewAdapter.onClickCommand unchanged.
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelMemberEventOnClickCommand, false);
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.userDetail, viewModelInformationDetailAndroidViewViewOnClickListenerCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
