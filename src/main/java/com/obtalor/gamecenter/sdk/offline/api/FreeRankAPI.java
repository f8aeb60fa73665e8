/*
 * Exposes leaderboard operations that run off the caller's thread and hand their string result to
 * a Unity object's method. Each public method wraps one ICFree call in an Executor. execute
 * submits a Runnable to the shared ThreadPool, and that Runnable passes doLogic's return value to
 * SingleAPI.sendMessageToUnity along with the caller's objectName and methodName. The ICFree
 * implementation is fetched lazily from ImplGet and kept in a static field, and when none is
 * available every operation still replies, with an empty string.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.ThreadPool;
import com.obtalor.gamecenter.sdk.pbase.ICFree;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;

public class FreeRankAPI {

    /**
     * Stays null until ImplGet returns a non-null instance, so a failed lookup is retried on the
     * next call.
     */
    private static ICFree mIcFreeBaseImpl;

    private static ICFree getICFree() {
        if (mIcFreeBaseImpl == null) {
            mIcFreeBaseImpl = ImplGet.getIcFree();
        }
        return mIcFreeBaseImpl;
    }

    private static void sendMessageToUnity(String objectName, String methodName, String data) {
        SingleAPI.sendMessageToUnity(objectName, methodName, data);
    }

    /**
     * Returns at once; the work and the reply both happen on a pool thread, so callers get results
     * only through the Unity message, never through a return value.
     */
    private static void execute(final Executor executor, final String objectName, final String methodName) {

        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                sendMessageToUnity(objectName, methodName, executor.doLogic());
            }
        });
    }

    /**
     * Each public method supplies one anonymous implementation, and the string it returns becomes
     * the message payload.
     */
    private interface Executor {
        public String doLogic();
    }

    public static void getConfig(String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                // The second getICFree call returns the instance cached by this check.
                if (getICFree() == null) {
                    // An empty payload still reaches objectName/methodName, so the Unity side is
                    // always called back.
                    return "";
                }
                return getICFree().getConfig();
            }
        }, objectName, methodName);
    }

    public static void getRanksT(final String rankType, final int startRank, final int limit, String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                if (getICFree() == null) {
                    return "";
                }
                return getICFree().getRanksT(rankType, startRank, limit);
            }
        }, objectName, methodName);
    }

    public static void getNearRank(final String rankType, final int nearLimit, String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                if (getICFree() == null) {
                    return "";
                }
                return getICFree().getNearRank(rankType, nearLimit);
            }
        }, objectName, methodName);
    }

    /**
     * All five values go to ICFree.submitScore unchanged; no range or null checks happen here.
     */
    public static void submitScore(final String rankType, final int score, final String ext, final long time, final String nonce, String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                if (getICFree() == null) {
                    return "";
                }
                return getICFree().submitScore(rankType, score, ext, time, nonce);
            }
        }, objectName, methodName);
    }

    public static void increaseScore(final String rankType, final int score, final String ext, final long time, final String nonce, String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                if (getICFree() == null) {
                    return "";
                }
                return getICFree().increaseScore(rankType, score, ext, time, nonce);
            }
        }, objectName, methodName);
    }

}
