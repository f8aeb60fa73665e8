package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's float icon: a 48dp icon on the activity at x,y until destroyed. */
public class UnifiedVivoFloatIconAd extends AdService {
    private static final int DESTROY = 2;
    private final UnifiedVivoFloatIconAdListener listener;
    private Activity host;
    private int x, y;
    private View icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void showAd(Activity activity, int x, int y) {
        host = activity;
        this.x = x;
        this.y = y;
        post(PLAY, 0);
    }

    public void destroy() {
        post(DESTROY, 0);
    }

    @Override
    protected void step(int step) {
        if (step != DESTROY) {
            super.step(step);
        } else if (icon != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
            icon = null;
            listener.onAdClose();
        }
    }

    @Override
    protected void ready() { listener.onAdReady(); }

    @Override
    protected void failed(VivoAdError error) { listener.onAdFailed(error); }

    @Override
    protected void shown() {
        int size = (int) (48 * host.getResources().getDisplayMetrics().density);
        icon = new View(host);
        icon.setX(x);
        icon.setY(y);
        icon.setOnClickListener(this);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(icon, new FrameLayout.LayoutParams(size, size));
        listener.onAdShow();
    }

    @Override
    public void onClick(View v) { listener.onAdClick(); }
}
