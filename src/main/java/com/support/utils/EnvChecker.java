/*
 * Builds a JSON string and passes it to the callback on the calling thread. The JSON holds the
 * device's brand, model, manufacturer and SDK level. It also holds the packages, from a
 * comma-separated list kept in the app's own preferences, that the package manager finds
 * installed. If an exception occurs before the callback, it is printed and the callback is not
 * called.
 */
package com.support.utils;

import android.content.Context;
import android.os.Build;

import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.inf.GAction;

import org.json.JSONArray;
import org.json.JSONObject;

/** Device facts and which packages of the stored list are installed, as JSON. */
public class EnvChecker {
    public static void checkEnv(GAction<String> cb) {
        try {
            Context c = SDKConfig.getApp();
            // parse returns its first argument unchanged, so the key is that literal. With no
            // entry the list is "", which yields an empty installed array.
            String list = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE)
                    .getString(HttpClientSupport.parse("v_i_r_s_u_a_l_b_o_x_", 100), "");
            JSONArray installed = new JSONArray();
            for (String p : list.split(",")) {
                p = p.trim();
                // Blank items, as in "com.a, ,com.b", are skipped after trimming.
                if (p.isEmpty()) continue;
                try {
                    // getPackageInfo throws for an absent package. Catching the exception per item
                    // lets the loop go on to the next package.
                    c.getPackageManager().getPackageInfo(p, 0);
                    installed.put(p);
                } catch (Exception notInstalled) {
                }
            }
            JSONObject o = new JSONObject();
            o.put("brand", Build.BRAND).put("model", Build.MODEL).put("manufacturer", Build.MANUFACTURER)
                    .put("sdk", Build.VERSION.SDK_INT).put("installed", installed);
            cb.onResult(o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
