/*
 * Robolectric tests, built on SdkTestBase, for account login (general and for app 307), heartbeat,
 * the rank, free-rank and friend APIs, and runtime permissions. Each test calls a static API with
 * a Unity object and method name, lets pool threads and the main looper run, then reads the fake
 * UnityPlayer's messages through the helpers all and answers. Logins are seeded by saving account
 * JSON with SharePreSaver, and replies come from the local GameServer.
 */
package com.obtalor.gamecenter.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.pm.PackageManager;

import com.obtalor.gamecenter.sdk.offline.api.*;
import com.obtalor.sdk.base.SharePreSaver;
import com.obtalor.sdk.launch.LaunchAPI;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRankTest extends SdkTestBase {
    /**
     * The permission that reqPermission and getPermissionStatus use for type 2, as
     * permissionStatus shows.
     */
    private static final String CAM = Manifest.permission.CAMERA;

    /**
     * account("t1", 1) saves {"token":"t1","status":1,"is_new_user":1,"t_id":"tid"}. The new-user
     * flag and t_id are what LaunchAPI.events later reports.
     */
    private void account(String token, int status) {
        SharePreSaver.set(activity, "account", "{\"token\":\"" + token + "\",\"status\":" + status + ",\"is_new_user\":1,\"t_id\":\"tid\"}");
    }

    /**
     * Waits for n messages, then flattens every message received so far, not just n, into
     * "obj.method=payload|". An exact assertEquals therefore also fails on extra messages that
     * have already arrived.
     */
    private static String all(int n) {
        StringBuilder b = new StringBuilder();
        for (String[] s : unity(n)) b.append(s[0]).append('.').append(s[1]).append('=').append(s[2]).append('|');
        return b.toString();
    }

    /**
     * Checks that every message went to obj. The answer to c1, the write, must contain "status":1,
     * and every other answer must contain the written value. Answers are keyed by method name, and
     * c1..cc must all be present; a one-name answer such as OnResult does not count toward c.
     */
    private static Map<String, String> answers(String obj, int n, int c, String written) {
        Map<String, String> m = new HashMap<>();
        for (String[] s : unity(n)) {
            assertEquals(obj, s[0]);
            assertTrue(s[1], s[2].contains(s[1].equals("c1") ? "\"status\":1" : written));
            m.put(s[1], s[2]);
        }
        for (int i = 1; i <= c; i++) assertTrue("c" + i, m.containsKey("c" + i));
        return m;
    }

    /**
     * waitFor runs the posted fragment add. The result is then fed in as if the user had answered,
     * and the looper is idled so the fragment's remove transaction runs.
     */
    private void userAnswers(int result) {
        waitFor(1);
        Fragment f = activity.getFragmentManager().findFragmentByTag("permission_fragment");
        f.onRequestPermissionsResult(1, new String[]{CAM}, new int[]{result});
        ShadowLooper.idleMainLooper();
    }

    /** Account login answers with the UID login, reports a new user; heartbeat answers with the server's reply. */
    @Test
    public void accountLoginAndHeartBeat() {
        // LaunchAPI.events is static and survives earlier tests, so it is cleared first.
        LaunchAPI.events.clear();
        account("t1", 1);
        AccountLogin.login("e1", "G", "L");
        assertEquals("G.L={\"status\":1,\"data\":{\"uid\":\"ut1\",\"token\":\"t1\"}}|", all(1));
        assertEquals("[tid]", LaunchAPI.events.toString());
        AccountLogin.heartBeat("e2", "G", "H");
        assertTrue(all(2).contains("G.H={\"status\":1,"));
        // The server's request log spans all tests, so only the last heartbeat body is checked. It
        // carries the ext argument and the saved token.
        List<String[]> r = requests("/heartbeat/beat");
        assertEquals("{\"ext\":\"e2\",\"token\":\"t1\"}", r.get(r.size() - 1)[1]);
    }

    /** No account gives "无账号", -90001 gives -9001 "切换账号" without UID login, an answer without data goes raw. */
    @Test
    public void accountLoginAnswers() {
        // Runs with no account saved yet, which gives the first answer.
        AccountLogin.login("", "G", "L");
        account("", -90001);
        AccountLogin.login("", "G", "L");
        account("", 5);
        AccountLogin.login("", "G", "L");
        // The three answers must arrive in call order.
        assertEquals("G.L=无账号|G.L={\"status\":-9001,\"msg\":\"切换账号\"}|G.L={\"status\":5}|", all(3));
    }

    /** 307 login sends the saved 307 login info and keeps the archive flag. */
    @Test
    public void login307() throws Exception {
        setAppId(307);
        account("t7", 1);
        // The first argument is the archive flag that getArchiveStatus returns.
        Account307Login.login(true, "G", "L");
        assertEquals("G.L={\"status\":1,\"data\":{\"uid\":\"ut7\",\"token\":\"t7\"}}|", all(1));
        assertTrue(Account307Login.getArchiveStatus());
    }

    /** No user gives a tips dialog, also when the saved 307 info has no status; its OK retries and, with a token saved, Unity gets the 307 login info. */
    @Test
    public void login307TipsRetry() throws Exception {
        setAppId(307);
        Account307Login.login(false, "G", "L");
        // The dialog is built on a pool thread and posted, so the looper must run before it is
        // read.
        waitFor(1);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录失败[-90004]", shadowOf(d).getMessage().toString());
        // No Unity message is sent while the tips dialog is shown.
        assertTrue(UnityPlayer.messages.isEmpty());
        SharePreSaver.set(activity, "token", "t8");
        // Saving a token before OK means the retry finds one and answers with uid "ut8".
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("G.L={\"status\":1,\"data\":{\"uid\":\"ut8\",\"token\":\"t8\"}}|", all(1));
        setAppId(1024);
        SharePreSaver.set(activity, "token", "");
        SharePreSaver.set(activity, "307_login_info", "{\"msg\":\"m\"}");
        Account307Login.login(false, "G", "L");
        waitFor(1);
        // Here the app id is 1024 and the 307 info has no status, which shows as 0.
        assertEquals("登录失败[0]", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Every RankAPI call answers its callback with the server's reply; reads return the score written. */
    @Test
    public void ranks() throws Exception {
        // Names the receiver for calls that take only a callback method.
        SDKInterface.initAPIT("U");
        RankAPI.setRanksT("rk", 77.5f, 1f, "b", "c1");
        // The write must finish before the reads, so that their answers carry score 77.5.
        unity(1);
        RankAPI.setRanksT("rk", 1f, 1f, "ui", "b", "c2");
        RankAPI.setPvpArchiveT("{}", "c3");
        RankAPI.getPvpArchiveT("rk", "c4");
        RankAPI.getPvpRankT("rk", 0, 9, false, "c5");
        RankAPI.setPvpRankT("rk", 1f, "c6");
        RankAPI.getPvpRivalT("rk", "f", "c7");
        RankAPI.getPvpNearUsersT("rk", 1f, "c8");
        RankAPI.getCommonDataT("act", "p", "c9");
        RankAPI.getRanksT("rk", 9, "b", "c10");
        RankAPI.getNearRank("rk", 9, "U", "c11");
        RankAPI.getR100("rk", "U", "c12");
        RankAPI.checkCommonFilterT("t", "m", "U");
        // 13 messages: callbacks c1..c12 plus the OnResult answer of checkCommonFilterT.
        Map<String, String> m = answers("U", 13, 12, "\"score\":77.5");
        assertTrue(m.containsKey("OnResult"));
        assertEquals("act", new JSONObject(m.get("c9")).getString("actionCode"));
    }

    /** getCommonDataT sends "" when the server's answer is not JSON. */
    @Test
    public void commonDataUnparsable() throws Exception {
        // A throwaway server on a free port answers every path with the 4 bytes "oops".
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", e -> {
            e.sendResponseHeaders(200, 4);
            e.getResponseBody().write("oops".getBytes());
            e.close();
        });
        s.start();
        // Redirects the JVM proxy, and so every SDK request, to that server.
        System.setProperty("http.proxyPort", "" + s.getAddress().getPort());
        try {
            SDKInterface.initAPIT("U");
            RankAPI.getCommonDataT("act", "p", "c");
            assertEquals("U.c=|", all(1));
        } finally {
            // Restores the shared GameServer's port so that later tests reach it.
            System.setProperty("http.proxyPort", "" + server.getPort());
            s.stop(0);
        }
    }

    /** Every FreeRankAPI call answers with the free-rank service's reply. */
    @Test
    public void freeRanks() {
        FreeRankAPI.submitScore("fr", 5, "x", 1L, "n17", "F", "c1");
        // Waits for the submit, so that each later answer must carry the name "n17".
        unity(1);
        FreeRankAPI.increaseScore("fr", 1, "x", 1L, "n", "F", "c2");
        FreeRankAPI.getConfig("F", "c3");
        FreeRankAPI.getRanksT("fr", 0, 9, "F", "c4");
        FreeRankAPI.getNearRank("fr", 9, "F", "c5");
        answers("F", 5, 5, "n17");
    }

    /** Every FriendAPI call answers with the friend service's reply. */
    @Test
    public void friends() {
        FriendAPI.addFriend("fu18", "R", "c1");
        // The added friend "fu18" must appear in all later answers.
        unity(1);
        FriendAPI.agreenAddFriend("x", "R", "c2");
        FriendAPI.refuseAddFriend("x", "R", "c3");
        FriendAPI.delFriend("x", "R", "c4");
        FriendAPI.getFriendInfo("R", "c5");
        answers("R", 5, 5, "fu18");
    }

    /** Requests answer Unity "1"/"0" as the user answers; checks follow grants. */
    @Test
    public void permissions() {
        PermissionAPI.requestPermissions(new String[]{CAM}, "P", "r");
        // A denial makes "0" the first answer.
        userAnswers(PackageManager.PERMISSION_DENIED);
        PermissionAPI.reqPermission(2, "P", "q");
        userAnswers(PackageManager.PERMISSION_GRANTED);
        // Type 1 answers "0" without any fragment step.
        PermissionAPI.reqPermission(1, "P", "z");
        // The simulated answer to q did not change the system grant, so the check is still false.
        assertFalse(PermissionAPI.isPermissionGranted(CAM));
        shadowOf(activity.getApplication()).grantPermissions(CAM);
        assertTrue(PermissionAPI.isPermissionGranted(CAM));
        // With the grant in place, the call answers "1" at once without a fragment.
        PermissionAPI.reqPermission(2, "P", "g");
        assertEquals("P.r=0|P.q=1|P.z=0|P.g=1|", all(4));
    }

    /** Permission status 2 before any request, 3 after an unanswered request, 1 once granted. */
    @Test
    public void permissionStatus() {
        assertEquals(2, PermissionAPI.getPermissionStatus(2));
        PermissionAPI.reqPermission(2, "P", "q");
        // After a request that has not been answered, the status is 3.
        assertEquals(3, PermissionAPI.getPermissionStatus(2));
        shadowOf(activity.getApplication()).grantPermissions(CAM);
        assertEquals(1, PermissionAPI.getPermissionStatus(2));
    }
}
