/*
 * Static state shared across the SDK; ActivityCenterBiz replaces activityData after each
 * successful load.
 */
package com.obtalor.gamecenter.sdk.offline;

import com.obtalor.gamecenter.sdk.offline.models.ActivityData;

import org.json.JSONObject;

public class Global {
    public static JSONObject packListJson;
    public static String activityList;
    public static ActivityData activityData = new ActivityData();
    public static int totalPrice;
}
