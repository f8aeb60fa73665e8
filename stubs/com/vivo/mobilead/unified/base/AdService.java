package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK: the plain ad service behind every unified ad (a class of the stand-in
 * only). All answers come on the main looper: a load fails when the unit id is empty and is ready
 * otherwise; a show plays a loaded ad once (shown, the media listener's video calls, ended).
 */
public abstract class AdService implements View.OnClickListener {
    protected static final int LOAD = 0, PLAY = 1;
    protected final Context context;
    protected final AdParams params;
    private MediaListener media;
    private boolean loaded;

    protected AdService(Context context, AdParams params) {
        this.context = context;
        this.params = params;
    }

    public void loadAd() {
        post(LOAD, 0);
    }

    public void setMediaListener(MediaListener listener) {
        media = listener;
    }

    protected void post(final int step, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                step(step);
            }
        }, delayMs);
    }

    /** Subclasses with steps of their own handle them and hand LOAD and PLAY on to this. */
    protected void step(int step) {
        if (step == LOAD && TextUtils.isEmpty(params.unitId)) {
            failed(new VivoAdError(40001, "广告位ID为空"));
        } else if (step == LOAD) {
            loaded = true;
            ready();
        } else if (!loaded) {
            failed(new VivoAdError(40002, "广告未加载"));
        } else {
            loaded = false;
            shown();
            if (media != null) {
                media.onVideoStart();
                media.onVideoPlay();
                media.onVideoCompletion();
            }
            ended();
        }
    }

    /** Puts a text button (close or skip) in the view's top right corner; clicks on both reach onClick. */
    protected <V extends FrameLayout> V withButton(V view, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setOnClickListener(this);
        view.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    protected abstract void ready();

    protected abstract void failed(VivoAdError error);

    protected void shown() {
    }

    protected void ended() {
    }
}
