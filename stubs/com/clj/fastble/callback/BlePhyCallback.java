// Stand-in for the FastBle library (com.clj.fastble, not served by Maven Central): a small working
// replacement over android.bluetooth with only the members this app calls.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Result of BluetoothGatt.readPhy(). */
public abstract class BlePhyCallback {
    public abstract void onPhyFailure(BleException exception);

    public abstract void onPhyRead(int txPhy, int rxPhy);
}
