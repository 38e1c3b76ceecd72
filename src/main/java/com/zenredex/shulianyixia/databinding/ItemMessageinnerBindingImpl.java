/*
 * Wires an inflated item_messageinner tree, rooted at a RelativeLayout, into
 * ItemMessageinnerBinding. Five ids take slots 1 to 5, mapBindings fills a 6-slot array, and the
 * private constructor casts each slot to the exact widget type the superclass expects. A view
 * model set through setVariable is stored, and executeBindings consumes the dirty bits without
 * touching the views.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ItemMessageinnerBindingImpl extends ItemMessageinnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indices in this table decide the slots, so unread is 2 and creatime is 5, and the
        // constructor must read the same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_iv, 1);
        sViewsWithIds.put(R.id.unread, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.creatime, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemMessageinnerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 for the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageinnerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting bindings[4] to EmoticonsEditText and bindings[2] to SuperTextView throws
        // ClassCastException if the layout declares a different class for content or unread.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (cn.jiguang.imui.chatinput.emoji.widget.EmoticonsEditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
            // This returns true from construction until the first executeBindings, since
            // mDirtyFlags starts with every bit set and invalidateAll leaves 0x2.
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
            setViewModel((com.zenredex.shulianyixia.viewmodels.MessageInnerFragmentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.MessageInnerFragmentItemViewModel ViewModel) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
