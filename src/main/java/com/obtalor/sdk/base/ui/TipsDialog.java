/*
 * Shows a non-cancelable message dialog on the SDK's stored activity from any thread; its single
 * OK button reports true to an optional GAction.
 */
package com.obtalor.sdk.base.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.inf.GAction;

public class TipsDialog {
    /** Message with an OK button on the SDK's activity; OK answers true. */
    public static void show(final String msg, final GAction<Boolean> action) {
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // setCancelable(false) stops back presses and outside taps from dismissing it, so
                // OK is the only way to close it.
                new AlertDialog.Builder(SDKConfig.getActivity()).setMessage(msg).setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (action != null) action.onResult(true);
                            }
                        }).show();
            }
        });
    }
}
