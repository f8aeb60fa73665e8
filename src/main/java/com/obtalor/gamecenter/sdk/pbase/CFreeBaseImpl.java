/*
 * Implements ICFree by posting each call's arguments under the same names to a free/ endpoint
 * through CommonRankBiz.post and returning the raw reply.
 */
package com.obtalor.gamecenter.sdk.pbase;

import com.obtalor.gamecenter.sdk.offline.biz.CommonRankBiz;

/** 自由排行榜：每个调用把参数提交到 free/<方法名> 并返回服务器应答 */
public class CFreeBaseImpl implements ICFree {

    @Override
    public String getConfig() {
        // No pairs are passed, so the body is {}.
        return CommonRankBiz.post("free/getConfig");
    }

    @Override
    public String getRanksT(String rankType, int startRank, int limit) {
        return CommonRankBiz.post("free/getRanksT", "rankType", rankType, "startRank", startRank, "limit", limit);
    }

    @Override
    public String getNearRank(String rankType, int nearLimit) {
        return CommonRankBiz.post("free/getNearRank", "rankType", rankType, "nearLimit", nearLimit);
    }

    @Override
    public String submitScore(String rankType, int score, String ext, long time, String nonce) {
        // Example: submitScore("daily", 120, "x", 5000, "n1") posts
        // {"rankType":"daily","score":120,"ext":"x","time":5000,"nonce":"n1"} to free/submitScore.
        return CommonRankBiz.post("free/submitScore", "rankType", rankType, "score", score, "ext", ext, "time", time, "nonce", nonce);
    }

    @Override
    public String increaseScore(String rankType, int score, String ext, long time, String nonce) {
        return CommonRankBiz.post("free/increaseScore", "rankType", rankType, "score", score, "ext", ext, "time", time, "nonce", nonce);
    }
}
