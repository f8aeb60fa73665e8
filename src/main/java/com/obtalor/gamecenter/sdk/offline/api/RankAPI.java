/*
 * Exposes leaderboard, PvP and content-filter requests to Unity, each delegated to the
 * CommonRankBiz singleton. Every public method logs its call through printLog, then starts a new
 * Thread rather than using ThreadPool, computes a JSON string on it and sends that string back
 * with SingleAPI.sendMessageToUnity. Most methods use the two-argument form, which names only a
 * callback object. getNearRank and getR100 also name the receiving method, and checkCommonFilterT
 * always targets "OnResult". No state is shared between calls apart from the CommonRankBiz
 * instance.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.biz.CommonRankBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.Log;

import java.util.Arrays;

import org.json.JSONObject;

public class RankAPI {


    private static final String TAG = "SdkAPI";

    /**
     * deepToString renders the varargs array as a bracketed list; for example, printLog("x", "a",
     * "5") logs "[a, 5]". Callers turn numbers into strings with + "" before passing them.
     */
    private static void printLog(String method, String... param) {

        Log.i(TAG, "call method " + method + " and param is " + Arrays.deepToString(param));
    }

    public static void setPvpArchiveT(final String jsonData, final String callbackName) {

        printLog("setPvpArchiveT", jsonData, callbackName);
        // Each call gets its own thread, so replies are not ordered: a setPvpArchiveT immediately
        // followed by getPvpArchiveT may answer either one first.
        new Thread() {

            @Override
            public void run() {
                String json = CommonRankBiz.getInstance().setPvpArchive(jsonData);

                SingleAPI.sendMessageToUnity(callbackName, json);
            }
        }.start();
    }

    public static void getPvpArchiveT(final String rank_type, final String callbackName) {
        printLog("getPvpArchiveT", rank_type, callbackName);
        new Thread() {

            @Override
            public void run() {

                String json = CommonRankBiz.getInstance().getPvpArchive(rank_type);

                SingleAPI.sendMessageToUnity(callbackName, json);
            }
        }.start();
    }

    /**
     * start, end and getOldRank go to CommonRankBiz.getPvpRank unchanged; no bounds are checked
     * here.
     */
    public static void getPvpRankT(final String rank_type, final int start, final int end, final boolean getOldRank, final String callbackName) {
        printLog("getPvpRankT", rank_type, start + "", end + "", getOldRank + "", callbackName);
        new Thread() {

            @Override
            public void run() {

                String json = CommonRankBiz.getInstance().getPvpRank(rank_type, start, end, getOldRank);

                SingleAPI.sendMessageToUnity(callbackName, json);
            }
        }.start();
    }

    public static void setPvpRankT(final String rank_type, final float scoreChange, final String callbackName) {
        printLog("setPvpRankT", rank_type, scoreChange + "", callbackName);
        new Thread() {

            @Override
            public void run() {

                // scoreChange is forwarded unchanged; nothing in this method validates it.
                String json = CommonRankBiz.getInstance().setPvpRank(rank_type, scoreChange);

                SingleAPI.sendMessageToUnity(callbackName, json);
            }
        }.start();
    }

    public static void getPvpRivalT(final String rank_type, final String fuid, final String callbackName) {
        printLog("getPvpRivalT", rank_type, fuid, callbackName);
        new Thread() {

            @Override
            public void run() {

                String json = CommonRankBiz.getInstance().getPvpRival(rank_type, fuid);

                SingleAPI.sendMessageToUnity(callbackName, json);
            }
        }.start();
    }

    public static void getPvpNearUsersT(final String rank_type, final float score, final String callbackName) {
        printLog("getPvpNearUsersT", rank_type, score + "", callbackName);
        new Thread() {

            @Override
            public void run() {

                String json = CommonRankBiz.getInstance().getPvpNearUsers(rank_type, score);

                SingleAPI.sendMessageToUnity(callbackName, json);
            }
        }.start();
    }

    public static void getCommonDataT(final String action, final String param, final String callbackName) {
        // Only the callback name is logged, not action or param.
        printLog("getCommonDataT", callbackName);
        new Thread() {

            @Override
            public void run() {

                String json = CommonRankBiz.getInstance().getCommonData(action, param);

                JSONObject jsonObject = null;
                // Unlike the other methods, this one sends nothing when callbackName or json is
                // null, so the Unity side gets no callback in that case.
                if (callbackName != null && json != null) {
                    try {

                        // Tags the reply with the action that produced it; for example, {"code":0}
                        // for action "a" becomes {"code":0,"actionCode":"a"}. A json string that
                        // is not a JSON object fails here, and an empty string is sent instead.
                        jsonObject = new JSONObject(json);
                        jsonObject.put("actionCode", action);
                        json = jsonObject.toString();
                    } catch (Exception e) {

                        e.printStackTrace();
                        json = "";

                    }
                    SingleAPI.sendMessageToUnity(callbackName, json);
                }
            }
        }.start();
    }

    /**
     * @param type
     * @param msg                要校验的数据信息
     * @param callbackObjectName 接收消息的object
     */
    public static void checkCommonFilterT(final String type, final String msg, final String callbackObjectName) {
        // Only callbackObjectName is logged; type and msg are left out.
        printLog("checkCommonFilterT", callbackObjectName);
        new Thread() {


            @Override
            public void run() {
                String result = CommonRankBiz.getInstance().checkCommonFilter(type, msg);
                // The receiving method is fixed to "OnResult"; callers choose only the object.
                SingleAPI.sendMessageToUnity(callbackObjectName, "OnResult", result);
            }
        }.start();
    }

    public static void setRanksT(final String rank_type, final float score, final float score_ext, final String black_ext_rules, final String callbackName) {
        printLog("setRanksT", rank_type, score + "", score_ext + "", black_ext_rules, callbackName);
        new Thread() {

            @Override
            public void run() {

                // This overload passes an empty userinfo; otherwise it matches the six-argument
                // setRanksT.
                String json = CommonRankBiz.getInstance().setRanks(rank_type, score, score_ext, "", black_ext_rules);

                SingleAPI.sendMessageToUnity(callbackName, json);
            }
        }.start();
    }

    public static void setRanksT(final String rank_type, final float score, final float score_ext, final String userinfo, final String black_ext_rules, final String callbackName) {
        // userinfo is not included in the log line.
        printLog("setRanksT", rank_type, score + "", score_ext + "", black_ext_rules, callbackName);
        new Thread() {

            @Override
            public void run() {

                String json = CommonRankBiz.getInstance().setRanks(rank_type, score, score_ext, userinfo, black_ext_rules);

                SingleAPI.sendMessageToUnity(callbackName, json);
            }
        }.start();
    }

    public static void getRanksT(final String rank_type, final int limit, final String black_ext_rules, final String callbackName) {
        printLog("getRanksT", rank_type, limit + "", black_ext_rules, callbackName);
        new Thread() {

            @Override
            public void run() {

                // limit and black_ext_rules are forwarded unchanged to CommonRankBiz.getRanks.
                String json = CommonRankBiz.getInstance().getRanks(rank_type, limit, black_ext_rules);

                SingleAPI.sendMessageToUnity(callbackName, json);
            }
        }.start();
    }

    /**
     * 获取附近排名
     */
    public static void getNearRank(final String rank_type, final int count, final String objectName, final String methodName) {
        // The reply goes to objectName/methodName, and neither of them is logged.
        printLog("getNearRank", rank_type, count + "");
        new Thread() {

            @Override
            public void run() {

                String json = CommonRankBiz.getInstance().getNearRank(rank_type, count);

                // Uses the three-argument form so the reply reaches methodName on objectName.
                SingleAPI.sendMessageToUnity(objectName, methodName, json);
            }
        }.start();
    }

    /**
     * 获取前100名
     */
    public static void getR100(final String rank_type, final String callbackName, final String methodName) {
        // methodName is not logged; only rank_type and callbackName are.
        printLog("getR100", rank_type, callbackName);
        new Thread() {

            @Override
            public void run() {
                String json = CommonRankBiz.getInstance().getR100(rank_type);
                SingleAPI.sendMessageToUnity(callbackName, methodName, json);
            }
        }.start();
    }
}
