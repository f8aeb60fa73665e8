/*
 * Callback that receives a dialog's integer result; each dialog defines its own codes.
 */
package com.obtalor.gamecenter.sdk.offline.listener;

public interface CheckTipsListener {
    void onResult(int value);
}
