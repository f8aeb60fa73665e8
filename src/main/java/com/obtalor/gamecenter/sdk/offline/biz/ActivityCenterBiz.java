/*
 * Downloads activity-center data from the game server and publishes it: loadActivityCenter posts
 * the app and channel ids, parses the reply's data object into a fresh ActivityData, then swaps it
 * into Global.activityData and activityCenters. SdkAPI.init runs it on the thread pool.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;
import com.obtalor.gamecenter.sdk.offline.models.ActivityData;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** 活动中心：从游戏服务器加载活动、邮件、广告 */
public class ActivityCenterBiz {
    private static final ActivityCenterBiz instance = new ActivityCenterBiz();
    public ArrayList<ActivityCenter> activityCenters = new ArrayList<ActivityCenter>();

    public static ActivityCenterBiz getInstance() {
        return instance;
    }

    public void loadActivityCenter() {
        try {
            // Any failure from here on, such as a reply without "data", skips the assignments
            // below and is only logged, so the previous data stays in place.
            String answer = CommonRankBiz.post("activityCenter/list", "appId", SdkAPI.getAppId(), "channelId", SdkAPI.getChannelId());
            JSONObject data = new JSONObject(answer).getJSONObject("data");
            ActivityData d = new ActivityData();
            d.totalPrice = data.optInt("totalPrice", 0);
            JSONArray list = array(data, "activities");
            for (int i = 0; i < list.length(); i++) {
                d.activities.add(new ActivityCenter(list.getJSONObject(i)));
            }
            d.mails = array(data, "mails");
            d.ads = array(data, "ads");
            // Published only after every list is built.
            Global.activityData = d;
            activityCenters = d.activities;
        } catch (Exception e) {
            Log.e("ActivityCenterBiz", "loadActivityCenter failed: " + e);
        }
    }

    /**
     * A missing or non-array key gives an empty array, so callers never get null.
     */
    private static JSONArray array(JSONObject o, String key) {
        JSONArray a = o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }
}
