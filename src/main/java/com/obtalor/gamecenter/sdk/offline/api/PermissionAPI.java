/*
 * Bridges Unity calls to Android runtime-permission checks and requests through PermissionUtils.
 * reqPermission and getPermissionStatus map a numeric type to a permission, where only 2 maps to
 * CAMERA. The two methods share a per-type preference flag: reqPermission sets it after starting a
 * request, and getPermissionStatus reads it to tell a permission that was never asked for from one
 * that was denied.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.Manifest;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.base.UnityHelper;
import com.obtalor.sdk.base.utils.PermissionUtils;

public class PermissionAPI {
    public static void requestPermissions(String[] permissions, final String callbackName, final String methodName) {
        Log.i("SDKApi", "requestPermissions =" + permissions.toString() + "," + callbackName + "," + methodName);
        PermissionUtils.requestPermissions(permissions, callbackName, methodName);
    }

    public static boolean isPermissionGranted(String permissions) {
        Log.i("SDKApi", "isPermissionGranted =" + permissions);
        return PermissionUtils.isPermissionGet(SDKConfig.getActivity(), permissions);
    }

    /**
     * Replies "1" at once when the permission is already granted and "0" when the type maps to no
     * permission; otherwise the answer comes later from requestSinglePermission's callback.
     */
    public static void reqPermission(int type, final String callbackName, final String methodName) {
        Log.i("SDKApi", "reqPermission =" + type + "," + callbackName + "," + methodName);
        String permission = "";
        switch (type) {
            case 2:
                permission = Manifest.permission.CAMERA;
                break;
            default:
        }
        if (PermissionUtils.isPermissionGet(SDKConfig.getActivity(), permission)) {
            UnityHelper.sendMessageToUnity(callbackName, methodName, "1");
            return;
        }
        if (TextUtils.isEmpty(permission)) {
            UnityHelper.sendMessageToUnity(callbackName, methodName, "0");
            return;
        }
        PermissionUtils.requestSinglePermission(permission, callbackName, methodName);
        // Written as soon as the request starts, before the user answers, so getPermissionStatus
        // stops returning 2 for this type.
        SharePreSaver.set(SDKConfig.getActivity(), "permission_" + type, "1");
    }

    public static int getPermissionStatus(int type) {
        Log.i("SDKApi", "getPermissionStatus =" + type);
        String permission = "";
        switch (type) {
            case 2:
                permission = Manifest.permission.CAMERA;
                break;
            default:
        }
        // 3 is the fallback, 1 means granted, and 2 means the flag was never set. The flag check
        // runs last and wins, so a camera permission granted without reqPermission ever running
        // yields 2, not 1.
        int status = 3;
        if (PermissionUtils.isPermissionGet(SDKConfig.getActivity(), permission)) {
            status = 1;
        }
        //从未请求过
        if ("0".equals(SharePreSaver.get(SDKConfig.getActivity(), "permission_" + type, "0"))) {
            status = 2;
        }
        return status;
    }
}
