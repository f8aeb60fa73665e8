/*
 * Exposes friend-list operations that run on the shared ThreadPool and report their string result
 * to a Unity object's method. Each public method builds an Executor around one ICFriend call, and
 * execute queues it. The pool thread then sends doLogic's return value through
 * SingleAPI.sendMessageToUnity using the caller's objectName and methodName. The ICFriend
 * implementation comes from ImplGet on the first successful lookup and is cached in a static
 * field; if the lookup yields null, the operation replies with an empty string instead.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.ThreadPool;
import com.obtalor.gamecenter.sdk.pbase.ICFriend;
import com.obtalor.gamecenter.sdk.tmp.ImplGet;

public class FriendAPI {
    /**
     * Cached only once non-null; a null lookup is not stored, so each call asks ImplGet again
     * until it succeeds.
     */
    private static ICFriend mIcFriendBaseImpl;

    private static ICFriend getICFriend() {
        if (mIcFriendBaseImpl == null) {
            mIcFriendBaseImpl = ImplGet.getIcFriend();
        }
        return mIcFriendBaseImpl;
    }

    private static void sendMessageToUnity(String objectName, String methodName, String data) {
        SingleAPI.sendMessageToUnity(objectName, methodName, data);
    }

    /**
     * The caller's thread only queues the Runnable; doLogic and the Unity message both run on the
     * pool thread.
     */
    private static void execute(final Executor executor, final String objectName, final String methodName) {

        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                sendMessageToUnity(objectName, methodName, executor.doLogic());
            }
        });
    }

    private interface Executor {
        public String doLogic();
    }

    /**
     * fuid is passed to ICFriend.addFriend unchanged, and the three other methods that take fuid
     * follow the same shape.
     */
    public static void addFriend(final String fuid, String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                if (getICFriend() == null) {
                    return "";
                }
                return getICFriend().addFriend(fuid);
            }
        }, objectName, methodName);
    }

    public static void agreenAddFriend(final String fuid, String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                if (getICFriend() == null) {
                    return "";
                }
                return getICFriend().agreenAddFriend(fuid);
            }
        }, objectName, methodName);
    }

    public static void refuseAddFriend(final String fuid, String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                if (getICFriend() == null) {
                    return "";
                }
                return getICFriend().refuseAddFriend(fuid);
            }
        }, objectName, methodName);
    }

    public static void delFriend(final String fuid, String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                if (getICFriend() == null) {
                    return "";
                }
                return getICFriend().delFriend(fuid);
            }
        }, objectName, methodName);
    }

    /**
     * Takes no query argument; the whole reply is whatever ICFriend.getFriendInfo returns, or an
     * empty string when there is no implementation.
     */
    public static void getFriendInfo(String objectName, String methodName) {
        execute(new Executor() {
            @Override
            public String doLogic() {
                if (getICFriend() == null) {
                    return "";
                }
                return getICFriend().getFriendInfo();
            }
        }, objectName, methodName);
    }

}
