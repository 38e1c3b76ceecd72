/*
 * Declares the view fields and viewModel holder for the registration layout, plus static entry
 * points that inflate or bind it; a concrete subclass fills the fields and implements
 * setViewModel. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which hand R.layout.activity_register to the library.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.RegisterViewModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * Each view is assigned once in the constructor and is final, so callers can keep references
     * for the binding's lifetime.
     */
    public final EditText account;
    public final View divide1;
    public final EditText password;
    public final SuperTextView register;
    public final EditText resetPassword;
    public final TextView sendMessage;
    public final EditText verificationCode;
    /**
     * Marked bindable so setViewModel can report the change under a property id. It stays null
     * until setViewModel runs, and getViewModel returns it as is.
     */
    @Bindable
    protected RegisterViewModel mViewModel;

    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText account, View divide1, EditText password, SuperTextView register,
        EditText resetPassword, TextView sendMessage, EditText verificationCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.divide1 = divide1;
        this.password = password;
        this.register = register;
        this.resetPassword = resetPassword;
        this.sendMessage = sendMessage;
        this.verificationCode = verificationCode;
    }

    public abstract void setViewModel(RegisterViewModel viewModel);

    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * the layout parameters for the layout's top view.
     */
    @Deprecated
    public static ActivityRegisterBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityRegisterBinding)ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the layout root's layout_ parameters are not resolved against a
     * container and the view is left unattached.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding inflate(LayoutInflater inflater,
        Object component) {
        return (ActivityRegisterBinding)ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

    /**
     * For a view already inflated from activity_register, this binds it by that layout id using
     * the default component.
     */
    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(View view, Object component) {
        return (ActivityRegisterBinding)bind(component, view, com.zenredex.shulianyixia.R.layout.activity_register);
    }
}
