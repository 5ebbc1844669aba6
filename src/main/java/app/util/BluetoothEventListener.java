package app.util;

import android.bluetooth.BluetoothDevice;

/**
 * Events of BluetoothAudioHelper (adapter state, discovery, bonding, audio profile connections).
 */
public interface BluetoothEventListener {
    /** The audio profile connection of a device; fromProfiles is true when found by the proxy query. */
    void onConnected(BluetoothDevice device, boolean fromProfiles);

    void onBondStateChanged(BluetoothDevice device);

    void onStateChanged(int state);

    void onDeviceFound(BluetoothDevice device);

    void onScanStarted();

    void onScanFinished(int state);

    void onConnecting(BluetoothDevice device);

    void onConnectFailed(BluetoothDevice device);

    void onDisconnected(BluetoothDevice device);

    void onProfilesReady();
}
