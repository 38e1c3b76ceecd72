/*
 * Connects the forget-password views to ForgetPasswordViewModel in both directions: the account
 * field shows viewModel.account and writes each edit back into it, and sendMessage runs
 * viewModel.sendMessageClickCommand on click. Pending work is kept as bits in mDirtyFlags: 0x1
 * means the account LiveData changed, 0x2 means a new view model was set, and 0x4 means a full
 * refresh. Setters and the LiveData observer set bits and request a rebind. executeBindings then
 * takes and clears the bits under the instance lock and updates only the views those bits concern.
 */
package com.zenredex.shulianyixia.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter;
import com.zenredex.shulianyixia.viewmodels.ForgetPasswordViewModel;

public class ActivityForgetpasswordBindingImpl extends ActivityForgetpasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 3 to 7 here. Slots 0 to 2
        // (root layout, account, sendMessage) are not listed; they are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divide1, 3);
        sViewsWithIds.put(R.id.verificationCode, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.resetPassword, 6);
        sViewsWithIds.put(R.id.register, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of account, through the watcher that executeBindings installs.
        // It copies the current text into viewModel.account and does nothing when the view model
        // or its account LiveData is null. mViewModel is read once into a local so a concurrent
        // setViewModel cannot swap it between the null check and the write.
        @Override
        public void onChange() {
            // Inverse of viewModel.account.getValue()
            //         is viewModel.account.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(account);
            // localize variables for thread safety
            // viewModel
            ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.account
            MutableLiveData<String> viewModelAccount = null;
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccount = viewModel.account;

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    // This write can reach the observer registered at local field 0, which sets
                    // bit 0x1 and schedules a pass that puts the same text back into account.
                    viewModelAccount.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityForgetpasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eight slots: 0 is the root, 1 is account, 2 is sendMessage, and 3 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgetpasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        this.account.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone enables every branch of executeBindings, because 0x4 & 0x7, 0x4 & 0x6
                // and 0x4 & 0x4 are all nonzero.
                mDirtyFlags = 0x4L;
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
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.zenredex.shulianyixia.viewmodels.ForgetPasswordViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ForgetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after a new view model, dirtyFlags is 0x2. The next pass re-reads account
            // and moves its observer (0x2 & 0x7), rebinds the click command (0x2 & 0x6), and
            // leaves the text watcher alone (0x2 & 0x4 is 0).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the account LiveData, is ever registered; any other id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccount((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccount(android.arch.lifecycle.MutableLiveData<java.lang.String> ViewModelAccount, int fieldId) {
        // Returning true asks the base class to schedule a rebind for the 0x1 bit just set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the same lock as the setters means a change that
        // arrives during this pass sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ForgetPasswordViewModel viewModel = mViewModel;
        // viewModel.sendMessageClickCommand
        BindingCommand viewModelSendMessageClickCommand = null;
        // viewModel.account.getValue()
        java.lang.String viewModelAccountGet = null;
        // viewModel.account
        android.arch.lifecycle.MutableLiveData<java.lang.String> viewModelAccount = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // An account change alone (0x1) skips this read and leaves the command null. The click
            // binding below is skipped under the same mask, so that null is never applied.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendMessageClickCommand
                    viewModelSendMessageClickCommand = viewModel.sendMessageClickCommand;
                }
            }

                if (viewModel != null) {
                    // read viewModel.account
                    viewModelAccount = viewModel.account;
                }
            // Moves the observer at local field 0 to the current account LiveData, or to none when
            // it is null, so the LiveData of a replaced view model no longer dirties this binding.
            updateLiveDataRegistration(0, viewModelAccount);


            if (viewModelAccount != null) {
                // read viewModel.account.getValue()
                viewModelAccountGet = viewModelAccount.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.account, viewModelAccountGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full refresh: the listener is one fixed object that reads
            // mViewModel itself, so a new view model needs no new watcher.
            TextViewBindingAdapter.setTextWatcher(this.account, (TextViewBindingAdapter.BeforeTextChanged)null
                , (TextViewBindingAdapter.OnTextChanged)null
                , (TextViewBindingAdapter.AfterTextChanged)null
                , accountandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When bit 0x2 is set and the view model is null, the command passed here is null.
            ViewAdapter.onClickCommand(this.sendMessage, viewModelSendMessageClickCommand, false);
        }
    }
}
