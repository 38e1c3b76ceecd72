/*
 * Exposes a click command that posts an empty string to sendMessage, signalling observers that
 * sending a message was requested.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;

public class ContactViewModel extends BaseViewModel {
    public MutableLiveData<String> sendMessage = new MutableLiveData<>();
    public BindingCommand sendMessageClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The empty value carries no data; observers react to the emission itself. Because
            // postValue is used, several clicks made before the main thread runs are delivered as
            // a single update.
            sendMessage.postValue("");

        }
    });




    public ContactViewModel(@NonNull Application application) {
        super(application);
    }
}
