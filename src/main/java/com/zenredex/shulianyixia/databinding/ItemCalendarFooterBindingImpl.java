/*
 * Concrete binding for item_calendar_footer: the constructor has mapBindings collect thirteen
 * views, passes twelve to ItemCalendarFooterBinding and keeps the root linear layout in
 * mboundView0. Pending-rebind state lives in mDirtyFlags, accessed under synchronized(this). It
 * starts set, invalidateAll sets it again and calls requestRebind, and executeBindings clears it.
 * setViewModel only stores the model, and executeBindings writes no view property, so the model
 * does not update the views through this class.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ItemCalendarFooterBindingImpl extends ItemCalendarFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are indices into the bindings array below; slot 0 is reserved for the
        // root, which is found by its layout tag rather than by id.
        sViewsWithIds.put(R.id.userSculpture, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.item_inform_score, 3);
        sViewsWithIds.put(R.id.userProfession, 4);
        sViewsWithIds.put(R.id.dynamicRecyclerView, 5);
        sViewsWithIds.put(R.id.userProgress, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.more, 8);
        sViewsWithIds.put(R.id.item_calendar_footer_like_ll, 9);
        sViewsWithIds.put(R.id.supportRecycleview, 10);
        sViewsWithIds.put(R.id.item_calendar_footer_comment_ll, 11);
        sViewsWithIds.put(R.id.commentRcy, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemCalendarFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the root at 0 and the twelve mapped ids at 1 to 12; adding a view id
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCalendarFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter list, not slot order: commentRcy is
        // slot 12 and comes first, dynamicRecyclerView is slot 5, and userSculpture is slot 1 and
        // comes last.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on the root, then setRootTag links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.CalendarEventDynamicItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.CalendarEventDynamicItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            // Reading and zeroing under the same lock keeps a concurrent invalidateAll from being
            // lost; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
