package com.obtalor.sdk.certification;

import com.obtalor.sdk.certification.inf.ILogin;

/** Holds the default login the game installs. */
public class LoginManager {
    private static ILogin defLogin;

    public static void setDefLogin(ILogin login) {
        defLogin = login;
    }

    public static ILogin getDefLogin() {
        return defLogin;
    }
}
