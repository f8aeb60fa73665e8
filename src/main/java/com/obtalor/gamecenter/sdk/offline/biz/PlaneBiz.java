/*
 * Sends a heartbeat to heartbeat/beat with the caller's ext and the token saved in SharePreSaver,
 * returning the raw reply.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;

public class PlaneBiz {
    private static final PlaneBiz instance = new PlaneBiz();

    public static PlaneBiz getInstance() {
        return instance;
    }

    /** 心跳：返回服务器应答 */
    public String heartBeat(String ext) {
        return CommonRankBiz.post("heartbeat/beat", "ext", ext, "token", SharePreSaver.get(SDKConfig.getApp(), "token", ""));
    }
}
