/*
 * Connects the registration layout to a RegisterViewModel, binding only its
 * sendMessageClickCommand to the sendMessage text view. Construction maps the views into slots,
 * hands them to ActivityRegisterBinding and queues a full pass. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings clears those bits under the lock and
 * reattaches the command.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 7 come from view ids. Slot 0 (the root) and slot 1 (sendMessage) are located
        // through layout tags, so only those two have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account, 2);
        sViewsWithIds.put(R.id.divide1, 3);
        sViewsWithIds.put(R.id.verificationCode, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.resetPassword, 6);
        sViewsWithIds.put(R.id.register, 7);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the array size, covering indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendMessage.setTag(null);
        setRootTag(root);
        // The constructor ends by queueing the first pass, so the click command is attached even
        // if setViewModel is never called; in that case the command is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone drives every binding, so replacing the flags instead of adding to
                // them loses nothing.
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
        // Id 2 is the id setViewModel also announces through notifyPropertyChanged. Other ids
        // return false and change nothing.
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.zenredex.shulianyixia.viewmodels.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is marked before the rebind is requested so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step keeps a flag set concurrently from being
            // wiped without a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelSendMessageClickCommand = null;
        com.zenredex.shulianyixia.viewmodels.RegisterViewModel viewModel = mViewModel;

        // Bits 0 and 1 share the 0x3 mask, so either a new model or a full invalidate rewires the
        // click. A null model leaves the command null, and null is what onClickCommand receives.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelSendMessageClickCommand = viewModel.sendMessageClickCommand;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.sendMessage, viewModelSendMessageClickCommand, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
