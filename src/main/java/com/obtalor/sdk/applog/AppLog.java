/*
 * Sends SDK log entries to the log server in the background.
 */
package com.obtalor.sdk.applog;

import com.obtalor.sdk.base.utils.ThreadPool;
import com.support.utils.HttpClientSupport;

import org.json.JSONObject;

public class AppLog {
    /** Posts {"tag":tag,"data":data} to the log server on the pool. */
    public static void reportSDKLog(final String tag, final String data) {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Catching Throwable means a failed send only prints a stack trace and never
                // escapes into the pool thread.
                try {
                    JSONObject param = new JSONObject();
                    param.put("tag", tag);
                    param.put("data", data);
                    HttpClientSupport.post2("http://log-server.example/log/uploadTmpLog", param);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }
}
