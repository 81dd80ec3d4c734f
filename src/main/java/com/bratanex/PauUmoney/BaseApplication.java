package com.bratanex.PauUmoney;

import android.app.Application;

/** The app's Application (the manifest names it); it holds the payment gateway's environment. */
public class BaseApplication extends Application {

    /**
     * No setter exists here, and the field starts as PRODUCTION.
     */
    AppEnvironment appEnvironment = AppEnvironment.PRODUCTION;

    public AppEnvironment getAppEnvironment() {
        return appEnvironment;
    }
}
