package com.games.gp.sdks;

import android.util.Log;

/** Stand-in for the ad mediation host's logger. */
public class Logger {
    public static void i(String msg) {
        Log.i("AdHost", msg);
    }

    public static void e(String msg) {
        Log.e("AdHost", msg);
    }
}
