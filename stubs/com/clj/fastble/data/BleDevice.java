// Stand-in for the FastBle library (com.clj.fastble, not served by Maven Central): a small working
// replacement over android.bluetooth with only the members this app calls.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    /** Wall-clock time in milliseconds when the advertisement was seen (the name is FastBle's). */
    private final long timestampNanos;
    private boolean connectable = true;

    public BleDevice(BluetoothDevice device) {
        this(device, 0, null, 0L);
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        try {
            return device == null ? null : device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }

    public boolean isConnectable() {
        return connectable;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }
}
