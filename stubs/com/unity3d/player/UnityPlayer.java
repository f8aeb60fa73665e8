package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Unity engine: prints each message sent to the game and keeps it for the example and tests. */
public class UnityPlayer {
    /** Every message sent, as {obj, method, msg}. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("Unity <- " + obj + "." + method + "(" + msg + ")");
        messages.add(new String[]{obj, method, msg});
    }
}
