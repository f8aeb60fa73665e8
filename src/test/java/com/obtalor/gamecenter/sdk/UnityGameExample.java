package com.obtalor.gamecenter.sdk;

import android.app.Activity;
import android.content.Intent;

import com.games.gp.sdks.ad.channel.VIVOBid;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BaseBid;
import com.games.gp.sdks.newad.BiddingItem;
import com.obtalor.gamecenter.sdk.offline.api.AccountLogin;
import com.obtalor.gamecenter.sdk.offline.api.RankAPI;
import com.obtalor.gamecenter.sdk.offline.api.SDKInterface;
import com.obtalor.gamecenter.sdk.offline.api.SDKUtils;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.sdk.base.SharePreSaver;
import com.stub.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Unity game and the ad host around the SDK (Robolectric stands in for Android):
 * mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void run() throws Exception {
        // The game and log servers' stand-in, reached through the JVM's proxy setting.
        GameServer server = GameServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getPort());

        // The game's activity starts the SDK; Unity registers its receiver.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkAPI.init(activity);
        SDKInterface.initAPIT("GameManager");

        // A rank write, then a read that carries it.
        RankAPI.setRanksT("level", 120, 0, "", "OnSetRanks");
        waitForUnity(1);
        RankAPI.getRanksT("level", 10, "", "OnGetRanks");
        waitForUnity(2);

        // A login with an account saved on this device.
        SharePreSaver.set(activity, "account", "{\"token\":\"demo-token\",\"status\":1,\"is_new_user\":0,\"t_id\":\"\"}");
        AccountLogin.login("", "LoginPanel", "OnLogin");
        waitForUnity(3);

        // The review's store jump on the vivo channel.
        SDKUtils.JumpToMarket(SdkAPI.getChannelId());
        Intent store = shadowOf(activity).getNextStartedActivity();
        System.out.println("Store intent: " + store.getData());

        // The ad host loads and shows a vivo interstitial.
        BiddingItem item = new BiddingItem();
        item.type = PushType.AD;
        item.appUnit = "vivo-interstitial-1";
        VIVOBid.getInstance().loadAd(item);
        ShadowLooper.idleMainLooper();
        VIVOBid.getInstance().showAd(item);
        ShadowLooper.idleMainLooper();

        System.out.println("Unity received:");
        for (String[] m : UnityPlayer.messages) {
            System.out.println("  " + m[0] + "." + m[1] + ": " + m[2]);
        }
        System.out.println("Ad host received: " + BaseBid.results);
        server.stop();
    }

    private static void waitForUnity(int count) throws InterruptedException {
        for (int i = 0; i < 200 && UnityPlayer.messages.size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
