/*
 * Shows a vivo splash ad in its own activity. VIVOBid starts it for OpenAD items after it has
 * already reported a load success. onCreate builds an empty vertical container, restores the item
 * and its revert JSON from the Intent, and calls initSplash. initSplash sets a fetch timeout and
 * an orientation, loads the ad, and puts its view into the container once ready. Each result path
 * reports through VIVOBid's static send methods and ends the activity.
 */
package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.games.gp.sdks.Logger;
import com.games.gp.sdks.ad.util.Utils;
import com.games.gp.sdks.newad.BiddingItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoSplashActivity extends Activity {

    private LinearLayout mSplashContainer;
    private Activity mContext;
    private AdParams adParams;
    public UnifiedVivoSplashAd vivoSplashAd;
    private BiddingItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        mSplashContainer = new LinearLayout(this);
        mSplashContainer.setOrientation(LinearLayout.VERTICAL);
        // The container is the whole content view; onAdReady fills it with the ad view.
        setContentView(mSplashContainer);

        Intent intent = getIntent();

        // A revert string that is not valid JSON is only printed and leaves item.revert null.
        item = (BiddingItem) intent.getSerializableExtra("ad_item");
        String revert = intent.getStringExtra("revert");
        try {
            item.revert = new JSONObject(revert);
            Logger.i("revert is " + item.revert);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initSplash(item);
    }

    public void initSplash(final BiddingItem item) {
        try {
            AdParams.Builder builder = new AdParams.Builder(item.appUnit);
            // The SDK fetch waits at most 3000 ms.
            builder.setFetchTimeout(3000);
            // Landscape is requested when Utils.islandspace reports true, and portrait otherwise.
            if (Utils.islandspace(mContext)) {
                Logger.i("vivoSplashAd islandspace");
                builder.setSplashOrientation(Configuration.ORIENTATION_LANDSCAPE);
            }else{
                builder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);
            }
            adParams = builder.build();
            vivoSplashAd = new UnifiedVivoSplashAd(mContext, new UnifiedVivoSplashAdListener() {

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    // Failure goes through sendLoadResult rather than sendPlayResult, then ends
                    // the activity.
                    VIVOBid.sendLoadResult(false, vivoAdError.getCode(), vivoAdError.getMsg(), item);
                    finish();
                }

                @Override
                public void onAdTimeOver() {
                    // Time over and skip both count as a completed play and close the activity.
                    // After back has closed it, its play result is already sent.
                    if (isFinishing()) return;
                    VIVOBid.sendPlayResult(true, "", item);
                    finish();
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdSkip() {
                    // Skip reports the same way as time over, but without the isFinishing check.
                    VIVOBid.sendPlayResult(true, "", item);
                    finish();
                }

                @Override
                public void onAdReady(View view) {
                    // Ready and show send no result. Results come only from failure, time over,
                    // skip, back or a setup exception.
                    mSplashContainer.addView(view);
                }

            }, adParams);
            vivoSplashAd.loadAd();

        } catch (Exception e) {
            // Any exception while building or loading is reported as a failed play, not a load
            // failure, and ends the activity.
            e.printStackTrace();
            VIVOBid.sendPlayResult(false, "开屏报错", item);
            finish();
        }
    }

    /**
     * Back counts as a completed play, the same as a skip.
     */
    @Override
    public void onBackPressed() {
        // Unlike the native activity, no close event is sent here.
        VIVOBid.sendPlayResult(true, "", item);
        super.onBackPressed();
    }
}
