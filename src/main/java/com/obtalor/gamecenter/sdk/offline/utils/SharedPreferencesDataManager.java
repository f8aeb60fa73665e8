/*
 * Reads and writes SDK flags and the launch count in the private gamecenter_sdk preferences file.
 * Every call goes through SDKConfig.getApp(), so SdkAPI.init must have set the activity first.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.sdk.base.SDKConfig;

public class SharedPreferencesDataManager {

    private static SharedPreferences sp() {
        return SDKConfig.getApp().getSharedPreferences("gamecenter_sdk", Context.MODE_PRIVATE);
    }

    public static int getStartUpTimes() {
        return sp().getInt("startUpTimes", 0);
    }

    public static void addStartUpTimes() {
        // Example: a stored 4 becomes 5; apply() writes to disk asynchronously.
        sp().edit().putInt("startUpTimes", getStartUpTimes() + 1).apply();
    }

    public static void setIsStopUserAppList(int value) {
        sp().edit().putInt("isStopUserAppList", value).apply();
    }

    public static boolean getIsAlreadyNoticeMemoryNotEnough() {
        return sp().getBoolean("noticeMemoryNotEnough", false);
    }

    public static void setAlreadyNoticeMemoryNotEnough() {
        sp().edit().putBoolean("noticeMemoryNotEnough", true).apply();
    }
}
