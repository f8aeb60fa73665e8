/*
 * Every getter goes through cfg(), which parses sdk_config.json from the application's assets once
 * and caches it, and obj() does the same for nested objects. Missing keys fall back to org.json
 * defaults: 0, "", false, or an empty object.
 */
package com.obtalor.sdk.base.config;

import com.fxlib.util.android.FAJson;
import com.obtalor.sdk.base.SDKConfig;

import org.json.JSONObject;

/** The SDK config (asset sdk_config.json), loaded on first use; getters read it at call time. */
public class GameBaseConfig {
    private static GameBaseConfig instance;
    private JSONObject config;

    /**
     * Synchronized so concurrent first callers share one instance.
     */
    public static synchronized GameBaseConfig getInstance() {
        if (instance == null) instance = new GameBaseConfig();
        return instance;
    }

    /** Loads the asset; stays unloaded (and retries next time) while it cannot be read. */
    private synchronized JSONObject cfg() {
        if (config == null) {
            try {
                // Needs SDKConfig.getApp(), so a call before SdkAPI.init fails here and gets the
                // empty fallback.
                config = new FAJson(SDKConfig.getApp(), "sdk_config.json");
            } catch (Exception e) {
                e.printStackTrace();
                // Each failed call returns its own empty object, so getters see defaults such as
                // appId 0.
                return new JSONObject();
            }
        }
        return config;
    }

    private JSONObject obj(String key) {
        JSONObject o = cfg().optJSONObject(key);
        // Example: without "urlConfig" in the file, getUrlConfig() returns {} and UrlUtils passes
        // every URL through unchanged.
        return o == null ? new JSONObject() : o;
    }

    public int getAppId() {
        return cfg().optInt("appId");
    }

    public String getChannelId() {
        return cfg().optString("channelId");
    }

    public boolean isOnlineGame() {
        return cfg().optBoolean("onlineGame");
    }

    public boolean isAccountAutoLogin() {
        return cfg().optBoolean("accountAutoLogin");
    }

    public boolean isTVGame() {
        return cfg().optBoolean("tvGame");
    }

    public String getEncryptKey() {
        return cfg().optString("encryptKey");
    }

    public JSONObject getUrlConfig() {
        return obj("urlConfig");
    }

    public JSONObject getParams() {
        return obj("params");
    }
}
