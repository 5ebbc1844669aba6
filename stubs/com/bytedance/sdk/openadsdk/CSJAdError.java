/*
 * Stand-in for the Pangle (CSJ/GroMore) ad SDK, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
