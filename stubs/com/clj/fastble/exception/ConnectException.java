// Stand-in for the FastBle library (com.clj.fastble, not served by Maven Central): a small working
// replacement over android.bluetooth with only the members this app calls.
package com.clj.fastble.exception;

import android.bluetooth.BluetoothGatt;

public class ConnectException extends BleException {
    private final BluetoothGatt gatt;
    private final int gattStatus;

    public ConnectException(BluetoothGatt gatt, int gattStatus) {
        super(101, "Gatt Exception Occurred! status " + gattStatus);
        this.gatt = gatt;
        this.gattStatus = gattStatus;
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    public int getGattStatus() {
        return gattStatus;
    }
}
