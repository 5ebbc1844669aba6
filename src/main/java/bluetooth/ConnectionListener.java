/*
 * Callbacks for a classic Bluetooth link: connecting and connected, failure, bytes sent and
 * received, send and read errors, messages and disconnection.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;

public interface ConnectionListener {

    void onConnectionAccepted(BluetoothDevice device);

    void onBytesReceived(byte[] bytes);

    void onSendError(String msg);

    void onReadError(String msg);

    void onDisconnected();

    void onConnectFailed(String msg);

    void onConnected(BluetoothDevice device);

    void onBytesSent(byte[] bytes);

    void onMessage(String msg);

    void onDeviceConnecting(BluetoothDevice device);
}
