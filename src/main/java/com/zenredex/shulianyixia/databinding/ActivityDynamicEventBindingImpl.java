/*
 * Ties the dynamic-event view tree to the fields of its abstract binding. mapBindings fills a
 * 23-slot array: twenty views come from the static id table, while the root LinearLayout and the
 * KPSwitch root and panel layouts are found by their tags. The private constructor casts each slot
 * into its field, clears those three tags, and calls invalidateAll to schedule a pass. No LiveData
 * or observable is registered, and executeBindings clears the flags without touching any view, so
 * a DynamicEventViewModel given through setVariable or setViewModel is only stored.
 */
package com.zenredex.shulianyixia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityDynamicEventBindingImpl extends ActivityDynamicEventBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 22. Slots 0, 1 and 2 do not appear here because the root,
        // kpSwichRoot and panelRoot are located by tag.
        sViewsWithIds.put(R.id.titlebarView, 3);
        sViewsWithIds.put(R.id.userSculpture, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.userProfession, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.dynamicRecyclerView, 8);
        sViewsWithIds.put(R.id.userProgress, 9);
        sViewsWithIds.put(R.id.activity_dynamic_event_like_ll, 10);
        sViewsWithIds.put(R.id.supportRecycleview, 11);
        sViewsWithIds.put(R.id.rattingBar, 12);
        sViewsWithIds.put(R.id.score, 13);
        sViewsWithIds.put(R.id.activity_dynamic_event_comment_ll, 14);
        sViewsWithIds.put(R.id.commentRcy, 15);
        sViewsWithIds.put(R.id.dynamic_bottom, 16);
        sViewsWithIds.put(R.id.dynamic_bottom_comment, 17);
        sViewsWithIds.put(R.id.comment_count, 18);
        sViewsWithIds.put(R.id.dynamic_bottom_like, 19);
        sViewsWithIds.put(R.id.like_count, 20);
        sViewsWithIds.put(R.id.dynamic_bottom_mark, 21);
        sViewsWithIds.put(R.id.score_status, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDynamicEventBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityDynamicEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.activity_dynamic_event_comment_ll maps to slot 14 and is the first argument, while
        // kpSwichRoot from slot 1 is the tenth. A local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout) bindings[2]
            , (android.widget.RatingBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags of the views located by tag once they have been mapped. This covers
        // kpSwichRoot here and, just below, mboundView0 and panelRoot.
        this.kpSwichRoot.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.panelRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value of mDirtyFlags. hasPendingBindings stays true
                // from here until executeBindings resets the flags to 0.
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
        // variable id 2 is the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.DynamicEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.DynamicEventViewModel ViewModel) {
        // Stores the model only. No flag is set and no rebind is requested, so this call redraws
        // nothing.
        this.mViewModel = ViewModel;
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
        // Takes the flags and resets them under the same lock the writers use, so a bit set by
        // another thread is either read here or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
