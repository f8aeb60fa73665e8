package com.obtalor.sdk.account;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.inf.GAction2;

import org.json.JSONObject;

/**
 * Stand-in for the sign-in service's account part. The saved account is SharePreSaver "account":
 * {"token":..,"status":..,"is_new_user":..,"t_id":..}; the login screen answers for it at once.
 */
public class AccountAPI {
    public static boolean checkHasAccount(Application app) {
        return !TextUtils.isEmpty(SharePreSaver.get(app, "account", ""));
    }

    /** value1 = the token ("" without one), value2 = the answer; value2 is null when no account is readable. */
    public static void showLogin(Activity activity, GAction2<String, JSONObject> callback) {
        String token = "";
        JSONObject answer = null;
        try {
            JSONObject account = new JSONObject(SharePreSaver.get(activity, "account", ""));
            token = account.optString("token", "");
            answer = new JSONObject().put("status", account.optInt("status"));
            if (!TextUtils.isEmpty(token)) {
                answer.put("data", new JSONObject().put("token", token)
                        .put("is_new_user", account.optInt("is_new_user"))
                        .put("t_id", account.optString("t_id", "")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(token, answer);
    }
}
