package com.obtalor.sdk.user;

/** Stand-in for the sign-in service's UID login request. */
public class LoginParam {
    public String ext;
    public String token;
    public boolean isAccountLogin;
}
