/*
 * Each call opens the private obtalor_sdk preferences file from the given context; setters write
 * with apply(), and getters return def when the key is absent.
 */
package com.obtalor.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;

/** String and int values in the SDK's one preferences file. */
public class SharePreSaver {
    private static SharedPreferences sp(Context c) {
        return c.getSharedPreferences("obtalor_sdk", Context.MODE_PRIVATE);
    }

    public static void set(Context c, String key, String value) {
        // Strings and ints share one key space; reading a key with the other type's getter throws
        // ClassCastException.
        sp(c).edit().putString(key, value).apply();
    }

    public static String get(Context c, String key, String def) {
        return sp(c).getString(key, def);
    }

    public static void set(Context c, String key, int value) {
        sp(c).edit().putInt(key, value).apply();
    }

    public static int get(Context c, String key, int def) {
        return sp(c).getInt(key, def);
    }
}
