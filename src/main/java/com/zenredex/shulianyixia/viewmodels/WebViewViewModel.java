/*
 * Adds no state or commands to BaseViewModel; it only forwards the Application.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;

import com.zenredex.shulianyixia.base.BaseViewModel;

public class WebViewViewModel extends BaseViewModel {
    public WebViewViewModel(Application application) {
        super(application);
    }
}
