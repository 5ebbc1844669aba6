package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import app.util.PreferenceHelper;

/**
 * The one classic (RFCOMM / SPP) link of the process: it connects as a client through
 * ClientConnector, listens as a server through ClassicServer, moves the bytes through
 * StreamConnection and reports every event to the ConnectionListener on the main thread.
 */
public class ClassicBluetoothManager {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_LISTEN = 3;
    public static final int STATE_SERVER_CONNECTED = 4;

    public static final String DEFAULT_SPP_UUID = "00001101-0000-1000-8000-00805f9b34fb";

    public static final ClassicBluetoothManager instance = new ClassicBluetoothManager();

    public static ClassicBluetoothManager getInstance() {
        return instance;
    }

    private final ClientConnector clientConnector = new ClientConnector(this);
    private final ClassicServer classicServer = new ClassicServer(this);
    private final StreamConnection streamConnection = new StreamConnection(this);
    private volatile ConnectionListener connectionListener;
    private volatile BluetoothDevice remoteDevice;
    private volatile int state = STATE_NONE;
    private volatile boolean listening;
    private volatile boolean server;
    private volatile boolean autoConnect;
    private volatile boolean notify;
    // Set while a listening server is being replaced or stopped on purpose, so the old accept
    // thread's closing disconnect() does not drop the new link.
    private boolean serverStopRequested;
    private boolean skipDisconnect;

    private ClassicBluetoothManager() {
    }

    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 0 none, 1 connecting, 2 connected as client, 3 listening, 4 connected as server.
     */
    public int getState() {
        if (state == STATE_NONE && listening) {
            return STATE_LISTEN;
        }
        return state;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public void setRemoteDevice(BluetoothDevice device) {
        remoteDevice = device;
    }

    public BluetoothDevice getRemoteDevice() {
        return remoteDevice;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED || state == STATE_SERVER_CONNECTED;
    }

    public boolean isServer() {
        return server;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    /**
     * The UUID the SPP server listens on: the one the user entered for "SPP slave".
     */
    public String getServiceUuid() {
        return PreferenceHelper.INSTANCE.getString("bluetooth_spp_slave_uuid", DEFAULT_SPP_UUID);
    }

    /**
     * Connects as a client to the device with this address on the given service UUID.
     */
    public synchronized void connect(String mac, String uuid) {
        // A device without an address (the SPP server's peer placeholder "--") cannot be
        // dialled; the server keeps listening for it instead.
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            onConnectFailed(null);
            return;
        }
        stopServer();
        streamConnection.stop();
        server = false;
        notify = false;
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null) {
            onConnectFailed(null);
            return;
        }
        final BluetoothDevice device = adapter.getRemoteDevice(mac);
        remoteDevice = device;
        state = STATE_CONNECTING;
        notifyListener(listener -> listener.onDeviceConnecting(device));
        clientConnector.connect(device, uuid);
    }

    /**
     * (Re)starts the SPP server, which accepts one client at a time.
     */
    public synchronized void restart() {
        if (isConnected()) {
            return;
        }
        if (listening) {
            serverStopRequested = true;
        }
        server = true;
        listening = true;
        classicServer.start();
    }

    private synchronized void stopServer() {
        if (listening) {
            listening = false;
            serverStopRequested = true;
            classicServer.stop();
        }
    }

    public synchronized void setListening(boolean listening) {
        if (!listening && serverStopRequested) {
            serverStopRequested = false;
            skipDisconnect = true;
            return;
        }
        this.listening = listening;
    }

    public void stopDiscovery() {
        try {
            BluetoothAdapter adapter = getAdapter();
            if (adapter != null && adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
        } catch (SecurityException ignored) {
        }
    }

    public void onSocketConnected(BluetoothSocket socket, final BluetoothDevice device) {
        final boolean accepted;
        synchronized (this) {
            accepted = server;
            remoteDevice = device;
            if (accepted) listening = false;
            state = accepted ? STATE_SERVER_CONNECTED : STATE_CONNECTED;
            streamConnection.start(socket);
        }
        notifyListener(listener -> {
            if (accepted) {
                listener.onConnectionAccepted(device);
            } else {
                listener.onConnected(device);
            }
        });
    }

    public void onConnectFailed(final BluetoothDevice device) {
        state = STATE_NONE;
        notifyListener(listener -> listener.onConnectFailed(device == null ? "" : device.getAddress()));
    }

    public void writeData(byte[] bytes) {
        streamConnection.send(bytes, null);
    }

    public void onBytesSent(final byte[] bytes) {
        notifyListener(listener -> listener.onBytesSent(bytes));
    }

    public void onSendError(final String msg) {
        notifyListener(listener -> listener.onSendError(msg));
    }

    /**
     * Bytes are passed on only while notify is on; the view model turns it on once connected.
     */
    public void onBytesReceived(final byte[] bytes) {
        if (!notify) return;
        notifyListener(listener -> listener.onBytesReceived(bytes));
    }

    public void onReadError(final String msg) {
        notifyListener(listener -> listener.onReadError(msg));
    }

    /**
     * Drops the link or the pending connect. A server that lost its client listens again when
     * auto-connect is on.
     */
    public void disconnect() {
        final int old;
        synchronized (this) {
            if (skipDisconnect) {
                skipDisconnect = false;
                return;
            }
            if (listening) {
                stopServer();
            }
            clientConnector.cancelConnect();
            streamConnection.stop();
            old = state;
            state = STATE_NONE;
            notify = false;
            if (old == STATE_NONE) {
                return;
            }
        }
        notifyListener(listener -> listener.onDisconnected());
        if (old == STATE_SERVER_CONNECTED && autoConnect) {
            restart();
        }
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private interface ListenerCall {
        void call(ConnectionListener listener);
    }

    /** Hands one event to the listener on the main thread, if one is set by then. */
    private void notifyListener(final ListenerCall call) {
        post(() -> {
            ConnectionListener listener = connectionListener;
            if (listener != null) call.call(listener);
        });
    }
}
