package com.obtalor.gamecenter.sdk.pbase;

import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.support.utils.HttpClientSupport;

import org.json.JSONException;
import org.json.JSONObject;

/** 自由排行榜：每个调用把参数提交到 free/<方法名> 并返回服务器应答 */
public class CFreeBaseImpl implements ICFree {

    /** kv: 参数名, 参数值, ... */
    private static String post(String op, Object... kv) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                body.put((String) kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            Log.e("CFreeBaseImpl", op + " " + e);
        }
        return HttpClientSupport.post2("http://games.joyapi.com/free/" + op, body);
    }

    @Override
    public String getConfig() {
        return post("getConfig");
    }

    @Override
    public String getRanksT(String rankType, int startRank, int limit) {
        return post("getRanksT", "rankType", rankType, "startRank", startRank, "limit", limit);
    }

    @Override
    public String getNearRank(String rankType, int nearLimit) {
        return post("getNearRank", "rankType", rankType, "nearLimit", nearLimit);
    }

    @Override
    public String submitScore(String rankType, int score, String ext, long time, String nonce) {
        return post("submitScore", "rankType", rankType, "score", score, "ext", ext, "time", time, "nonce", nonce);
    }

    @Override
    public String increaseScore(String rankType, int score, String ext, long time, String nonce) {
        return post("increaseScore", "rankType", rankType, "score", score, "ext", ext, "time", time, "nonce", nonce);
    }
}
