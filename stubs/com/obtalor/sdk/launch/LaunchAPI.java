package com.obtalor.sdk.launch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the ad-attribution service: records each registration event it is told of. */
public class LaunchAPI {
    /** The t_id of every reported registration, in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void reportRegEvent(String tid) {
        System.out.println("LaunchAPI reg event: " + tid);
        events.add(tid);
    }
}
