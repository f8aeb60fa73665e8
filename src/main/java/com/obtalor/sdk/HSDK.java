/*
 * Uploads game data or user maps as JSON to upload/ endpoints without waiting: post builds the
 * body on the caller's thread, sends it on the shared pool and ignores the reply.
 */
package com.obtalor.sdk;

import android.app.Activity;

import com.obtalor.sdk.base.utils.ThreadPool;
import com.support.utils.HttpClientSupport;

import org.json.JSONObject;

import java.util.Map;

public class HSDK {
    private static final String HOST = "http://games.joyapi.com/";

    public static void upLoadGameData(Activity activity, Map<String, String> map) {
        post(HOST + "upload/gameData", map);
    }

    public static void upLoadGame(Activity activity, Map<String, String> map) {
        post(HOST + "upload/gameUser", map);
    }

    /** Posts the map as JSON on the pool. */
    private static void post(final String url, Map<String, String> map) {
        // Built before queueing, so later changes to map do not reach the request.
        final JSONObject body = new JSONObject(map);
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                HttpClientSupport.post2(url, body);
            }
        });
    }
}
