/*
 * Holder for one activity-center load, filled by ActivityCenterBiz; the collections start empty,
 * so readers need no null checks.
 */
package com.obtalor.gamecenter.sdk.offline.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** 活动中心数据：总价、活动、邮件、广告 */
public class ActivityData {
    public int totalPrice;
    public ArrayList<ActivityCenter> activities = new ArrayList<ActivityCenter>();
    public JSONArray mails = new JSONArray();
    public JSONArray ads = new JSONArray();

    /**
     * Serializes the argument d, not this, into the same shape as the server's data object, and
     * returns "{}" if building fails.
     */
    public String toJson(ActivityData d) {
        try {
            JSONArray list = new JSONArray();
            for (ActivityCenter c : d.activities) {
                list.put(new JSONObject().put("id", c.id).put("title", c.title).put("url", c.url));
            }
            return new JSONObject().put("totalPrice", d.totalPrice).put("activities", list)
                    .put("mails", d.mails).put("ads", d.ads).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
