package com.obtalor.gamecenter.sdk.offline.utils;

import com.obtalor.sdk.base.config.GameBaseConfig;

import org.json.JSONObject;

public class UrlUtils {
    private static final UrlUtils instance = new UrlUtils();

    public static UrlUtils getInstance() {
        return instance;
    }

    /** SDK 配置 urlConfig 中映射的地址，没有则原样返回 */
    public String getUrlConfig(String url) {
        JSONObject config = GameBaseConfig.getInstance().getUrlConfig();
        return config == null ? url : config.optString(url, url);
    }
}
