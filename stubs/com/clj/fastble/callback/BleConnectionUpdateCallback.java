// Stand-in for the FastBle library (com.clj.fastble, not served by Maven Central): a small working
// replacement over android.bluetooth with only the members this app calls.
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

/** Connection-parameter and PHY updates of one connected device. */
public abstract class BleConnectionUpdateCallback {
    public abstract void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    public abstract void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status);
}
