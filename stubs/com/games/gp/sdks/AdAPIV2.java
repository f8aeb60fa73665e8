package com.games.gp.sdks;

import android.app.Activity;

import com.obtalor.sdk.base.SDKConfig;

/** Stand-in for the ad mediation host's API: its activity is the one the SDK was started with. */
public class AdAPIV2 {
    public static Activity getActivity() {
        return SDKConfig.getActivity();
    }
}
