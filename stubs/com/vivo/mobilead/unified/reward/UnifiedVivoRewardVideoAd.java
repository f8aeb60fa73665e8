package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's reward video: played whole, the reward verified, then closed. */
public class UnifiedVivoRewardVideoAd extends AdService {
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        post(PLAY, 0);
    }

    @Override
    protected void ready() { listener.onAdReady(); }

    @Override
    protected void failed(VivoAdError error) { listener.onAdFailed(error); }

    @Override
    protected void shown() { listener.onAdShow(); }

    @Override
    protected void ended() {
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
