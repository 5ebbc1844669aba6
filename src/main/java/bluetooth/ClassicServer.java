/*
 * Runs an RFCOMM server that accepts one incoming connection on a background thread and hands it
 * to ClassicBluetoothManager. start stops any previous accept thread and starts a new one, which
 * opens a listening socket for the manager's service UUID, publishes it in serverSocket under the
 * object lock, and blocks in accept. stop interrupts the thread and closes the published socket,
 * and that close is what ends a blocked accept.
 */
package bluetooth;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.util.UUID;

public class ClassicServer {

    private final ClassicBluetoothManager manager;
    /**
     * Published only after the accept thread confirms it is still current, so stop can close it.
     */
    private BluetoothServerSocket serverSocket;
    /**
     * The thread whose socket may be published; an older thread that finds it replaced closes its
     * own socket and exits.
     */
    private Thread acceptThread;

    public ClassicServer(ClassicBluetoothManager manager) {
        this.manager = manager;
    }

    private void closeServerSocket() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (Exception ignored) {
        }
    }

    private final Runnable acceptTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (manager.getAdapter() == null)
                    return;
                //rfcomm
                Log.d("Classic BlueTooth", "等待远程连接...");
                // The service name and UUID here must match the ones connecting clients request;
                // the UUID is the one the user entered for the SPP server.
                BluetoothServerSocket listening = manager.getAdapter()
                        .listenUsingRfcommWithServiceRecord("Classic BlueTooth", UUID.fromString(manager.getServiceUuid()));
                // A start or stop may have run while the socket was being opened; a replaced or
                // interrupted thread closes the new socket instead of publishing it, so stop is
                // never left unable to reach an open socket.
                synchronized (ClassicServer.this) {
                    if (acceptThread != Thread.currentThread() || Thread.currentThread().isInterrupted()) {
                        try {
                            listening.close();
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                    serverSocket = listening;
                }
                // Blocks until a client connects or stop closes the socket, which throws into the
                // catch below.
                BluetoothSocket socket = listening.accept();
                if (socket == null)
                    return;
                Log.d("Classic BlueTooth", "获得远程连接...");
                // 状态 2、4 时已有连接
                if (manager.getState() == ClassicBluetoothManager.STATE_CONNECTED
                        || manager.getState() == ClassicBluetoothManager.STATE_SERVER_CONNECTED) {
                    // The incoming socket is refused and the listening socket closed, so no more
                    // clients are accepted until start runs again.
                    Log.d("Classic BlueTooth", "已连接状态，放弃该远程连接");
                    socket.close();
                    //停止接收
                    stop();
                } else {
                    Log.d("Classic BlueTooth", "远程连接已建立");
                    // Only one client is served: listening ends before the link is handed to the
                    // manager.
                    closeServerSocket();
                    manager.setRemoteDevice(socket.getRemoteDevice());
                    manager.onSocketConnected(socket, socket.getRemoteDevice());
                }
            } catch (Exception e) {
                // Any failure, including the exception accept throws after stop closes the socket,
                // marks the manager as not listening and drops its link.
                manager.setListening(false);
                //断开已有连接
                manager.disconnect();
            }
            synchronized (ClassicServer.this) {
                // Only the current thread clears the field, so an older thread finishing late
                // cannot erase a newer one.
                if (acceptThread == Thread.currentThread()) {
                    acceptThread = null;
                }
            }
        }
    };

    /**
     * Stops any previous accept thread before starting a fresh one.
     */
    public synchronized void start() {
        stop();
        acceptThread = new Thread(acceptTask);
        acceptThread.start();
    }

    /**
     * Interrupting does not unblock accept; closing the server socket does.
     */
    public synchronized void stop() {
        try {
            if (acceptThread != null) {
                acceptThread.interrupt();
            }
            closeServerSocket();
        } catch (Exception ignored) {
        }
    }
}
