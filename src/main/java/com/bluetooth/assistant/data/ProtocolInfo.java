/*
 * Holds a single version code, kept from code shrinking by @Keep and read or set through its
 * accessors.
 */
package com.bluetooth.assistant.data;

import androidx.annotation.Keep;

@Keep
public final class ProtocolInfo {
    private int versionCode;

    public final int getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
