package com.vivo.ad.nativead;

/** Stand-in for the vivo ad SDK's native ad data: the app status its button style reads. */
public interface NativeResponse {
    int getAPPStatus();
}
