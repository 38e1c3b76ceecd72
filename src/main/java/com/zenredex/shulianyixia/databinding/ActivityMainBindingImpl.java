/*
 * Two-way binds a login form to a LoginViewModel. The account and password EditTexts show
 * viewModel.account and viewModel.password, and InverseBindingListeners write the user's edits
 * back into those LiveData. The login, forgot-password and register views receive the model's
 * click commands. As in the other bindings, one synchronized bitmask records what changed (0x1
 * account, 0x2 password, 0x4 model, 0x8 invalidateAll), and executeBindings consumes it,
 * re-registering the two LiveData observers under ids 0 and 1.
 */
package com.zenredex.shulianyixia.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.viewadapter.view.ViewAdapter;
import com.zenredex.shulianyixia.viewmodels.LoginViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions take slots 6 to 8; tagged views take slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_top_bg, 6);
        sViewsWithIds.put(R.id.divide1, 7);
        sViewsWithIds.put(R.id.divide2, 8);
    }
    /**
     * Held only here: the two text views exist to receive click commands, and the root is kept for
     * tagging.
     */
    private final RelativeLayout rootLayout;
    private final TextView forgetPasswordTv;
    private final TextView registerTv;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account.getValue()
            //         is viewModel.account.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(account);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.account
            MutableLiveData<String> viewModelAccount = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccount = viewModel.account;

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    // The text watcher runs on the UI thread, which satisfies setValue's
                    // requirement that it be called on the main thread.
                    viewModelAccount.setValue(((String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same flow as the account listener, for the password field and viewModel.password.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            MutableLiveData<String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((String) callbackArg_0));
                }
            }
        }
    };

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: six tagged views (0 to 5) plus the three id-mapped views (6 to 8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one each for the account and password LiveData.
        super(bindingComponent, root, 2
            , (EditText) bindings[1]
            , (View) bindings[7]
            , (View) bindings[8]
            , (SuperTextView) bindings[3]
            , (ImageView) bindings[6]
            , (EditText) bindings[2]
            );
        this.account.setTag(null);
        this.login.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.forgetPasswordTv = (TextView) bindings[4];
        this.forgetPasswordTv.setTag(null);
        this.registerTv = (TextView) bindings[5];
        this.registerTv.setTag(null);
        this.password.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the text, commands and text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every apply mask (0xd, 0x8, 0xc, 0xe), so it alone refreshes
                // everything. It is also the only bit that installs the text watchers.
                mDirtyFlags = 0x8L;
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
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that id was not a variable of this layout.
            return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 re-reads the text and commands but not the text watchers. The watchers need
            // no reinstall because they read mViewModel on every edit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is viewModel.account and 1 is viewModel.password, matching the ids in
        // updateLiveDataRegistration; a true return schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccount((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccount(MutableLiveData<String> viewModelAccount, int fieldId) {
        // Only fieldId 0 sets a bit; anything else returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableLiveData<String> viewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and clear happen together under the lock, so a change that arrives during
            // the writes below is kept for the next pass.
            mDirtyFlags = 0;
        }
        MutableLiveData<String> viewModelPassword = null;
        String viewModelPasswordGetValue = null;
        LoginViewModel viewModel = mViewModel;
        BindingCommand viewModelForgetPasswordOnClickCommand = null;
        MutableLiveData<String> viewModelAccount = null;
        BindingCommand viewModelLoginOnClickCommand = null;
        BindingCommand viewModelRegisterOnClickCommand = null;
        String viewModelAccountGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is model or invalidateAll; the commands are plain fields with no observer, so
            // only these two bits refresh them.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.forgetPasswordOnClickCommand
                    viewModelForgetPasswordOnClickCommand = viewModel.forgetPasswordOnClickCommand;
                    // read viewModel.registerOnClickCommand
                    viewModelRegisterOnClickCommand = viewModel.registerOnClickCommand;
                    // read viewModel.loginOnClickCommand
                    viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                }
            }
            // 0xd is account, model or invalidateAll. A password edit sets only 0x2, and 0xd & 0x2
            // is 0, so that pass leaves the account text alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.account;
                    }
                    // Called even with null, so a cleared or replaced model drops the observer at
                    // id 0.
                    updateLiveDataRegistration(0, viewModelAccount);


                    if (viewModelAccount != null) {
                        // read viewModel.account.getValue()
                        viewModelAccountGetValue = viewModelAccount.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateLiveDataRegistration(1, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null model this sets null text, which empties the field.
            TextViewBindingAdapter.setText(this.account, viewModelAccountGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Both watchers are installed only on the 0x8 pass, which the constructor triggers.
            TextViewBindingAdapter.setTextWatcher(this.account, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model all three commands are null here.
            ViewAdapter.onClickCommand(this.login, viewModelLoginOnClickCommand, false);
            ViewAdapter.onClickCommand(this.forgetPasswordTv, viewModelForgetPasswordOnClickCommand, false);
            ViewAdapter.onClickCommand(this.registerTv, viewModelRegisterOnClickCommand, false);
        }
        // 0xe is password, model or invalidateAll, mirroring the account rule above.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.password, viewModelPasswordGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.account
        0x2L: viewModel.password
        0x4L: viewModel
        0x8L: invalidateAll
    */
}
