/*
 * Holds setup hooks called from Unity: initAPIT records the callback name Unity registers, and
 * initData installs a default login handler for one app id.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.certification.LoginManager;
import com.obtalor.sdk.certification.inf.ILogin;
import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;

/** sdk提供的可直接调用的接口 */
public abstract class SDKInterface {

    /**
     * Set only by initAPIT in this class; stays null until Unity calls it.
     */
    public static String unityInitCallbackName = null;

    /**
     * unity 初始化
     *
     * @param callback 框架注册消息接收方法
     */
    public static void initAPIT(final String callback) {
        unityInitCallbackName = callback;
    }

    /** 内部初始化 */
    public static void initData() {
        Log.e("Unity", "initData");
        // The default login is replaced only when SdkAPI.getAppId() returns 50011. The replacement
        // reports a freshly built LoginResult as its status, and its showLogin never invokes the
        // callback.
        if (50011 == SdkAPI.getAppId())
            LoginManager.setDefLogin(new ILogin() {
                @Override
                public LoginResult getLoginStatus(Activity activity, Params params) {
                    return new LoginResult();
                }

                @Override
                public void showLogin(Activity activity, Params params, GAction<LoginResult> callback) {
                }
            });
    }
}
