/*
 * One activity parsed from JSON; optString turns an absent field into "".
 */
package com.obtalor.gamecenter.sdk.offline.models;

import org.json.JSONObject;

/** 活动中心的一个活动 */
public class ActivityCenter {
    public String id, title, url;

    public ActivityCenter(JSONObject o) {
        id = o.optString("id");
        title = o.optString("title");
        url = o.optString("url");
    }
}
