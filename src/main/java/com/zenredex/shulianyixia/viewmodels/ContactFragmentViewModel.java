/*
 * Listens on the app's RxBus for String events and sets refresh to true when "refreshFriend"
 * arrives, so the observing screen can reload its friends. registerRxBus and removeRxBus open and
 * close that one subscription.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.utils.RxBusUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContactFragmentViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> refresh = new MutableLiveData<>();

    public ContactFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Created in registerRxBus; further calls keep the existing subscription until removeRxBus clears it.
     */
    private Subscription rxSubscription;
    @Override
    public void registerRxBus() {
        if (rxSubscription == null) {
            // Events are observed on the main thread, which is what allows the setValue call
            // below.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Any string other than "refreshFriend" is ignored.
                            if (s.equals("refreshFriend")){
                                refresh.setValue(true);
                            }

                        }
                    }, new Action1<Throwable>() {
                        // With an error handler present, RxJava does not rethrow the error as
                        // OnErrorNotImplementedException. The subscription still ends after an
                        // error.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public void removeRxBus() {
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        // Clearing the field lets a later registerRxBus create a fresh subscription.
        rxSubscription = null;
    }

}
