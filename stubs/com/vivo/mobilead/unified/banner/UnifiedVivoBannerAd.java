package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's banner: a load hands over the banner view; clicking it is an ad click. */
public class UnifiedVivoBannerAd extends AdService {
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    @Override
    protected void ready() {
        View view = new View(context);
        view.setOnClickListener(this);
        listener.onAdReady(view);
    }

    @Override
    protected void failed(VivoAdError error) { listener.onAdFailed(error); }

    @Override
    public void onClick(View v) { listener.onAdClick(); }
}
