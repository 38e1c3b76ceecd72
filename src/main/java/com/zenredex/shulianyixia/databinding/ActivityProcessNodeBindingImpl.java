/*
 * Concrete binding for the process-node layout that resolves its views once and has no expressions
 * to evaluate. The constructor maps the layout into a six-slot array, hands slots 1 to 5 to the
 * parent and keeps slot 0 as a private LinearLayout. It then schedules a first rebind. A
 * dirty-flag word records pending work under this object's lock. setVariable accepts only the view
 * model, and executeBindings just takes the flags and clears them.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zenredex.shulianyixia.R;

public class ActivityProcessNodeBindingImpl extends ActivityProcessNodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed; the
        // constructor reads it as the LinearLayout kept in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebarView, 1);
        sViewsWithIds.put(R.id.allEvent, 2);
        sViewsWithIds.put(R.id.titles, 3);
        sViewsWithIds.put(R.id.containerView, 4);
        sViewsWithIds.put(R.id.createProject, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityProcessNodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 6 slots, one more than the highest index in sViewsWithIds, so index
        // 5 has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityProcessNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.zenredex.shulianyixia.components.TitlebarView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the slot-0 view's tag once it has been resolved, then tags the root with this
        // binding and marks everything dirty so the first rebind is queued.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, any pending bits with bit 1 (0x2), so a full rebind
                // is pending. requestRebind then schedules executeBindings.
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
        // Only variable id 2 is accepted. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ProcessNodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.zenredex.shulianyixia.viewmodels.ProcessNodeViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so every call
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving during binding
            // sets fresh bits instead of being lost. The copy is not used further here.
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
