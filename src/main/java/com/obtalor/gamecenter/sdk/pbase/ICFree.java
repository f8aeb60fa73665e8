/*
 * Free-ranking operations, each returning the server's raw reply string; CFreeBaseImpl maps them
 * to free/ endpoints.
 */
package com.obtalor.gamecenter.sdk.pbase;

/** 自由排行榜 */
public interface ICFree {
    String getConfig();

    String getRanksT(String rankType, int startRank, int limit);

    String getNearRank(String rankType, int nearLimit);

    String submitScore(String rankType, int score, String ext, long time, String nonce);

    String increaseScore(String rankType, int score, String ext, long time, String nonce);
}
