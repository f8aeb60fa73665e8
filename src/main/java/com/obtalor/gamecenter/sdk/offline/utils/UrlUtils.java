/*
 * Looks up a full URL in the config's urlConfig object; a URL with no entry comes back unchanged.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import com.obtalor.sdk.base.config.GameBaseConfig;

public class UrlUtils {
    private static final UrlUtils instance = new UrlUtils();

    public static UrlUtils getInstance() {
        return instance;
    }

    /** SDK 配置 urlConfig 中映射的地址，没有则原样返回 */
    public String getUrlConfig(String url) {
        return GameBaseConfig.getInstance().getUrlConfig().optString(url, url);
    }
}
