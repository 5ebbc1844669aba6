/*
 * Stand-in for the Huawei HMS Ads Kit, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.huawei.hms.ads;

/** How a video ad plays; the stand-in plays none. */
public class VideoConfiguration {
    public static class Builder {
        public Builder setAutoPlayNetwork(int network) {
            return this;
        }

        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
