package com.games.gp.sdks.newad;

import android.app.Activity;
import android.view.View;

import com.games.gp.sdks.AdAPIV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad mediation host's channel plug-in base. Results a channel reports are printed and
 * kept in {@link #results}: "init:true", "load:true:1:<msg>:<unit>", "play:true:<msg>:<unit>",
 * "display:<unit>", "close:<unit>", "click:<plugId>:<channel>:<tag>".
 */
public abstract class BaseBid {
    public static final List<String> results = Collections.synchronizedList(new ArrayList<String>());
    private static String plugId, plugChannel, plugTag;
    private ChannelType bannerChannel;

    public abstract void showAd(BiddingItem item);

    public abstract void destroyAd(BiddingItem item);

    public static Activity getActivity() {
        return AdAPIV2.getActivity();
    }

    private static void result(String r) {
        System.out.println("AdHost <- " + r);
        results.add(r);
    }

    public static void sendInitResult(boolean ok) {
        result("init:" + ok);
    }

    public static void sendLoadResult(boolean ok, int code, String msg, BiddingItem item) {
        result("load:" + ok + ":" + code + ":" + msg + ":" + item.appUnit);
    }

    public static void sendPlayResult(boolean ok, String msg, BiddingItem item) {
        result("play:" + ok + ":" + msg + ":" + item.appUnit);
    }

    public static void sendDisplayEvent(BiddingItem item) {
        result("display:" + item.appUnit);
    }

    public static void sendCloseEvent(BiddingItem item) {
        result("close:" + item.appUnit);
    }

    /** Turns on the click plug: later ad clicks are recorded against this id. */
    public void initAdClickPlug(String id) {
        plugId = id;
    }

    /** The channel and ad tag now on screen, which a click is counted for. */
    public static void showAdClickPlug(String channel, String tag) {
        plugChannel = channel;
        plugTag = tag;
    }

    public static void doAdClickPlug() {
        if (plugId != null) result("click:" + plugId + ":" + plugChannel + ":" + plugTag);
    }

    /** Hides the banners other channels show; configBanner then shows this channel's one. */
    protected void resetBanner(ChannelType channel) {
        bannerChannel = channel;
        for (Map.Entry<String, View> e : BannerManager.views.entrySet()) {
            if (BannerManager.channels.get(e.getKey()) != channel) e.getValue().setVisibility(View.GONE);
        }
    }

    protected void configBanner(BiddingItem item) {
        View view = BannerManager.getBannerView(item.appUnit);
        BannerManager.channels.put(item.appUnit, bannerChannel);
        view.setTranslationX(item.offsetX);
        view.setTranslationY(item.offsetY);
        view.setVisibility(View.VISIBLE);
    }

    /** The host's in-memory key/object store. */
    public static class Redis {
        private static final Map<String, Object> map = Collections.synchronizedMap(new HashMap<String, Object>());

        public static void setKey(String key, Object value) {
            map.put(key, value);
        }

        public static Object getKey(String key) {
            return map.get(key);
        }
    }

    public enum ChannelType {
        vivo
    }
}
