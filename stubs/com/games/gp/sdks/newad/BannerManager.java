package com.games.gp.sdks.newad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.games.gp.sdks.AdAPIV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad mediation host's banner store: view and load status per ad unit, the channel
 * showing each unit, and one container laid over the activity's content that holds the views.
 */
public class BannerManager {
    public static final Map<String, View> views = new HashMap<>();
    public static final Map<String, Boolean> status = new HashMap<>();
    public static final Map<String, BaseBid.ChannelType> channels = new HashMap<>();
    private static FrameLayout container;

    public static void setBannerStatus(String unit, boolean loaded) {
        status.put(unit, loaded);
    }

    public static void setBannerView(String unit, View view) {
        if (view == null) views.remove(unit); else views.put(unit, view);
    }

    public static View getBannerView(String unit) {
        return views.get(unit);
    }

    /** Made on first use, and again for a new activity, over the activity's android.R.id.content. */
    public static FrameLayout getBannerContainer() {
        Activity activity = AdAPIV2.getActivity();
        if (container == null || container.getContext() != activity) {
            container = new FrameLayout(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container;
    }

    /** Adds a detached banner at the bottom centre; configBanner then moves it by the item's offsets. */
    public static void addBannerView(View view, BiddingItem item) {
        getBannerContainer().addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public static void rmBannerView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
