/*
 * Stand-in for the Pangle (CSJ/GroMore) ad SDK, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.bytedance.sdk.openadsdk;

/** LOAD shows the ad as soon as it arrives; PRELOAD caches it. */
public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
