/*
 * Login contract: getLoginStatus returns a status directly, while showLogin runs the login flow
 * and delivers its LoginResult to the GAction callback.
 */
package com.obtalor.sdk.certification.inf;

import android.app.Activity;

import com.obtalor.sdk.certification.item.LoginResult;
import com.obtalor.sdk.certification.item.Params;
import com.obtalor.sdk.inf.GAction;

public interface ILogin {
    LoginResult getLoginStatus(Activity activity, Params params);

    void showLogin(Activity activity, Params params, GAction<LoginResult> callback);
}
