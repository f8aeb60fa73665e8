package com.obtalor.sdk.base;

import com.obtalor.sdk.base.config.GameBaseConfig;

public class ParamManager {
    /** The value of key in the SDK config's "params", else def. */
    public static String getParamsKey(String key, String def) {
        return GameBaseConfig.getInstance().getParams().optString(key, def);
    }
}
