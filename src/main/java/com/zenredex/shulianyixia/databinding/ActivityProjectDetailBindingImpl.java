/*
 * Concrete binding for the project-detail layout that resolves twenty view slots and binds one
 * click command from the view model. The constructor fills a twenty-slot array, passes nineteen
 * views to the parent and keeps slot 0, a LinearLayout, privately. It then clears tags, tags the
 * root and schedules a first rebind. setViewModel and invalidateAll record work in a dirty-flag
 * word guarded by this object's lock. executeBindings consumes those flags and reapplies the
 * handler on the more image view.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityProjectDetailBindingImpl extends ActivityProjectDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 4. Slots 0 to 3 (the private LinearLayout, more, kpSwichRoot and
        // panelRoot) are not in this table and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.coordinatorLayout, 4);
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.userSculpture, 7);
        sViewsWithIds.put(R.id.userName, 8);
        sViewsWithIds.put(R.id.userProfession, 9);
        sViewsWithIds.put(R.id.numberPeople, 10);
        sViewsWithIds.put(R.id.totalMember, 11);
        sViewsWithIds.put(R.id.activity_project_detail_build, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.backButton, 15);
        sViewsWithIds.put(R.id.search, 16);
        sViewsWithIds.put(R.id.comment, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.myViewPager, 19);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityProjectDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the highest mapped index, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityProjectDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.support.design.widget.AppBarLayout) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.support.design.widget.CoordinatorLayout) bindings[4]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.zenredex.shulianyixia.components.MyViewPager) bindings[19]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (com.androidkun.xtablayout.XTabLayout) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.support.v7.widget.Toolbar) bindings[13]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            );
        // Tags are reset on slots 2, 0, 1 and 3, the views missing from the id table, before the
        // root is tagged and the first rebind is queued.
        this.kpSwichRoot.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.more.setTag(null);
        this.panelRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone, replacing whatever was pending. The next executeBindings sees
                // 0x2 and reapplies the click handler.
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
        // Only id 2 is accepted and routed to setViewModel. Returning false tells the caller that
        // the variable does not belong to this layout.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProjectDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.zenredex.shulianyixia.viewmodels.ProjectDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0, so a pending full invalidation is kept; for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2, the id setVariable accepts, before scheduling the
        // rebind.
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
        com.zenredex.shulianyixia.viewmodels.ProjectDetailViewModel viewModel = mViewModel;
        // Either bit triggers the rebind. After only setViewModel the flags are 0x1, and 0x1 & 0x3
        // = 0x1. After only invalidateAll, 0x2 & 0x3 = 0x2. With neither bit set, nothing is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model passes a null command rather than skipping the call, so
            // ViewAdapter.onClickCommand still runs when the model is cleared.
            com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter.onClickCommand(this.more, ((viewModel != null) ? viewModel.processNodeOnClickCommand : null), false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
