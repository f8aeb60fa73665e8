package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.support.utils.HttpClientSupport;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaneBiz {
    private static final PlaneBiz instance = new PlaneBiz();

    public static PlaneBiz getInstance() {
        return instance;
    }

    /** 心跳：返回服务器应答 */
    public String heartBeat(String ext) {
        try {
            JSONObject body = new JSONObject().put("ext", ext).put("token", SharePreSaver.get(SDKConfig.getApp(), "token", ""));
            return HttpClientSupport.post2("http://games.joyapi.com/heartbeat/beat", body);
        } catch (JSONException e) {
            return "";
        }
    }
}
