/*
 * Checks runtime permissions and, when any is missing, asks for them through a headless fragment,
 * then reports the outcome to a Unity object and method. requestPermissions answers "1" straight
 * away if every permission is already granted. Otherwise it passes the names and the Unity target
 * to PermissionFragment as arguments and adds the fragment on the main thread. The fragment's
 * result callback then answers Unity and removes the fragment.
 */
package com.obtalor.sdk.base.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtalor.sdk.base.GHandler;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.UnityHelper;

/** Permission checks and requests; the user's answer goes to Unity as "1" (all granted) or "0". */
@SuppressWarnings("deprecation")
public class PermissionUtils {
    /**
     * A null or empty name counts as not granted.
     */
    public static boolean isPermissionGet(Context c, String perm) {
        return !TextUtils.isEmpty(perm) && c.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestSinglePermission(String perm, String obj, String method) {
        requestPermissions(new String[]{perm}, obj, method);
    }

    public static void requestPermissions(String[] perms, String obj, String method) {
        final Activity a = SDKConfig.getActivity();
        boolean all = true;
        // An empty array leaves all true, so Unity gets "1" without any request being made.
        for (String p : perms) all &= isPermissionGet(a, p);
        if (all) {
            UnityHelper.sendMessageToUnity(obj, method, "1");
            return;
        }
        final PermissionFragment f = new PermissionFragment();
        Bundle b = new Bundle();
        b.putStringArray("perms", perms);
        b.putString("obj", obj);
        b.putString("method", method);
        f.setArguments(b);
        GHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Tests find the fragment by this tag. commitAllowingStateLoss avoids the
                // exception a plain commit throws after the activity has saved its state.
                a.getFragmentManager().beginTransaction().add(f, "permission_fragment").commitAllowingStateLoss();
            }
        });
    }

    /** Headless fragment that asks for the permissions, answers Unity and removes itself. */
    public static class PermissionFragment extends Fragment {
        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            // Saved state means the fragment is being recreated, so the request is not sent a
            // second time. Request code 1 is not checked when the result comes back.
            if (state == null) requestPermissions(getArguments().getStringArray("perms"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] perms, int[] results) {
            // Empty results, which Android gives for a cancelled request, count as denied. Results
            // of {GRANTED, DENIED} also give "0".
            boolean ok = results.length > 0;
            for (int r : results) ok &= r == PackageManager.PERMISSION_GRANTED;
            Bundle b = getArguments();
            UnityHelper.sendMessageToUnity(b.getString("obj"), b.getString("method"), ok ? "1" : "0");
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
