/*
 * Adds nothing to BaseViewModel; the constructor only passes the Application on.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;

import com.zenredex.shulianyixia.base.BaseViewModel;

public class VisitingCardViewModel extends BaseViewModel {

    public VisitingCardViewModel(Application application) {
        super(application);

    }
}
