/*
 * Adds no behaviour of its own; its constructor only passes the application to the base view
 * model.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;

import com.zenredex.shulianyixia.base.BaseViewModel;

import rx.Subscription;

public class MessageListActivityModel extends BaseViewModel {

    private Subscription rxSubscription;

    public MessageListActivityModel(Application application) {
        super(application);
    }

}
