/*
 * Runs a login chain for the game engine and reports back through UnityHelper messages. login
 * stores the target object and method in static fields and records the archive flag, then asks
 * doLogin for an account reply. It saves that reply's token and calls doUIDLogin, which waits for
 * a user ID and either sends the saved login info or shows a retry dialog that calls doUIDLogin
 * again. Non-online games also schedule a delayed environment check.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.p307.UserBiz;
import com.obtalor.sdk.account.AccountAPI;
import com.obtalor.sdk.applog.AppLog;
import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.GLog;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.base.ui.TipsDialog;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.inf.GAction2;
import com.obtalor.sdk.launch.LaunchAPI;
import com.obtalor.sdk.user.UserAPI;
import com.obtalor.sdk.user.model.UserModel;
import com.support.utils.EnvChecker;

import org.json.JSONObject;

/**
 * 307专用
 *
 */
public class Account307Login {
    /**
     * Set by each login call and read back through getArchiveStatus; nothing else in this class
     * reads it.
     */
    private static boolean isRestoreArchive = false;
    /**
     * The target object and method for the success message in doUIDLogin; because they are static,
     * a later login call replaces the target of an earlier one that is still waiting.
     */
    private static String mGameObjectName = "";
    private static String mMethodName = "";


    public static boolean getArchiveStatus() {
        return isRestoreArchive;
    }

    public static void setArchiveStatus(boolean restoreArchive) {
        isRestoreArchive = restoreArchive;
    }

    /**
     * The isRestoreArchive parameter shadows the field, so the field changes only through
     * setArchiveStatus below.
     */
    public static void login(boolean isRestoreArchive, final String gameObjectName, final String methodName) {
        mGameObjectName = gameObjectName;
        mMethodName = methodName;
        GLog.i("login：" + "isRestoreArchive =" + isRestoreArchive + ",gameObjectName =" + gameObjectName + ",methodName=" + methodName);
        setArchiveStatus(isRestoreArchive);
        doLogin(new GAction<String>() {
            @Override
            public void onResult(String data) {
                if (TextUtils.isEmpty(data)) {
                    UnityHelper.sendMessageToUnity(gameObjectName, methodName, sendJson(0, "账号登录失败"));
                } else {
                    GLog.i("doLogin：" + data);
                    try {
                        // A string that is not JSON, such as the no-account text from doLogin,
                        // throws here, and so does a reply without a data object; the empty catch
                        // swallows it and the flow still reaches doUIDLogin.
                        JSONObject jsonObject = new JSONObject(data);
                        String token = jsonObject.optJSONObject("data").optString("token", "");
                        // An is_new_user value of 1 triggers a registration report with t_id,
                        // which defaults to an empty string.
                        if (jsonObject.optJSONObject("data").optInt("is_new_user", 0) == 1) {
                            GLog.i("网游模式 投放：");
                            LaunchAPI.reportRegEvent(jsonObject.optJSONObject("data").optString("t_id", ""));
                        }
                        if (!TextUtils.isEmpty(token)) {
                            // Only a non-empty token overwrites the stored one, so an earlier
                            // token stays when the reply has none.
                            SharePreSaver.set(SDKConfig.getActivity(), "token", token);
                        }
                    } catch (Exception e) {
                    }
                    doUIDLogin();
                }
            }
        }, true);
        // 120000 ms is two minutes; the check runs once after that delay whatever the login
        // outcome, since nothing here cancels it.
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

    private static void doUIDLogin() {
        UserAPI.waitForLoginResult(true, -1, new GAction<UserModel>() {
            @Override
            public void onResult(UserModel data) {
                GLog.i("307 login uid 登录返回");
                if (null == data || TextUtils.isEmpty(data.getUserId())) {
                    // Each of these four checks ends the flow silently, with no dialog and no
                    // Unity message, in this order: the version flag when the app id is 307, the
                    // stored accountLogoff flag of 1, the logoff flag when the app id is 307, and
                    // TV games.
                    if (GameBaseConfig.getInstance().getAppId() == 307 && UserBiz.is307VersionError) {
                        GLog.i("307 下发版本错误");
                        return;
                    }

                    if (SharePreSaver.get(SdkAPI.getActivity(), "accountLogoff", 0) == 1) {
                        GLog.i("通用游戏 账号注销成功或注销中");
                        return;
                    }

                    if (GameBaseConfig.getInstance().getAppId() == 307 && UserBiz.is307logoffSuc) {
                        GLog.i("307 账号注销成功或注销中");
                        return;
                    }
                    if (GameBaseConfig.getInstance().isTVGame()) {
                        GLog.i("TV 游戏不强制");
                        return;
                    }
                    try {
                        // The dialog shows the saved status when 307_login_info exists and the
                        // network-error text otherwise; whatever Boolean it returns, doUIDLogin
                        // runs again, so this retries until a user ID arrives or a check above
                        // stops it.
                        String loginInfo307 = SharePreSaver.get(SDKConfig.getActivity(), "307_login_info", "");
                        // Saved info without a "status" shows status 0.
                        TipsDialog.show((!TextUtils.isEmpty(loginInfo307)) ? "登录失败[" + new JSONObject(loginInfo307).optInt("status") + "]" : "网络异常，请稍后重试[-90004]", new GAction<Boolean>() {
                            @Override
                            public void onResult(Boolean data) {
                                doUIDLogin();
                            }
                        });
                    } catch (Exception e) {
                    }

                } else {
                    String loginInfo307 = SharePreSaver.get(SDKConfig.getActivity(), "307_login_info", "");
                    // On success Unity gets the raw saved 307_login_info string rather than the
                    // UserModel, so the message is empty if nothing was saved.
                    UnityHelper.sendMessageToUnity(mGameObjectName, mMethodName, loginInfo307);
                }
            }
        });
    }

    /**
     * With needSuccess true, as login passes it, auto-login must also be enabled. Both early exits
     * pass the non-empty no-account text, which the caller treats as a reply and not as a failure.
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
            public void onResult(String value1, JSONObject value2) {
                // A non-empty first value forwards value2 as text. Otherwise value2 is forwarded
                // if present, else an empty string, which the caller reports as a login failure.
                if (!TextUtils.isEmpty(value1)) {
                    GLog.i("11111：");
                    if (callback != null) {
                        callback.onResult(value2.toString());
                    }
                } else {
                    GLog.i("22222：");
                    String data = value2 != null ? value2.toString() : "";
                    if (callback != null) {
                        callback.onResult(data);
                    }
                }
            }
        });
    }

    /**
     * For example, sendJson(0, msg) gives {"status":0,"msg":msg}; if building the object fails, it
     * returns the empty string.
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

}
