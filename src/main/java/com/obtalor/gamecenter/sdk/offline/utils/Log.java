/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into "null".
 */
package com.obtalor.gamecenter.sdk.offline.utils;

public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
