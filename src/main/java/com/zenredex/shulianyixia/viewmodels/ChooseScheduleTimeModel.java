/*
 * Adds nothing to BaseViewModel; its only member passes the Application to the base constructor.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zenredex.shulianyixia.base.BaseViewModel;

public class ChooseScheduleTimeModel extends BaseViewModel {
    public ChooseScheduleTimeModel(@NonNull Application application) {
        super(application);
    }
}
