package com.obtalor.sdk.base;

import android.app.Activity;
import android.app.Application;

/** The activity the SDK was started with, and its application. */
public class SDKConfig {
    private static Activity activity;
    private static Application app;

    public static Activity getActivity() {
        return activity;
    }

    public static Application getApp() {
        return app;
    }

    public static void setActivity(Activity a) {
        activity = a;
        if (a != null) app = a.getApplication();
    }
}
