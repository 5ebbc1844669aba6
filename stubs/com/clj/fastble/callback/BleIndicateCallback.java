// Stand-in for the FastBle library (com.clj.fastble, not served by Maven Central): a small working
// replacement over android.bluetooth with only the members this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleIndicateCallback {
    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
