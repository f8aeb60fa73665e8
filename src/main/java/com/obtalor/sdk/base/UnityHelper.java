/*
 * Forwards a text message from Java to a named Unity object's method.
 */
package com.obtalor.sdk.base;

import com.unity3d.player.UnityPlayer;

public class UnityHelper {
    public static void sendMessageToUnity(String obj, String method, String msg) {
        UnityPlayer.UnitySendMessage(obj, method, msg);
    }
}
