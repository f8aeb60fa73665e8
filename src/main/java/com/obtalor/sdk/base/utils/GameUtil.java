/*
 * Returns the application's package name from the app context that SDKConfig holds.
 */
package com.obtalor.sdk.base.utils;

import com.obtalor.sdk.base.SDKConfig;

public class GameUtil {
    public static String getPackageName() {
        return SDKConfig.getApp().getPackageName();
    }
}
