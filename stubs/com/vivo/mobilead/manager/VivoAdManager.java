package com.vivo.mobilead.manager;

import android.app.Application;

/** Stand-in for the vivo ad SDK's start-up: it records the app id it was started with. */
public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private String appId;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application app, String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
