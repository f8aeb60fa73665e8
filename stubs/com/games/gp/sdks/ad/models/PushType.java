package com.games.gp.sdks.ad.models;

/** Stand-in for the ad mediation host's ad kinds. */
public enum PushType {
    AD, NativeTemplate, OpenAD, Video, Banner, PluginVideo, FloatIcon
}
