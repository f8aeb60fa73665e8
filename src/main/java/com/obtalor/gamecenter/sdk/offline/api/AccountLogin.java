/*
 * Drives an account login for the game engine and returns results through Unity messages, plus a
 * separate heartbeat call. login saves ext and asks doLogin for the account reply. It then stores
 * the reply's token and passes ext and token to doUIDLogin, which waits for the user and sends its
 * server data. A status of -90001 in the reply instead sends a switch-account message and stops.
 * Non-online games also get a delayed environment check, and heartBeat runs on a pool thread.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.ThreadPool;
import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.launch.LaunchAPI;
import com.obtalor.sdk.user.LoginParam;
import com.obtalor.sdk.user.UserAPI;
import com.obtalor.sdk.user.model.UserModel;
import com.support.utils.EnvChecker;

import org.json.JSONObject;

public class AccountLogin {
    public static void login( final String ext, final String gameObjectName, final String methodName) {
        GLog.i("login：" + " =ext =" + ext + ",gameObjectName =" + gameObjectName + ",methodName=" + methodName);
        // An empty ext leaves any earlier stored value in place.
        if (!TextUtils.isEmpty(ext)) {
            SharePreSaver.set(SDKConfig.getActivity(), "ext", ext);
        }
        doLogin(new GAction<String>() {
            @Override
            public void onResult(String data) {
                if (TextUtils.isEmpty(data)) {
                    UnityHelper.sendMessageToUnity(gameObjectName, methodName, sendJson(0, "账号登录失败"));
                } else {
                    GLog.i("doLogin：" + data);
                    try {
                        // The no-account text from doLogin is not JSON, so it throws here and the
                        // catch forwards it unchanged to Unity; a reply without a data object ends
                        // the same way.
                        JSONObject jsonObject = new JSONObject(data);
                        // A reply status of -90001 is answered with status -9001 and sent through
                        // SingleAPI rather than UnityHelper; no token is stored on this path.
                        if (jsonObject.optInt("status", 0) == -90001) {
                            SingleAPI
                                    .sendMessageToUnity(gameObjectName,methodName,sendJson(-9001, "切换账号"));
                            return;
                        }
                        String token = jsonObject.optJSONObject("data").optString("token", "");
                        if (jsonObject.optJSONObject("data").optInt("is_new_user", 0) == 1) {
                            GLog.i("网游模式 投放：");
                            LaunchAPI.reportRegEvent(jsonObject.optJSONObject("data").optString("t_id", ""));
                        }
                        if (!TextUtils.isEmpty(token)) {
                            SharePreSaver.set(SDKConfig.getActivity(), "token", token);
                        }

                        // The token passed on is the parsed one even when it is empty, while the
                        // stored token changes only when it is non-empty.
                        doUIDLogin(ext, token, gameObjectName, methodName);
                    } catch (Exception e) {
                        UnityHelper.sendMessageToUnity(gameObjectName, methodName, data);
                    }
                }
            }
        }, false);
        // Scheduled once per call after 120000 ms, two minutes, and not cancelled here, so it runs
        // even after a successful login.
        if (!GameBaseConfig.getInstance().isOnlineGame()) {
            GHandler.waitForSecondMillis(new Runnable() {
                @Override
                public void run() {
                    GLog.i("超时未登录 触发自动检测");
                    EnvChecker.checkEnv(new GAction<String>() {
                        @Override
                        public void onResult(String data) {
                            AppLog.reportSDKLog("envcheck", data);
                        }
                    });
                }
            }, 120000);
        }
    }

    private static void doUIDLogin(String ext, String token, final String gameObjectName, final String methodName) {
        LoginParam loginParam = new LoginParam();
        loginParam.ext = ext;
        loginParam.token = token;
        loginParam.isAccountLogin = true;
        // ext, token and the isAccountLogin flag travel to UserAPI together in one LoginParam.
        UserAPI.waitForLoginResultWithLoginParam(true, -1, loginParam, new GAction<UserModel>() {
            @Override
            public void onResult(UserModel data) {
                GLog.i(" login uid 登录返回");
                // Only an empty user combined with a stored accountLogoff flag of 1 stops
                // silently. Any other empty user still reaches Unity, as an empty string when data
                // is null and as its server data otherwise.
                if ((null == data || TextUtils.isEmpty(data.getUserId())) && SharePreSaver.get(SdkAPI.getActivity(), "accountLogoff", 0) == 1) {
                    GLog.i("通用游戏 账号注销成功或注销中");
                    return;
                }
                UnityHelper.sendMessageToUnity(
                        gameObjectName, methodName, data == null ? "" : data.getServerData());

            }
        });
    }

    /**
     * Called with needSuccess false here, so the auto-login setting is never checked and only a
     * missing account short-circuits with the no-account text.
     */
    private static void doLogin(final GAction<String> callback, boolean needSuccess) {
        if (!AccountAPI.checkHasAccount(SDKConfig.getApp())) {
            GLog.i("44444：");
            callback.onResult("无账号");
            return;
        } else {
            boolean autoLogin = GameBaseConfig.getInstance().isAccountAutoLogin();
            if (needSuccess && !autoLogin) {
                GLog.i("33333：");
                callback.onResult("无账号");
                return;
            }
        }
        AccountAPI.showLogin(SDKConfig.getActivity(), new GAction2<String, JSONObject>() {
            @Override
            public void onResult(String v1, JSONObject v2) {
                // A non-empty v1 sends v2 as text; otherwise v2 is sent if present, else an empty
                // string, which login reports as a failure.
                if (!TextUtils.isEmpty(v1)) {
                    GLog.i("11111：");
                    if (callback != null) {
                        callback.onResult(v2.toString());
                    }
                } else {
                    GLog.i("22222：");
                    String data = v2 != null ? v2.toString() : "";
                    if (callback != null) {
                        callback.onResult(data);
                    }
                }
            }
        });
    }

    /**
     * Builds {"status":status,"msg":msg}; for example, sendJson(-9001, msg) gives status -9001. It
     * returns empty text if building fails.
     */
    private static String sendJson(int status, String msg) {
        String data = "";
        try {
            JSONObject object = new JSONObject();
            object.put("status", status);
            object.put("msg", msg);// 提示信息
            data = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The heartbeat request runs on a pool thread, and its reply is sent straight to Unity from
     * that thread, with each call sending its own result.
     */
    public static void heartBeat(final String ext, final String gameObjectName, final String methodName) {
        GLog.i("doHeart ");
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String data = PlaneBiz.getInstance().heartBeat(ext);
                UnityHelper.sendMessageToUnity(gameObjectName, methodName, data);
            }
        });
    }

}
