package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's splash: a loaded splash hands over its view and shows at once; it is
 * over after the fetch timeout unless its "跳过" (skip) button ends it first.
 */
public class UnifiedVivoSplashAd extends AdService {
    private static final int TIME_OVER = 2;
    private final UnifiedVivoSplashAdListener listener;
    private boolean over;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(activity, params);
        this.listener = listener;
    }

    @Override
    protected void step(int step) {
        if (step != TIME_OVER) {
            super.step(step);
        } else if (!over) {
            over = true;
            listener.onAdTimeOver();
        }
    }

    @Override
    protected void ready() {
        listener.onAdReady(withButton(new FrameLayout(context), "跳过"));
        listener.onAdShow();
        post(TIME_OVER, params.fetchTimeout);
    }

    @Override
    protected void failed(VivoAdError error) { listener.onAdFailed(error); }

    @Override
    public void onClick(View v) {
        if (!(v instanceof TextView)) {
            listener.onAdClick();
        } else if (!over) {
            over = true;
            listener.onAdSkip();
        }
    }
}
