package com.vivo.mobilead.nativead;

/** Stand-in for the vivo ad SDK's self-rendered native ad; the native screen only declares a field of it. */
public class VivoNativeAd {
}
