/*
 * Full-screen activity that loads and displays a vivo native express ad for the BiddingItem passed
 * in its Intent; VIVOBid starts it after already reporting a load success. onCreate restores the
 * item and parses its revert string back into JSON, then initNative begins loading. When the ad is
 * ready, an overlay holding an inflated layout is added and the ad view goes into that layout's
 * content area. A close or back press sends a successful play plus a close event, and a load
 * failure sends a load failure; all three finish the activity.
 */
package com.games.gp.sdks.ad.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.games.gp.sdks.Logger;
import com.games.gp.sdks.ad.util.Utils;
import com.games.gp.sdks.newad.BiddingItem;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoNativeAdActivity extends Activity {

    private Activity mContext;
    private ImageView mClose;
    private View mConfirmView;//自定义dialog操作
    private ViewGroup mllContent, mNtAppDownloadAdView, mNtWebSiteAdView;
    private RelativeLayout mainLayout;
    private NativeVideoView videoView;
    private VivoNativeExpressView mVivoNativeView;
    private VivoNativeAd mVivoNativeAd;
    private NativeResponse mNativeResponse;
    private BiddingItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        Intent intent = getIntent();

        // Expects the extras set by VIVOBid.showNativeSelfRender. A revert string that is not
        // valid JSON is only printed and leaves item.revert null.
        item = (BiddingItem) intent.getSerializableExtra("ad_item");
        String revert = intent.getStringExtra("revert");
        try {
            item.revert = new JSONObject(revert);
            Logger.i("revert is " + item.revert);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initNative(item.appUnit);
    }

    private void initNative(String unitID) {
        AdParams.Builder builder = new AdParams.Builder(unitID);
        // A fixed express width of 300 is requested from the SDK.
        builder.setNativeExpressWidth(300);
        UnifiedVivoNativeExpressAd unifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(mContext, builder.build(), new UnifiedVivoNativeExpressAdListener() {

            @Override
            public void onAdReady(VivoNativeExpressView view) {
                Logger.i("load suc  ");
                // showNativeADs must run before mClose and mllContent are touched, because both
                // are assigned only when getConfirmDialog inflates the layout.
                showNativeADs();
                mClose.setVisibility(View.GONE);
                mllContent.addView(view);
            }

            @Override
            public void onAdShow(VivoNativeExpressView view) {
                Logger.i("onAdShow ");
            }

            @Override
            public void onAdClose(VivoNativeExpressView view) {
                VIVOBid.sendPlayResult(true, "", item);
                VIVOBid.sendCloseEvent(item);
                VivoNativeAdActivity.this.finish();
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                // A load failure also closes the activity, so the user sees nothing.
                VIVOBid.sendLoadResult(false, adError.getCode(), adError.getMsg(), item);
                VivoNativeAdActivity.this.finish();
            }

            @Override
            public void onAdClick(VivoNativeExpressView view) {
                VIVOBid.doAdClickPlug();
                Logger.i("onClick ");
            }
        });
        unifiedVivoNativeExpressAd.loadAd();
    }

    /**
     * The overlay is placed over the existing content with addContentView, fills the window,
     * centers its child and uses a translucent black background.
     */
    public void showNativeADs() {
        mainLayout = new RelativeLayout(mContext);
        mainLayout.setBackgroundColor(Color.parseColor("#50000000"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(mainLayout, params);
        mainLayout.setGravity(Gravity.CENTER);
        mConfirmView = getConfirmDialog();
        mainLayout.addView(mConfirmView);
    }

    /**
     * Scales by the display density and truncates, e.g. 10 dp at density 2.0 gives 20 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Picks the button background from getAPPStatus: 0 gives install, 1 gives open, and anything
     * else gives detail. Drawables are found by name through Utils.getId.
     */
    private void setButton(Button bt) {
        int btnStyle = mNativeResponse.getAPPStatus();
        switch (btnStyle) {
            case 0:
                bt.setBackgroundDrawable(getResources().getDrawable(Utils.getId(mContext, "bg_install_btn", "drawable"))); //下载
                break;
            case 1:
                bt.setBackgroundDrawable(getResources().getDrawable(Utils.getId(mContext, "bg_open_btn", "drawable"))); //打开
                break;
            default:
                bt.setBackgroundDrawable(getResources().getDrawable(Utils.getId(mContext, "bg_detail_btn", "drawable"))); //查看详情
        }
    }

    /**
     * Inflates the layout once with the close button hidden and caches it in mConfirmView; later
     * calls return the cached view.
     */
    private View getConfirmDialog() {
        if (mConfirmView == null) {
            int id = Utils.getId(mContext, "activity_native_stream", "layout");
            mConfirmView = View.inflate(mContext, id, null);
            mllContent = mConfirmView.findViewById(Utils.getId(mContext, "ll_content", "id"));
            mClose = mConfirmView.findViewById(Utils.getId(mContext, "vivo_close", "id"));
            mClose.setVisibility(View.GONE);
        }
        return mConfirmView;
    }

    /**
     * Back counts as a completed play and sends a close event, the same as an ad close.
     */
    @Override
    public void onBackPressed() {
        VIVOBid.sendPlayResult(true, "", item);
        VIVOBid.sendCloseEvent(item);
        super.onBackPressed();
    }
}
