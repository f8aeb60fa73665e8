package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's native express ad: a load hands over a rendered view of the asked
 * width, shown at once; its "×" button closes it, a click elsewhere is an ad click.
 */
public class UnifiedVivoNativeExpressAd extends AdService {
    private final UnifiedVivoNativeExpressAdListener listener;
    private VivoNativeExpressView view;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    @Override
    protected void ready() {
        view = withButton(new VivoNativeExpressView(context), "×");
        view.setMinimumWidth(params.nativeExpressWidth);
        listener.onAdReady(view);
        listener.onAdShow(view);
    }

    @Override
    protected void failed(VivoAdError error) { listener.onAdFailed(error); }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) listener.onAdClose(view); else listener.onAdClick(view);
    }
}
