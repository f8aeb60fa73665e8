/*
 * Checks, under Robolectric, the vivo pay order logs that reach the log server and the vivo ad
 * channel VIVOBid with its splash and native screens. The order tests call VIVOPayLogLogic and
 * then poll the recorded /log/uploadTmpLog requests through logs(), matching on a stamp so that
 * entries from other tests are ignored. The ad tests drive VIVOBid through init, load, show and
 * destroy, advance the main looper so posted work runs, and then read the strings in the static
 * BaseBid.results and the activities started from the test activity. BaseBid.results is shared, so
 * the tests clear it between steps.
 */
package com.obtalor.gamecenter.sdk;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.games.gp.sdks.ad.channel.VIVOBid;
import com.games.gp.sdks.ad.channel.VivoNativeAdActivity;
import com.games.gp.sdks.ad.channel.VivoSplashActivity;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BannerManager;
import com.games.gp.sdks.newad.BaseBid;
import com.games.gp.sdks.newad.BiddingItem;
import com.obtalor.PaymentSdkV2.model.VIVOPayLogLogic;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.unionsdk.open.OrderResultInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VivoPayAdTest extends SdkTestBase {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own marker for log
     * data and ad unit names.
     */
    private final String stamp = "" + System.nanoTime();

    /**
     * The id goes in the position that comes back as cpOrder in the uploaded log, as orderLogs
     * checks.
     */
    private static List<OrderResultInfo> orders(String... ids) {
        List<OrderResultInfo> l = new ArrayList<>();
        for (String id : ids) l.add(new OrderResultInfo(0, "ag", "cpag", id, "0000", "6.00", "t" + id));
        return l;
    }

    /**
     * Polls every 50 ms for up to 10 s until at least n matching uploads exist, rebuilding the
     * list on each pass because requests() returns everything so far. With n = 0 the do-while runs
     * once and returns after a single 50 ms wait, which lets a caller count entries without
     * waiting.
     */
    private static List<JSONObject> logs(String mark, int n) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        do {
            waitFor(50);
            out.clear();
            for (String[] r : requests("/log/uploadTmpLog")) {
                JSONObject b = new JSONObject(r[1]);
                Object d = b.get("data");
                // Only bodies whose data field is a JSON string are kept, and that string is then
                // parsed as the log entry.
                if (d instanceof String && ((String) d).contains(mark) && "vivo_pay".equals(b.get("tag"))) {
                    out.add(new JSONObject((String) d));
                }
            }
        } while (out.size() < n && System.currentTimeMillis() < end);
        return out;
    }

    /**
     * The BaseBid stub's configBanner applies the offsets as a 5 px and 7 px translation.
     */
    private BiddingItem item(PushType t, String unit) throws Exception {
        BiddingItem i = new BiddingItem();
        i.type = t;
        i.appUnit = unit;
        i.revert = new JSONObject("{\"k\":1}");
        i.offsetX = 5;
        i.offsetY = 7;
        return i;
    }

    /**
     * Returns null when showAd started no activity.
     */
    private Intent started(PushType t) throws Exception {
        VIVOBid.getInstance().showAd(item(t, t.name()));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Every step except the last must land on a ViewGroup; otherwise the cast throws.
     */
    private static View child(View v, int... path) {
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return v;
    }

    /** The three order logs reach the log server with types 1, 2 and 3. */
    @Test
    public void orderLogs() throws Exception {
        List<OrderResultInfo> l = orders(stamp);
        VIVOPayLogLogic.sendReportOrderCompleteLog(true, l);
        VIVOPayLogLogic.sendMissOrderErrorLog("err", l);
        VIVOPayLogLogic.sendMissOrderCompleteLog(false, l);
        List<Integer> types = new ArrayList<>();
        for (JSONObject d : logs(stamp, 3)) {
            assertEquals(stamp, d.getJSONArray("data").getJSONObject(0).getString("cpOrder"));
            types.add(d.getInt("type"));
        }
        // The list is sorted so the check does not depend on the order the uploads arrive in.
        Collections.sort(types);
        assertEquals("[1, 2, 3]", types.toString());
    }

    /** sendMissOrderErrorLog reports each order once; only reported orders → no request. */
    @Test
    public void missOrderReportedOnce() throws Exception {
        VIVOPayLogLogic.sendMissOrderErrorLog(stamp, orders("a"));
        // Waits for the first upload so it is sent.get(0) and the second call's upload is
        // sent.get(1).
        logs(stamp, 1);
        VIVOPayLogLogic.sendMissOrderErrorLog(stamp, orders("a", "b"));
        List<JSONObject> sent = logs(stamp, 2);
        assertEquals("b", sent.get(1).getJSONArray("data").getJSONObject(0).getString("cpOrder"));
        // Order "a" was reported already, so the second call sends only "b".
        assertEquals(1, sent.get(1).getJSONArray("data").length());
        VIVOPayLogLogic.sendMissOrderErrorLog(stamp, orders("a", "b"));
        waitFor(300);
        // Both orders are reported by now, so the third call must add nothing within the 300 ms
        // wait.
        assertEquals(2, logs(stamp, 0).size());
    }

    /** Vivo init after 3000 ms; seven types load, show, destroy (reward: play true on verify, false on close). */
    @Test
    public void adChannel() throws Exception {
        // With the manufacturer set to vivo, init succeeds; adChannelRules shows init:false
        // without it.
        ShadowBuild.setManufacturer("vivo");
        VIVOBid bid = VIVOBid.getInstance();
        bid.doInitSDK("app1", "key", "Banner");
        // Init is posted 3000 ms ahead: nothing is reported at 2999 ms, and it is reported at
        // exactly 3000.
        ShadowLooper.idleMainLooper(2999, MILLISECONDS);
        assertTrue(BaseBid.results.isEmpty());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertEquals("[init:true]", BaseBid.results.toString());
        assertEquals("app1", VivoAdManager.getInstance().getAppId());
        BaseBid.results.clear();
        List<String> screens = new ArrayList<>();
        // PushType values run in declaration order, which is the order of the expected results
        // below.
        for (PushType t : PushType.values()) {
            assertTrue(bid.hasType(t));
            bid.loadAd(item(t, t.name()));
            ShadowLooper.idleMainLooper();
            bid.showAd(item(t, t.name()));
            ShadowLooper.idleMainLooper();
            bid.destroyAd(item(t, t.name()));
            ShadowLooper.idleMainLooper();
            // Drains every activity started during this type's steps, keeping its short class
            // name.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                screens.add(i.getComponent().getShortClassName());
            }
        }
        // NativeTemplate and OpenAD report only their load here, because their show starts a
        // screen instead. Video reports play true and then play false. Banner and FloatIcon loads
        // carry code 0.
        assertEquals("[load:true:1::AD, display:AD, play:true::AD, close:AD, load:true:1::NativeTemplate, "
                + "load:true:1::OpenAD, load:true:1::Video, display:Video, play:true::Video, play:false::Video, "
                + "close:Video, load:true:0::Banner, load:true:1::PluginVideo, display:PluginVideo, "
                + "play:true::PluginVideo, close:PluginVideo, load:true:0::FloatIcon, display:FloatIcon, "
                + "close:FloatIcon]", BaseBid.results.toString());
        assertEquals("[" + VivoNativeAdActivity.class.getName() + ", " + VivoSplashActivity.class.getName()
                + ", " + VivoSplashActivity.class.getName() + "]", screens.toString());
        // After destroyAd, the banner view is still visible.
        assertEquals(View.VISIBLE, BannerManager.getBannerView("Banner").getVisibility());
    }

    /** Non-vivo init false; float icon missing → play false; banner before load reloads once, shown 1500 ms later if it came. */
    @Test
    public void adChannelRules() throws Exception {
        VIVOBid bid = VIVOBid.getInstance();
        // No manufacturer is set, so init fails at once without the 3000 ms delay.
        bid.doInitSDK("app1", "key", "b");
        assertEquals("[init:false]", BaseBid.results.toString());
        BaseBid.results.clear();
        bid.showAd(item(PushType.FloatIcon, stamp));
        // Showing a float icon that was never loaded gives play false with this message.
        assertEquals("[play:false:UnifiedVivoFloatIconAd is null:" + stamp + "]", BaseBid.results.toString());
        BaseBid.results.clear();
        bid.showAd(item(PushType.Banner, stamp));
        // An empty unit leads to the load error 40001 checked below.
        bid.showAd(item(PushType.Banner, ""));
        ShadowLooper.idleMainLooper();
        View banner = BannerManager.getBannerView(stamp);
        // The banner that the show loaded is attached but hidden until 1500 ms have passed.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Another 1500 ms shows that the banner is not reloaded a second time.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertEquals(1, Collections.frequency(BaseBid.results, "load:true:0::" + stamp));
        assertEquals(1, Collections.frequency(BaseBid.results, "load:false:40001:广告位ID为空:"));
    }

    /** The splash from the OpenAD intent shows its ad view; time over, skip or back → one play true, finish. */
    @Test
    public void splashScreen() throws Exception {
        // Pass 0 lets the timer end the splash, pass 1 clicks the skip view, and pass 2 presses
        // back.
        for (int skip = 0; skip < 3; skip++) {
            BaseBid.results.clear();
            Activity a = Robolectric.buildActivity(VivoSplashActivity.class, started(PushType.OpenAD)).setup().get();
            ShadowLooper.idleMainLooper();
            View ad = child(a.findViewById(android.R.id.content), 0, 0);
            assertTrue(ad.isShown() && !a.isFinishing());
            if (skip == 1) child(ad, 0).performClick();
            if (skip == 2) a.onBackPressed();
            // Back reports the play result at once, before the timer runs.
            if (skip == 2) assertEquals("[play:true::OpenAD]", BaseBid.results.toString());
            ShadowLooper.idleMainLooper(3000, MILLISECONDS);
            // After 3000 ms there is still exactly one play result, so skip or back followed by
            // the timer does not report twice.
            assertEquals("[play:true::OpenAD]", BaseBid.results.toString());
            assertTrue(a.isFinishing());
        }
    }

    /** The native screen from the NativeTemplate intent puts the ad in ll_content; close/back → play true + close. */
    @Test
    public void nativeScreen() throws Exception {
        // Pass 0 clicks the close view (the first child of the ad view), and pass 1 presses back.
        for (int back = 0; back < 2; back++) {
            BaseBid.results.clear();
            Activity a = Robolectric.buildActivity(VivoNativeAdActivity.class, started(PushType.NativeTemplate)).setup().get();
            ShadowLooper.idleMainLooper();
            // ll_content is looked up by name at run time through the app's resources.
            View ad = child(a.findViewById(a.getResources().getIdentifier("ll_content", "id", a.getPackageName())), 0);
            assertTrue(ad instanceof VivoNativeExpressView && ad.isShown());
            if (back == 1) a.onBackPressed(); else child(ad, 0).performClick();
            // Both results are reported at once, with no looper idling needed.
            assertEquals("[play:true::NativeTemplate, close:NativeTemplate]", BaseBid.results.toString());
            assertTrue(a.isFinishing());
        }
    }
}
