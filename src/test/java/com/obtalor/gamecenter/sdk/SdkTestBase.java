package com.obtalor.gamecenter.sdk;

import android.app.Activity;

import com.games.gp.sdks.newad.BaseBid;
import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SDKUtils;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.ActivityCenterBiz;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;
import com.obtalor.sdk.base.config.GameBaseConfig;
import com.stub.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Starts the SDK on a fresh activity with the server stand-in behind the JVM proxy, static state reset, activity centre loaded. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static GameServer server;
    protected Activity activity;

    @Before
    public void startSdk() throws Exception {
        if (server == null) {
            server = GameServer.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + server.getPort());
        }
        UnityPlayer.messages.clear();
        BaseBid.results.clear();
        ReflectionHelpers.setStaticField(SDKUtils.class, "isPackListHandled", false);
        Global.packListJson = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReflectionHelpers.setField(GameBaseConfig.getInstance(), "config", null);
        ActivityCenterBiz.getInstance().activityCenters = new ArrayList<ActivityCenter>();
        SdkAPI.init(activity);
        centres();
    }

    /** Waits up to 10 s for the activity centre that init loads; returns it. */
    protected static ArrayList<ActivityCenter> centres() {
        for (int i = 0; i < 1000 && ActivityCenterBiz.getInstance().activityCenters.isEmpty(); i++) {
            waitFor(10);
        }
        return ActivityCenterBiz.getInstance().activityCenters;
    }

    /** Sets the app id in the loaded SDK config. */
    protected static void setAppId(int appId) throws Exception {
        JSONObject config = ReflectionHelpers.getField(GameBaseConfig.getInstance(), "config");
        config.put("appId", appId);
    }

    /** Runs the main looper until Unity has at least n messages, or 10 s pass; returns them. */
    protected static List<String[]> unity(int n) {
        long end = System.currentTimeMillis() + 10000;
        while (UnityPlayer.messages.size() < n && System.currentTimeMillis() < end) {
            waitFor(50);
        }
        return new ArrayList<String[]>(UnityPlayer.messages);
    }

    /** Lets the pool and other threads work for ms, then runs what they posted to the main looper. */
    protected static void waitFor(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Server requests whose path starts with the prefix. */
    protected static List<String[]> requests(String prefix) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] r : server.requests()) {
            if (r[0].startsWith(prefix)) list.add(r);
        }
        return list;
    }
}
