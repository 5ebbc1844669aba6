/*
 * Makes an outgoing RFCOMM connection on a background thread and reports the outcome to
 * ClassicBluetoothManager. connect stores the target device and UUID, cancels any attempt in
 * flight, then starts connectTask, which creates and connects the socket and calls
 * onSocketConnected or onConnectFailed. cancelConnect interrupts the thread and closes the socket,
 * which makes a blocked connect throw.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.util.UUID;

public class ClientConnector {

    private final ClassicBluetoothManager manager;
    private BluetoothDevice remoteDevice;
    private BluetoothSocket socket;
    private Thread connectThread;
    private String serviceUuid;

    public ClientConnector(ClassicBluetoothManager manager) {
        this.manager = manager;
    }

    private void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception ignored) {
        }
    }

    private final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            // Copied once when the thread starts, so a later connect call changing the fields does
            // not affect this attempt.
            final BluetoothDevice device = remoteDevice;
            final String uuid = serviceUuid;
            BluetoothSocket s = null;
            try {
                if (manager.getAdapter() == null)
                    return;
                // The UUID is lower-cased before parsing; a malformed string throws and takes the
                // failure path below.
                s = device
                        .createRfcommSocketToServiceRecord(UUID.fromString(uuid.toLowerCase()));
                // Published so cancelConnect can close it and abort a blocked connect.
                socket = s;
                Log.d("Classic BlueTooth", "主动建立连接中...");
                s.connect();
                Log.d("Classic BlueTooth", "主动建立连接成功...");
                manager.onSocketConnected(s, device);
            } catch (Exception e) {
                Log.d("Classic BlueTooth", "主动建立连接失败...");
                e.printStackTrace();
                // Called for any failure, including one caused by cancelConnect closing the
                // socket.
                manager.onConnectFailed(device);
                try {
                    if (s != null) {
                        s.close();
                    }
                } catch (Exception ignored) {
                }
            }
            // Only the current thread clears the field, so an older attempt does not erase a newer
            // one.
            if (connectThread == Thread.currentThread()) {
                connectThread = null;
            }
        }
    };

    public void connect(BluetoothDevice remoteDevice, String serviceUuid) {
        this.remoteDevice = remoteDevice;
        this.serviceUuid = serviceUuid;
        cancelConnect();
        connectThread = new Thread(connectTask);
        connectThread.start();
    }

    public void cancelConnect() {
        try {
            if (connectThread != null) {
                connectThread.interrupt();
                connectThread = null;
            }
            closeSocket();
        } catch (Exception ignored) {
        }
    }
}
