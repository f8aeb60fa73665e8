package com.games.gp.sdks.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/** Stand-in for the ad mediation host's helpers. */
public class Utils {
    /** A resource id by name and type in the app's own package, 0 when there is none. */
    public static int getId(Context ctx, String name, String type) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    /** True when the activity is in landscape. */
    public static boolean islandspace(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
