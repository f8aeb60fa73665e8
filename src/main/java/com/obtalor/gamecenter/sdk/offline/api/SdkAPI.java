/*
 * Entry point the game calls once its Activity starts: init stores the activity, counts the
 * launch, starts the activity-center download on the shared pool and then calls
 * SDKInterface.initData, while the getters expose the stored activity and config values.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.biz.ActivityCenterBiz;
import com.obtalor.gamecenter.sdk.offline.inner.SingleAPI;
import com.obtalor.gamecenter.sdk.offline.utils.SharedPreferencesDataManager;
import com.obtalor.gamecenter.sdk.offline.utils.ThreadPool;
import com.obtalor.gamecenter.sdk.offline.utils.UrlUtils;
import com.obtalor.sdk.base.SDKConfig;
import com.obtalor.sdk.base.config.GameBaseConfig;

import java.util.HashMap;

/** SDK 入口：游戏 Activity 启动后调用 init */
public class SdkAPI {

    public static void init(Activity activity) {
        // Must come first, because the start-up counter reaches preferences through
        // SDKConfig.getApp(), which is set from this activity.
        SDKConfig.setActivity(activity);
        SharedPreferencesDataManager.addStartUpTimes();
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The server request runs on the pool, not on the caller's thread.
                ActivityCenterBiz.getInstance().loadActivityCenter();
            }
        });
        SDKInterface.initData();
    }

    public static Activity getActivity() {
        return SDKConfig.getActivity();
    }

    public static Context getContext() {
        // The stored activity itself serves as the context.
        return SDKConfig.getActivity();
    }

    public static int getAppId() {
        return GameBaseConfig.getInstance().getAppId();
    }

    public static String getChannelId() {
        return GameBaseConfig.getInstance().getChannelId();
    }

    /** 打开活动页 */
    public static void showGameH5Activity(String json) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", json);
        // The address passes through urlConfig, so the config can redirect it; the JSON travels in
        // the data query parameter.
        SingleAPI.showWebViewByDialog(UrlUtils.getInstance().getUrlConfig("https://games.joyapi.com/activity/"), params);
    }
}
