package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's interstitial (picture or video): played whole, then closed. */
public class UnifiedVivoInterstitialAd extends AdService {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        post(PLAY, 0);
    }

    public void showVideoAd(Activity activity) {
        post(PLAY, 0);
    }

    @Override
    protected void ready() { listener.onAdReady(); }

    @Override
    protected void failed(VivoAdError error) { listener.onAdFailed(error); }

    @Override
    protected void shown() { listener.onAdShow(); }

    @Override
    protected void ended() { listener.onAdClose(); }
}
