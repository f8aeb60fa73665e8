package com.vivo.mobilead.unified.base.view;

/** Stand-in for the vivo ad SDK's native video view; the native screen only declares a field of it. */
public class NativeVideoView {
}
