/*
 * Robolectric tests, built on SdkTestBase, for SDK init, pack-list handling, store jumps by
 * channel, the mail, activity, ad and review dialogs, game-centre checks, and data uploads. Tests
 * call static SDKUtils or SDKInterface methods and then inspect what Robolectric recorded: started
 * intents, the latest dialog or toast, the fake UnityPlayer's messages, preferences, or requests
 * logged by the shared server. Static state such as the app id and the pack-list guard is changed
 * through the helpers and reset by the base class before each test.
 */
package com.obtalor.gamecenter.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SDKInterface;
import com.obtalor.gamecenter.sdk.offline.api.SDKUtils;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.ActivityCenterBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;
import com.obtalor.gamecenter.sdk.offline.ui.dialog.*;
import com.obtalor.gamecenter.sdk.offline.utils.SharedPreferencesDataManager;
import com.obtalor.sdk.certification.LoginManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GameCenterTest extends SdkTestBase {
    /**
     * VM is the pack-list param key whose value the SDK stores in the package-named preferences
     * under VK. Both are used here only as literals.
     */
    private static final String VM = "3YQ6r26n4BCeGQIwanb6pw==", VK = "v_i_r_s_u_a_l_b_o_x_";

    /**
     * Pops the next activity that Robolectric saw started, or null if there is none.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The store deep link that every store jump here is expected to produce for package p.
     */
    private String vivo(String p) {
        return "vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + p + "&t_from=Privilege_" + p;
    }

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, 0);
    }

    /**
     * Runs posted work, then takes the URL last loaded by the WebView that must be the first child
     * of the latest dialog's content view.
     */
    private static String lastUrl() {
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        return shadowOf((WebView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    /**
     * Polls for up to about 10 s, checking first without waiting. It returns the first body under
     * the prefix that contains text, or null.
     */
    private static String posted(String prefix, String text) {
        for (int i = 0; i < 200; i++, waitFor(50)) {
            for (String[] r : requests(prefix)) if (r[1].contains(text)) return r[1];
        }
        return null;
    }

    /**
     * Clears the static one-time guard so that onGetPacksList runs its guarded part again.
     */
    private static void rearm() {
        ReflectionHelpers.setStaticField(SDKUtils.class, "isPackListHandled", false);
    }

    /** Init keeps the activity, counts the start-up, loads the activity centre, runs initData. */
    @Test
    public void init() throws Exception {
        // The list is emptied so that centres can tell when this init's load has arrived.
        ActivityCenterBiz.getInstance().activityCenters = new ArrayList<ActivityCenter>();
        LoginManager.setDefLogin(null);
        // App 50011 is the one for which initData installs a default login.
        setAppId(50011);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SdkAPI.init(a);
        assertSame(a, SdkAPI.getActivity());
        // The @Before init counted one start-up, so this second init makes 2.
        assertEquals(2, SharedPreferencesDataManager.getStartUpTimes());
        assertNotNull(LoginManager.getDefLogin());
        // The default login is static, so it is cleared to keep it from leaking into other tests.
        LoginManager.setDefLogin(null);
        assertEquals("每日签到", centres().get(0).title);
    }

    /** initAPIT names the receiver of one-name replies. */
    @Test
    public void initAPIT() {
        SDKInterface.initAPIT("GameRoot");
        SingleAPI.sendMessageToUnity("OnPay", "ok");
        assertArrayEquals(new String[]{"GameRoot", "OnPay", "ok"}, unity(1).get(0));
    }

    /** initData installs the default login only for app 50011. */
    @Test
    public void initData() throws Exception {
        LoginManager.setDefLogin(null);
        // Under the default app id no login is installed.
        SDKInterface.initData();
        assertNull(LoginManager.getDefLogin());
        setAppId(50011);
        SDKInterface.initData();
        // The installed login returns a status even for null params.
        assertNotNull(LoginManager.getDefLogin().getLoginStatus(activity, null));
        LoginManager.setDefLogin(null);
    }

    /** Pack list cached, orders cleared, vm and userAppStop stored, review prompt at a listed count; praise jumps to the store. */
    @Test
    public void packList() throws Exception {
        SharedPreferences orders = prefs("vivo_orders_" + activity.getPackageName());
        orders.edit().putString("o", "1").commit();
        // Nine more start-ups on top of the @Before init make 10, which is in the list "3_10_20",
        // so the review prompt shows.
        for (int i = 1; i < 10; i++) SharedPreferencesDataManager.addStartUpTimes();
        // Status 1 clears the orders. The VM value is stored under VK, and userAppStop 1 becomes
        // isStopUserAppList 1.
        SDKUtils.onGetPacksList("{\"status\":1,\"param\":{\"" + VM + "\":\"com.a\",\"userAppStop\":1,\"commentCount\":\"3_10_20\"}}");
        assertEquals(1, Global.packListJson.getInt("status"));
        assertTrue(orders.getAll().isEmpty());
        assertEquals("com.a", prefs(activity.getPackageName()).getString(VK, null));
        assertEquals(1, prefs("gamecenter_sdk").getInt("isStopUserAppList", 0));
        AlertDialog d = (TksSupporDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(vivo(activity.getPackageName()), next().getDataString());
    }

    /** Status 0 keeps orders, empty vm removes the entry, unlisted count no prompt; guarded second call only fills the cache. */
    @Test
    public void packListRules() throws Exception {
        SharedPreferences orders = prefs("vivo_orders_" + activity.getPackageName()), vm = prefs(activity.getPackageName());
        orders.edit().putString("o", "1").commit();
        vm.edit().putString(VK, "com.a").commit();
        // Status 0 leaves the orders alone, and an empty VM value removes the stored VK entry.
        SDKUtils.onGetPacksList("{\"status\":0,\"param\":{\"" + VM + "\":\"\",\"commentCount\":\"3_10_20\"}}");
        assertEquals("1", orders.getString("o", null));
        assertFalse(vm.contains(VK));
        Global.packListJson = null;
        // The guard is now set, so this call only refills packListJson. "com.b" is not stored, and
        // the count of 1 brings no prompt even though "1" is listed.
        SDKUtils.onGetPacksList("{\"status\":1,\"param\":{\"" + VM + "\":\"com.b\",\"commentCount\":\"1\"}}");
        assertEquals(1, Global.packListJson.getInt("status"));
        assertEquals("1", orders.getString("o", null));
        assertFalse(vm.contains(VK));
        ShadowLooper.idleMainLooper();
        // No prompt appears, because the first call's count of 1 is not in "3_10_20".
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Apps 307 and 342 get the low-memory notice once. */
    @Test
    public void packListMemoryNotice() throws Exception {
        setAppId(307);
        SDKUtils.onGetPacksList("{}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LowMoneyTipsDialog);
        rearm();
        SDKUtils.onGetPacksList("{}");
        // A second run for app 307 shows no second notice.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Clearing the preferences lets app 342 get its own notice, for 2 shown in all.
        prefs("gamecenter_sdk").edit().clear().commit();
        setAppId(342);
        rearm();
        SDKUtils.onGetPacksList("{}");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /** The vivo store intent for a package and for the game itself. */
    @Test
    public void jumpToMarket() {
        SDKUtils.JumpToMarket("0002427", "com.x");
        assertEquals(vivo("com.x"), next().getDataString());
        SDKUtils.JumpToMarket("0002427");
        // The overload without a package targets the game itself.
        assertEquals(vivo(activity.getPackageName()), next().getDataString());
    }

    /** Unknown channel toasts; Huawei and oppo differ between the overloads. */
    @Test
    public void jumpToMarketRules() {
        SDKUtils.JumpToMarket("9999999", "com.x");
        SDKUtils.JumpToMarket("9999999");
        ShadowLooper.idleMainLooper();
        // An unknown channel starts nothing and toasts once for each overload.
        assertNull(next());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("未找到对应的渠道号配置", ShadowToast.getTextOfLatestToast());
        SDKUtils.JumpToMarket("0000699", "com.x");
        // Channel 0000699 targets a different store package in each overload.
        assertEquals("com.huawei.appmarket", next().getPackage());
        SDKUtils.JumpToMarket("0000699");
        assertEquals("com.huawei.gamebox", next().getPackage());
        SDKUtils.JumpToMarket("0001142", "com.x");
        // Channel 0001142 gives a market details URI with a package, and a different scheme
        // without one.
        assertEquals("market://details?id=com.x", next().getDataString());
        SDKUtils.JumpToMarket("0001142");
        assertEquals("oaps://gc/dt?id=30001142", next().getDataString());
    }

    /** The mail dialog lists the loaded mails. */
    @Test
    public void mailPage() {
        centres();
        SDKUtils.getMailPage();
        ShadowLooper.idleMainLooper();
        // The message shows the mail loaded at init.
        assertEquals("欢迎: 欢迎来到游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The activity page opens with the loaded activities; false without any. */
    @Test
    public void activityPage() {
        ArrayList<ActivityCenter> loaded = centres();
        assertTrue(SDKUtils.getActivityPage());
        assertTrue(Uri.parse(lastUrl()).getQueryParameter("data").contains("每日签到"));
        ActivityCenterBiz.getInstance().activityCenters = new ArrayList<ActivityCenter>();
        boolean none = SDKUtils.getActivityPage();
        // The list is restored before the assertion, so it is back even if the check fails.
        ActivityCenterBiz.getInstance().activityCenters = loaded;
        assertFalse(none);
    }

    /** The ad page takes totalPrice and shows the init ad. */
    @Test
    public void adPage() {
        centres();
        Global.totalPrice = 0;
        SDKUtils.getAdPage();
        // getAdPage takes totalPrice from the loaded data, raising it from 0 to 30.
        assertEquals(30, Global.totalPrice);
        ShadowLooper.idleMainLooper();
        assertEquals("新游推荐", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** showToastT shows the text. */
    @Test
    public void toast() {
        SDKUtils.showToastT("你好");
        // The toast is posted, so the looper must run before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    /** Activity link opens the web dialog with the encrypted data; 307 sends JumpActivity to Unity. */
    @Test
    public void activityLink() throws Exception {
        SDKUtils.activityPage("{\"a\":1}", "7");
        Uri u = Uri.parse(lastUrl());
        assertEquals("7", u.getQueryParameter("id"));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"));
        // The data parameter is Base64 of the JSON encrypted with AES/ECB/PKCS5Padding under the
        // 16-byte key; decrypting it must give the JSON back.
        assertEquals("{\"a\":1}", new String(c.doFinal(Base64.decode(u.getQueryParameter("data"), 0))));
        SDKInterface.initAPIT("GameRoot");
        setAppId(307);
        SDKUtils.activityPage("{}", "7");
        // For app 307 no dialog opens; Unity gets JumpActivity with the page URL.
        assertArrayEquals(new String[]{"GameRoot", "JumpActivity", "https://games.joyapi.com/activity/"}, unity(1).get(0));
    }

    /** Review guide: praise jumps to the store, complain opens the complaint dialog. */
    @Test
    public void guideComment() {
        SDKUtils.showGuideCommentDialog();
        ShadowLooper.idleMainLooper();
        ((NewTksSupporDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(vivo(activity.getPackageName()), next().getDataString());
        SDKUtils.showGuideCommentDialog();
        ShadowLooper.idleMainLooper();
        ((NewTksSupporDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button opens the complaint dialog instead of the store.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ComplaintDialog);
    }

    /** OPPO absent answers "0"; vivo origin only from com.vivo.game; vivo game-centre launch. */
    @Test
    public void gameCenter() {
        SDKUtils.jumpOPPOGameCenter("Cb");
        // The target app is absent, so Cb.OnResult gets "0".
        assertArrayEquals(new String[]{"Cb", "OnResult", "0"}, unity(1).get(0));
        assertFalse(SDKUtils.isFormGameCenter());
        activity.setIntent(new Intent().putExtra("fromPackage", "com.vivo.game"));
        // Only a fromPackage extra of that value counts as coming from the game centre.
        assertTrue(SDKUtils.isFormGameCenter());
        SDKUtils.launchGameCenter();
        ShadowLooper.idleMainLooper();
        assertEquals(vivo(activity.getPackageName()), next().getDataString());
    }

    /** Game and user data reach the game server. */
    @Test
    public void uploadGameData() throws Exception {
        SDKUtils.uploadGameDataT("{\"level\":57,\"tag\":\"j13\"}");
        // getString reads level as "57" whether it was posted as a number or a string.
        assertEquals("57", new JSONObject(posted("/upload/gameData", "j13")).getString("level"));
        SDKUtils.uploadGameUserDataT("u13", "z1", "zone", "nick");
        // The four arguments are user id, zone id, zone name and nickname; the nickname is posted
        // under "nickname".
        assertEquals("nick", new JSONObject(posted("/upload/gameUser", "u13")).getString("nickname"));
    }
}
