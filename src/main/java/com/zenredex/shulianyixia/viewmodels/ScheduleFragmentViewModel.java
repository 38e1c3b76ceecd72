/*
 * Backs a schedule screen whose only command, when its bound view is clicked, opens the
 * /app/NewMessageActivity route through BaseViewModel's startActivity.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;

public class ScheduleFragmentViewModel extends BaseViewModel {
    public ScheduleFragmentViewModel(Application application) {
        super(application);
    }

    public BindingCommand newNoticeClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity("/app/NewMessageActivity");


        }
    });

}
