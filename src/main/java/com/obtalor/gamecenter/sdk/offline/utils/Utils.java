/*
 * Device and housekeeping helpers: clearing the stored order records, forwarding an environment
 * check to the log server, and reading total memory and network state.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.inf.GAction;
import com.support.utils.EnvChecker;

public class Utils {

    /** 清除 SDK 保存的订单记录 */
    public static void clearOrderInfo(Context c) {
        // Removes every key in the order preferences file named after this package.
        c.getSharedPreferences("vivo_orders_" + c.getPackageName(), Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void checkV() {
        EnvChecker.checkEnv(new GAction<String>() {
            @Override
            public void onResult(String data) {
                // Each result string is reported under the "envcheck" tag.
                AppLog.reportSDKLog("envcheck", data);
            }
        });
    }

    /** 总内存，单位 MB */
    public static long getTotalMemory(Context c) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Bytes to MB by integer division: 2147483648 bytes gives 2048.
        return info.totalMem / 1024 / 1024;
    }

    public static boolean isNetworkAvailable(Context c) {
        NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, which gives false.
        return info != null && info.isConnected();
    }
}
