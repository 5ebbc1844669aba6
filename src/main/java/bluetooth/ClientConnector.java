package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.util.UUID;

/**
 * Opens an outgoing RFCOMM connection on a background thread and reports the result to the
 * manager.
 */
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
            try {
                if (manager.getAdapter() == null)
                    return;
                // An invalid or null serviceUuid throws here and is reported through
                // onConnectFailed like any other connect error.
                socket = remoteDevice
                        .createRfcommSocketToServiceRecord(UUID.fromString(serviceUuid.toLowerCase()));
                Log.d("Classic BlueTooth", "主动建立连接中...");
                // Blocks until connected or failed; cancelConnect() aborts it by closing the
                // socket.
                socket.connect();
                Log.d("Classic BlueTooth", "主动建立连接成功...");
                manager.onSocketConnected(socket, remoteDevice);
            } catch (Exception e) {
                Log.d("Classic BlueTooth", "主动建立连接失败...");
                e.printStackTrace();
                manager.onConnectFailed(remoteDevice);
                closeSocket();
            }
            connectThread = null;
        }
    };

    /**
     * Target fields are set before cancelling, so the new thread reads the new device and UUID;
     * cancelling closes any earlier socket.
     */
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
