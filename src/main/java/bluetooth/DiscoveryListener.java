/*
 * Receives found devices with their RSSI, then the scan's end.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;

public interface DiscoveryListener {
    void onDeviceFound(BluetoothDevice foundDevice, int rssi);

    void onDiscoveryFinished();
}
