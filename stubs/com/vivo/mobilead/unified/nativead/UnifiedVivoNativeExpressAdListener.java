package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK's native express listener. */
public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(VivoNativeExpressView view);

    void onAdFailed(VivoAdError error);

    void onAdShow(VivoNativeExpressView view);

    void onAdClick(VivoNativeExpressView view);

    void onAdClose(VivoNativeExpressView view);
}
