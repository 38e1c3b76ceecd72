/*
 * Exposes a click command that sets showPermission to true for the observing screen, and keeps no
 * other state.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;

public class ContactFriendDetailViewModel extends BaseViewModel {
    /**
     * The value is never reset here. setValue notifies observers even when the value is unchanged,
     * so every click reaches them.
     */
    public MutableLiveData<Boolean> showPermission = new MutableLiveData<>();
    public BindingCommand permissionOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showPermission.setValue(true);
        }
    });

    public ContactFriendDetailViewModel(@NonNull Application application) {
        super(application);
    }
}
