/*
 * Builder fills a single AdParams; build returns that same object, so setters called afterwards
 * still change it.
 */
package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's request parameters: the ad unit id and the options the callers set. */
public class AdParams {
    public final String unitId;
    public int fetchTimeout, splashOrientation, nativeExpressWidth, refreshIntervalSeconds;

    private AdParams(String unitId) {
        this.unitId = unitId;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String unitId) {
            params = new AdParams(unitId);
        }

        public Builder setFetchTimeout(int ms) { params.fetchTimeout = ms; return this; }

        public Builder setSplashOrientation(int orientation) { params.splashOrientation = orientation; return this; }

        public Builder setNativeExpressWidth(int width) { params.nativeExpressWidth = width; return this; }

        public Builder setRefreshIntervalSeconds(int seconds) { params.refreshIntervalSeconds = seconds; return this; }

        public AdParams build() { return params; }
    }
}
