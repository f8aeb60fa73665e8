/*
 * Two static flags for 307 login state, both false until set.
 */
package com.obtalor.gamecenter.sdk.p307;

/** 307 登录状态标记 */
public class UserBiz {
    public static boolean is307VersionError, is307logoffSuc;
}
