/*
 * Binds the new-event screen's root LinearLayout and thirteen identified views into
 * ActivityBulidNewEventBinding, then runs the dirty-flag cycle with nothing to write. The public
 * constructor has mapBindings fill a 14-slot array, with slot 0 as the root and slots 1 to 13
 * taken from sViewsWithIds. The private constructor then casts each slot to its view type. A
 * BuildNewEventModel can be attached, but executeBindings reads nothing from it, so a rebind only
 * clears mDirtyFlags.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.BuildNewEventModel;

public class ActivityBulidNewEventBindingImpl extends ActivityBulidNewEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titlebarView, 1);
        sViewsWithIds.put(R.id.activity_build_new_event_title_img, 2);
        sViewsWithIds.put(R.id.activity_build_new_event_title_project, 3);
        sViewsWithIds.put(R.id.activity_build_new_event_title_node, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.activity_build_new_event_executor_ll, 6);
        sViewsWithIds.put(R.id.executorUserName, 7);
        sViewsWithIds.put(R.id.activity_build_new_event_time_rl, 8);
        sViewsWithIds.put(R.id.time_iv, 9);
        sViewsWithIds.put(R.id.activity_build_new_event_time, 10);
        sViewsWithIds.put(R.id.activity_build_new_event_join_ll, 11);
        sViewsWithIds.put(R.id.eventUserResponse, 12);
        sViewsWithIds.put(R.id.webView, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBulidNewEventBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: slot 0 for the root plus the thirteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBulidNewEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[1]
            , (com.zenredex.shulianyixia.components.MyWebView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for the view lookup before setRootTag attaches this
        // binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer runs before this body, so the flags go from all ones to 0x2. That
        // initial-pass bit makes hasPendingBindings true until the first executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((BuildNewEventModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit or rebind follows, and executeBindings reads nothing
     * from it.
     */
    public void setViewModel(@Nullable BuildNewEventModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the same lock as invalidateAll, so hasPendingBindings
        // reports false afterwards. No view is written because there is no binding expression.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
