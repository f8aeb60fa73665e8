/*
 * Shared HTTP helper for the game server: post turns alternating name/value arguments into a JSON
 * body, posts it to the host plus path and returns the reply string. Each instance method wraps
 * one rank/ endpoint and passes its arguments under the same names, while other biz classes,
 * dialogs and the pbase implementations call post directly.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.support.utils.HttpClientSupport;

import org.json.JSONException;
import org.json.JSONObject;

/** 排行榜：每个调用把参数提交到 rank/<方法名> 并返回服务器应答 */
public class CommonRankBiz {
    private static final CommonRankBiz instance = new CommonRankBiz();

    public static CommonRankBiz getInstance() {
        return instance;
    }

    /** 把参数提交到游戏服务器的 path 并返回应答；kv: 参数名, 参数值, ... */
    public static String post(String path, Object... kv) {
        JSONObject body = new JSONObject();
        try {
            // kv must alternate name and value; an odd count throws ArrayIndexOutOfBoundsException
            // at kv[i + 1], and a null value drops its key because JSONObject.put removes it.
            for (int i = 0; i < kv.length; i += 2) {
                body.put((String) kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            // Reached when put rejects a NaN or infinite number; the loop stops there and the
            // request still goes out with only the earlier pairs.
            Log.e("CommonRankBiz", path + " " + e);
        }
        return HttpClientSupport.post2("http://games.joyapi.com/" + path, body);
    }

    public String setPvpArchive(String jsonData) {
        return post("rank/setPvpArchive", "jsonData", jsonData);
    }

    public String getPvpArchive(String rank_type) {
        return post("rank/getPvpArchive", "rank_type", rank_type);
    }

    /**
     * Example: getPvpRank("pvp", 0, 9, false) posts
     * {"rank_type":"pvp","start":0,"end":9,"getOldRank":false} to rank/getPvpRank.
     */
    public String getPvpRank(String rank_type, int start, int end, boolean getOldRank) {
        return post("rank/getPvpRank", "rank_type", rank_type, "start", start, "end", end, "getOldRank", getOldRank);
    }

    public String setPvpRank(String rank_type, float scoreChange) {
        return post("rank/setPvpRank", "rank_type", rank_type, "scoreChange", scoreChange);
    }

    public String getPvpRival(String rank_type, String fuid) {
        return post("rank/getPvpRival", "rank_type", rank_type, "fuid", fuid);
    }

    public String getPvpNearUsers(String rank_type, float score) {
        return post("rank/getPvpNearUsers", "rank_type", rank_type, "score", score);
    }

    public String getCommonData(String action, String param) {
        return post("rank/getCommonData", "action", action, "param", param);
    }

    public String checkCommonFilter(String type, String msg) {
        return post("rank/checkCommonFilter", "type", type, "msg", msg);
    }

    public String setRanks(String rank_type, float score, float score_ext, String userinfo, String black_ext_rules) {
        return post("rank/setRanks", "rank_type", rank_type, "score", score, "score_ext", score_ext, "userinfo", userinfo, "black_ext_rules", black_ext_rules);
    }

    public String getRanks(String rank_type, int limit, String black_ext_rules) {
        return post("rank/getRanks", "rank_type", rank_type, "limit", limit, "black_ext_rules", black_ext_rules);
    }

    public String getNearRank(String rank_type, int count) {
        return post("rank/getNearRank", "rank_type", rank_type, "count", count);
    }

    public String getR100(String rank_type) {
        return post("rank/getR100", "rank_type", rank_type);
    }
}
