/*
 * Holds the state of a four-tab home screen. Each tab command sets currentPage to its index (0
 * schedule, 1 message, 2 find, 3 mine), clears all four flags through resetState and then raises
 * its own flag, so exactly one flag is true after any tab click. The center command opens a route
 * instead of switching tabs. registerRxBus turns a "refreshUnReadCount" string on the shared bus
 * into changeUnderReadCount = true on the main thread. removeRxBus reads the subscription field
 * directly, so it must follow a registerRxBus.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.utils.RxBusUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeViewModel extends BaseViewModel {

    public MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    public MutableLiveData<Boolean> scheduleFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> messageFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> findPage = new MutableLiveData<>();
    public MutableLiveData<Boolean> minePage = new MutableLiveData<>();
    /**
     * Only ever set to true here, so each matching bus event reaches observers as a fresh setValue
     * of the same value.
     */
    public MutableLiveData<Boolean> changeUnderReadCount = new MutableLiveData<>();

    private Subscription rxSubscription;

    public BindingCommand scheduleClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // setValue must run on the main thread, which holds because binding commands fire from
            // UI clicks. The order page, reset, flag means observers briefly see all four flags
            // false.
            currentPage.setValue(0);
            resetState();
            scheduleFlag.setValue(true);
        }
    });

    public BindingCommand messageClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            currentPage.setValue(1);
            resetState();
            messageFlag.setValue(true);
        }
    });

    public BindingCommand centerClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The route and the "isFrom" extra are all this click hands over; no tab state
            // changes.
            bundle.putString("isFrom", "event");
            startActivity("/app/ChooseProjectListActivity", bundle);
        }
    });

    public BindingCommand findClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            currentPage.setValue(2);
            resetState();
            findPage.setValue(true);
        }
    });

    public BindingCommand mineClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            currentPage.setValue(3);
            resetState();
            minePage.setValue(true);
        }
    });

    public HomeViewModel(Application application) {
        super(application);
        // The schedule tab starts selected, while currentPage stays unset (null) until some tab is
        // clicked.
        scheduleFlag.setValue(true);
        messageFlag.setValue(false);
        findPage.setValue(false);
        minePage.setValue(false);
    }

    @Override
    public void registerRxBus() {
        // The null check keeps a second registerRxBus call from adding a duplicate subscription.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().
                    toObservable(String.class).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<String>() {
                        @Override
                        public void call(String eventName) {
                            // Other event names are ignored, and the empty error handler below
                            // drops any bus error.
                            if (eventName.equals("refreshUnReadCount")) {
                                changeUnderReadCount.setValue(true);
                            }
                        }
                    }, throwable -> {

                    });
        }
    }

    /**
     * Clears every flag so that the caller can raise just one.
     */
    private void resetState() {
        scheduleFlag.setValue(false);
        messageFlag.setValue(false);
        findPage.setValue(false);
        minePage.setValue(false);
    }

    @Override
    public void removeRxBus() {
        // The field is cleared, so a later registerRxBus subscribes again.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }
}
