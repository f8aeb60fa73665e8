/*
 * Shows the first ad from Global.activityData in a dialog whose download button sends the user to
 * the store page for the ad's package.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.api.SDKUtils;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONObject;

/** 启动广告：活动数据中的第一个广告 */
public class GameAdBiz {
    private static final GameAdBiz instance = new GameAdBiz();

    public static GameAdBiz getInstance() {
        return instance;
    }

    public void showInitAd() {
        // optJSONObject(0) is null when ads is empty, as it is before loadActivityCenter succeeds,
        // or when entry 0 is not an object; no dialog is shown then.
        final JSONObject ad = Global.activityData.ads.optJSONObject(0);
        if (ad == null) {
            return;
        }
        // Builds and shows a dialog directly, so this must be called on the main thread.
        new AlertDialog.Builder(SdkAPI.getActivity())
                .setTitle(ad.optString("title"))
                .setPositiveButton("去下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SDKUtils.JumpToMarket(SdkAPI.getChannelId(), ad.optString("package"));
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}
