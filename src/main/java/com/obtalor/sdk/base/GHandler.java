/*
 * Posts work to the main looper: runOnMainThread queues a Runnable, waitForSecondMillis queues it
 * after ms milliseconds, and showToast wraps a short toast on the application context.
 */
package com.obtalor.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class GHandler {
    public static void runOnMainThread(Runnable r) {
        // Always queued, even when called from the main thread, so r runs later and not inline.
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void waitForSecondMillis(Runnable r, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }

    public static void showToast(final String msg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SDKConfig.getApp(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
