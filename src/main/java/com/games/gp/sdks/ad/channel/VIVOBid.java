/*
 * Connects the game's bidding layer to the vivo mobile ad SDK for seven ad types. loadAd and
 * showAd both switch on item.type, and hasType reports the same set. Most loaders build an SDK ad
 * for item.appUnit, start loading, and store the ad object with Redis under that unit so the
 * matching show method can fetch it; banners are kept by BannerManager instead. SDK callbacks
 * become BaseBid load, display, play and close events. Splash and native template ads are handed
 * to VivoSplashActivity and VivoNativeAdActivity through an Intent carrying the item.
 */
package com.games.gp.sdks.ad.channel;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.games.gp.sdks.AdAPIV2;
import com.games.gp.sdks.Logger;
import com.games.gp.sdks.ad.models.PushType;
import com.games.gp.sdks.newad.BannerManager;
import com.games.gp.sdks.newad.BaseBid;
import com.games.gp.sdks.newad.BiddingItem;
import com.games.gp.sdks.newad.FloatIconManager;
import com.obtalor.sdk.base.ParamManager;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VIVOBid extends BaseBid {

    /**
     * Single shared instance, created when the class loads and returned by getInstance.
     */
    private static VIVOBid instance = new VIVOBid();
    /**
     * Set only by doInitSDK, on the thread that calls it; showBanner posts its retry here, so a
     * banner cannot be shown before init has run.
     */
    private static Handler mHandler = null;

    public static VIVOBid getInstance() {
        return instance;
    }

    /**
     * On a vivo device, success is reported 3000 ms after the SDK is started, posted on the main
     * looper rather than waiting for any SDK callback; on other devices failure is reported at
     * once and the SDK is never started.
     */
    public void doInitSDK(String appId, String appKey, String bannerId) {
        // The click plugin is set up only when the importantAction parameter is non-empty.
        String plugId = ParamManager.getParamsKey("importantAction", "");
        if (!TextUtils.isEmpty(plugId)) {
            initAdClickPlug(plugId);
        }
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        mHandler = new Handler();
        if (isVivoPhone()) {
            //启动流程
            VivoAdManager.getInstance().init(getActivity().getApplication(), appId);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendInitResult(true);
                }
            }, 3000);
        } else {
            Logger.i("非vivo手机 不初始化");
            sendInitResult(false);
        }

    }

    /**
     * Case-insensitive check on the manufacturer: a value containing bbk or starting with vivo
     * passes, e.g. "VIVO Mobile" gives true, while an empty or null value gives false.
     */
    private static boolean isVivoPhone() {
        if (TextUtils.isEmpty(Build.MANUFACTURER))
            return false;

        return Build.MANUFACTURER.toLowerCase().contains("bbk") ||
                Build.MANUFACTURER.toLowerCase().startsWith("vivo");
    }

    /**
     * Lists exactly the seven types that loadAd and showAd dispatch on; any other type is reported
     * as unsupported.
     */
    public boolean hasType(PushType type) {
        switch (type) {
            case AD:
            case NativeTemplate:
            case OpenAD:
            case Video:
            case Banner:
            case PluginVideo:
            case FloatIcon:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Types outside the seven fall through the switch, so nothing is loaded and no result is sent.
     */
    public void loadAd(final BiddingItem item) {
        switch (item.type) {
            case AD:
                loadScreen(item);
                break;
            case NativeTemplate:
                loadNativeSelfRender(item);
                break;
            case OpenAD:
                loadOpenAd(item);
                break;
            case Video:
                loadVideo(item);
                break;
            case Banner:
                loadBanner(item);
                break;
            case PluginVideo:
                loadPluginVideo(item);
                break;
            case FloatIcon:
                loadFloatIcon(item);
                break;
        }
    }

    /**
     * Interstitial: onAdReady reports a load success with code 1, and a close reports a successful
     * play followed by the close event.
     */
    private void loadScreen(final BiddingItem item) {
        AdParams.Builder builder = new AdParams.Builder(item.appUnit);
        UnifiedVivoInterstitialAd vivoInterstitialAd = new UnifiedVivoInterstitialAd(getActivity(), builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                sendLoadResult(true, 1, "", item);
            }

            @Override
            public void onAdClick() {
                doAdClickPlug();
            }

            @Override
            public void onAdShow() {
                sendDisplayEvent(item);
                // On show, the click plugin gets the channel and the flag 1; rewarded video passes
                // 3.
                BaseBid.showAdClickPlug("vivo", "1");
            }

            @Override
            public void onAdClose() {
                sendPlayResult(true, "", item);
                sendCloseEvent(item);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                sendLoadResult(false, vivoAdError.getCode(), vivoAdError.getMsg(), item);
            }
        });
        vivoInterstitialAd.loadAd();
        // The ad is stored under item.appUnit right after loading starts, which is where
        // showScreen looks it up.
        Redis.setKey(item.appUnit, vivoInterstitialAd);
    }

    /**
     * Plugin video uses the interstitial class in its video form, paired with showVideoAd in
     * showPluginVideo. A media error is reported as a load failure, the same as onAdFailed, and
     * clicks send nothing.
     */
    private void loadPluginVideo(final BiddingItem item) {
        AdParams.Builder builder = new AdParams.Builder(item.appUnit);
        UnifiedVivoInterstitialAd vivoInterstitialAd = new UnifiedVivoInterstitialAd(getActivity(), builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                sendLoadResult(true, 1, "", item);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
                sendDisplayEvent(item);
            }

            @Override
            public void onAdClose() {
                sendPlayResult(true, "", item);
                sendCloseEvent(item);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                sendLoadResult(false, vivoAdError.getCode(), vivoAdError.getMsg(), item);
            }
        });
        vivoInterstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                sendLoadResult(false, vivoAdError.getCode(), vivoAdError.getMsg(), item);
            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoCached() {
            }
        });
        vivoInterstitialAd.loadVideoAd();
        Redis.setKey(item.appUnit, vivoInterstitialAd);
    }

    /**
     * Rewarded video: onRewardVerify sends a successful play, while onAdClose always sends a
     * failed play and then the close event. A rewarded view therefore sends success and then
     * failure, and an unrewarded one sends only failure. Display is counted at video start, not at
     * onAdShow.
     */
    private void loadVideo(final BiddingItem item) {
        AdParams.Builder builder = new AdParams.Builder(item.appUnit);
        UnifiedVivoRewardVideoAd vivoVideoAd = new UnifiedVivoRewardVideoAd(getActivity(), builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                Logger.i("onAdReady");
                sendLoadResult(true, 1, "", item);
            }

            @Override
            public void onAdShow() {
                Logger.i("onAdShow");
            }

            @Override
            public void onAdClick() {
                Logger.i("onAdClick");
            }

            @Override
            public void onAdClose() {
                Logger.i("onAdClose");
                sendPlayResult(false, "", item);
                sendCloseEvent(item);
            }

            @Override
            public void onRewardVerify() {
                Logger.i("onRewardVerify");
                sendPlayResult(true, "", item);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Logger.i("onAdFailed");
                sendLoadResult(false, vivoAdError.getCode(), vivoAdError.getMsg(), item);
            }
        });
        vivoVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Logger.i("onVideoStart");
                BaseBid.showAdClickPlug("vivo", "3");
                sendDisplayEvent(item);
            }

            @Override
            public void onVideoPause() {
                Logger.i("onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Logger.i("onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Logger.i("onVideoError");
                // Errors with code 40220 send no play result. Any other error sends a failed play
                // whose message joins the code and text with four underscores, e.g. code 500 with
                // msg "x" gives "500____x".
                if (vivoAdError.getCode() != 40220) {
                    sendPlayResult(false, vivoAdError.getCode()+"____"+vivoAdError.getMsg(), item);
                }
            }

            @Override
            public void onVideoCompletion() {
                Logger.i("onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                Logger.i("onVideoCached");
            }
        });
        vivoVideoAd.loadAd();
        Redis.setKey(item.appUnit, vivoVideoAd);
    }

    /**
     * Splash ads are not preloaded: success is reported at once and the splash activity starts
     * immediately, so loading and showing happen together.
     */
    private void loadOpenAd(final BiddingItem item) {
        sendLoadResult(true, 1, "", item);
        showOpenAd(item);
    }

    /**
     * Success is reported without loading anything; the actual load happens in
     * VivoNativeAdActivity when showAd starts it.
     */
    private void loadNativeSelfRender(final BiddingItem item) {
        sendLoadResult(true, 1, "", item);
    }

    /**
     * The banner refreshes every 30 seconds and is not kept in Redis. When it is ready, its view
     * is registered with BannerManager under item.appUnit, hidden, and attached to the shared
     * banner container.
     */
    private void loadBanner(final BiddingItem item) {
        AdParams.Builder builder = new AdParams.Builder(item.appUnit);
        builder.setRefreshIntervalSeconds(30);
        UnifiedVivoBannerAd vivoBannerAd = new UnifiedVivoBannerAd(AdAPIV2.getActivity(), builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                // Banner and float icon report success with code 0; the other types use 1.
                sendLoadResult(true, 0, "", item);
                BannerManager.setBannerStatus(item.appUnit, true);
                BannerManager.setBannerView(item.appUnit, view);
                view.setVisibility(View.INVISIBLE);
                BannerManager.getBannerContainer().addView(view);
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {
                // Closing detaches the stored view and clears its entry, so the next showBanner
                // takes the reload path.
                sendCloseEvent(item);
                BannerManager.rmBannerView(BannerManager.getBannerView(item.appUnit));
                BannerManager.setBannerView(item.appUnit, null);
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                sendLoadResult(false, error.getCode(), error.getMsg(), item);
                // Failure marks the unit's banner status false and leaves its view entry as it is.
                BannerManager.setBannerStatus(item.appUnit, false);
            }
        });
        vivoBannerAd.loadAd();
    }

    /**
     * Float icon: onAdShow and onAdClose set and clear FloatIconManager's current item, and
     * destroyFloatIcon also clears it.
     */
    private void loadFloatIcon(final BiddingItem item) {
        AdParams adParams = new AdParams.Builder(item.appUnit).build();
        UnifiedVivoFloatIconAd unifiedVivoFloatIconAd = new UnifiedVivoFloatIconAd(AdAPIV2.getActivity(), adParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                sendLoadResult(true, 0, "", item);
            }

            @Override
            public void onAdShow() {
                sendDisplayEvent(item);
                FloatIconManager.setCurDisplayItem(item);

            }

            @Override
            public void onAdClose() {
                sendCloseEvent(item);
                FloatIconManager.setCurDisplayItem(null);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                sendLoadResult(false, vivoAdError.getCode(), vivoAdError.getMsg(), item);
            }

            @Override
            public void onAdClick() {
            }
        });
        unifiedVivoFloatIconAd.loadAd();
        // Stored for both showFloatIcon and destroyFloatIcon.
        Redis.setKey(item.appUnit, unifiedVivoFloatIconAd);
    }

    /**
     * Dispatches like loadAd. For AD, PluginVideo, Video and FloatIcon, the same appUnit must have
     * been loaded first; otherwise only an error is logged, or for a float icon a failed play is
     * sent.
     */
    @Override
    public void showAd(final BiddingItem item) {
        switch (item.type) {
            case AD:
                showScreen(item);
                break;
            case NativeTemplate:
                showNativeSelfRender(item);
                break;
            case OpenAD:
                showOpenAd(item);
                break;
            case Video:
                showVideo(item);
                break;
            case Banner:
                showBanner(item);
                break;
            case PluginVideo:
                showPluginVideo(item);
                break;
            case FloatIcon:
                showFloatIcon(item);
                break;
        }
    }

    private void showScreen(BiddingItem item) {
        // The cast assumes the unit was loaded as an interstitial; a missing ad only logs, so no
        // play result is sent.
        UnifiedVivoInterstitialAd vivoInterstitialAd = (UnifiedVivoInterstitialAd) Redis.getKey(item.appUnit);
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
        } else {
            Logger.e("vivoInterstitialAd is null");
        }
    }

    private void showPluginVideo(final BiddingItem item) {
        UnifiedVivoInterstitialAd vivoInterstitialAd = (UnifiedVivoInterstitialAd) Redis.getKey(item.appUnit);
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(AdAPIV2.getActivity());
        } else {
            Logger.e("vivoInterstitialAd is null");
        }
    }

    private void showVideo(BiddingItem item) {
        UnifiedVivoRewardVideoAd vivoVideoAd = (UnifiedVivoRewardVideoAd) Redis.getKey(item.appUnit);
        if (vivoVideoAd != null) {
            vivoVideoAd.showAd(getActivity());
        } else {
            Logger.e("vivoVideoAd is null");
        }
    }

    /**
     * The item travels as a Serializable extra, but revert is a JSONObject, which is not
     * Serializable. So revert goes as a separate string, is cleared on the item, and the activity
     * parses it back. The caller's item keeps revert null afterwards.
     */
    private void showOpenAd(BiddingItem item) {
        Intent intent = new Intent(getActivity(), VivoSplashActivity.class);
        String revert = item.revert.toString();
        item.revert = null;
        intent.putExtra("revert", revert);
        intent.putExtra("ad_item", item);
        getActivity().startActivity(intent);
    }

    /**
     * Same handoff as showOpenAd, to the native activity instead.
     */
    private void showNativeSelfRender(BiddingItem item) {
        Intent intent = new Intent(getActivity(), VivoNativeAdActivity.class);
        String revert = item.revert.toString();
        item.revert = null;
        intent.putExtra("revert", revert);
        intent.putExtra("ad_item", item);
        getActivity().startActivity(intent);
    }

    private void showBanner(BiddingItem item) {
        // Banner state for the vivo channel is reset first; after that, this unit's stored view
        // decides which path runs.
        resetBanner(ChannelType.vivo);
        View bannerView = BannerManager.getBannerView(item.appUnit);
        // With no stored view, the banner is reloaded once, and showBanner runs again after
        // 1500 ms only if that load has brought a view.
        if(bannerView == null){
            //如果为空重新加载广告
            loadBanner(item);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BannerManager.getBannerView(item.appUnit) != null) {
                        showBanner(item);
                    }
                }
            }, 1500);
        }

        // A view attached by onAdReady already has a parent, so only a view without one is added
        // here, then focused.
        if (bannerView != null && bannerView.getParent() == null) {
            BannerManager.addBannerView(bannerView, item);
            bannerView.requestFocus();
        }

        // configBanner runs for any stored view; when there is none, the delayed retry reaches it
        // once the reload has produced a view.
        if (bannerView != null) {
            configBanner(item);
        }
    }

    private void showFloatIcon(BiddingItem item) {
        Logger.i("x:" + item.offsetX + ",y:" + item.offsetY);
        UnifiedVivoFloatIconAd unifiedVivoFloatIconAd = (UnifiedVivoFloatIconAd) Redis.getKey(item.appUnit);
        // Unlike the other show methods, a missing float icon reports a failed play with a message
        // instead of only logging.
        if (unifiedVivoFloatIconAd == null) {
            sendPlayResult(false, "UnifiedVivoFloatIconAd is null", item);
            return;
        }
        unifiedVivoFloatIconAd.showAd(getActivity(), item.offsetX, item.offsetY);
    }

    /**
     * Only float icons have a destroy step; other types are ignored.
     */
    @Override
    public void destroyAd(BiddingItem item) {
        switch (item.type) {
            case FloatIcon:
                destroyFloatIcon(item);
                break;
        }
    }

    /**
     * With no stored ad, nothing happens and FloatIconManager keeps its current item.
     */
    private void destroyFloatIcon(BiddingItem item) {
        UnifiedVivoFloatIconAd unifiedVivoFloatIconAd = (UnifiedVivoFloatIconAd) Redis.getKey(item.appUnit);
        if (unifiedVivoFloatIconAd != null) {
            unifiedVivoFloatIconAd.destroy();
            FloatIconManager.setCurDisplayItem(null);
            Logger.i("UnifiedVivoFloatIconAd destroy");
        }
    }

}
