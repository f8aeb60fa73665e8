package com.obtalor.sdk.user;

import android.app.Application;
import android.text.TextUtils;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.obtalor.sdk.inf.GAction;
import com.obtalor.sdk.user.model.UserModel;

import org.json.JSONObject;

/**
 * Stand-in for the sign-in service's UID login. The token is the param's, else SharePreSaver "token";
 * the user id is "u" + token ("" without a token). The answer is kept as "307_login_info" for app 307.
 */
public class UserAPI {
    public static void waitForLoginResult(boolean wait, int timeout, GAction<UserModel> callback) {
        waitForLoginResultWithLoginParam(wait, timeout, null, callback);
    }

    public static void waitForLoginResultWithLoginParam(boolean wait, int timeout, LoginParam param, GAction<UserModel> callback) {
        Application app = SDKConfig.getApp();
        String token = param != null && !TextUtils.isEmpty(param.token) ? param.token : SharePreSaver.get(app, "token", "");
        String uid = TextUtils.isEmpty(token) ? "" : "u" + token;
        String answer = "";
        try {
            answer = (uid.isEmpty() ? new JSONObject().put("status", -90004).put("msg", "未登录")
                    : new JSONObject().put("status", 1).put("data", new JSONObject().put("uid", uid).put("token", token))).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (GameBaseConfig.getInstance().getAppId() == 307) {
            SharePreSaver.set(app, "307_login_info", answer);
        }
        callback.onResult(new UserModel(uid, answer));
    }
}
