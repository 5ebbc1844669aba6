// Stand-in for the FastBle library (com.clj.fastble, not served by Maven Central): a small working
// replacement over android.bluetooth with only the members this app calls.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleConnectionUpdateCallback;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BlePhyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.ConnectException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.exception.TimeoutException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Scans with BluetoothLeScanner (one onScanning per advertisement, timestamps in milliseconds),
 * keeps one GATT connection per MAC and posts every callback on the main thread.
 */
public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private Context context;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private boolean enableLog;
    private int reConnectCount;
    private long reConnectInterval;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000L;
    private int operateTimeout = 5000;

    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::cancelScan;
    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onMain(() -> {
                if (scanCallback == null || result == null) {
                    return;
                }
                BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes(),
                        System.currentTimeMillis());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bleDevice.setConnectable(result.isConnectable());
                }
                // Unlike FastBle, which passes each device to onScanning only the first time it is
                // seen in a scan, every advertisement is added and reported here. A device that
                // advertises five times gives five onScanning calls and appears five times in the
                // list handed to onScanFinished.
                scanResults.add(bleDevice);
                scanCallback.onScanning(bleDevice);
            });
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            onMain(() -> finishScan());
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public BleManager enableLog(boolean enable) {
        enableLog = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(count, 0);
        reConnectInterval = Math.max(interval, 0L);
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time <= 0 ? 100L : time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null && manager.getAdapter() != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public BleDevice convertBleDevice(BluetoothDevice device) {
        return new BleDevice(device);
    }

    /** The BleDevice of a MAC: the connected one when there is one. */
    public BleDevice getBleDevice(String mac) {
        Connection connection = connections.get(mac);
        if (connection != null) {
            return connection.bleDevice;
        }
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return new BleDevice(adapter.getRemoteDevice(mac));
    }

    public boolean isConnected(String mac) {
        Connection connection = connections.get(mac);
        return connection != null && connection.connected;
    }

    // ---------------------------------------------------------------- scan

    public void scan(BleScanCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            callback.onScanFinished(new ArrayList<>());
            return;
        }
        boolean running = scanCallback != null;
        scanCallback = callback;
        handler.removeCallbacks(scanTimeout);
        if (!running) {
            scanResults.clear();
            try {
                scanner.startScan(leScanCallback);
            } catch (SecurityException e) {
                log("scan refused: " + e.getMessage());
                scanCallback = null;
                callback.onScanStarted(false);
                callback.onScanFinished(new ArrayList<>());
                return;
            }
        }
        callback.onScanStarted(true);
        // Only the rule's timeout is used. Unlike FastBle, which filters results by the rule's
        // service UUIDs, device names and MAC, this stub passes on every advertisement it
        // receives.
        if (scanRuleConfig.getScanTimeOut() > 0) {
            handler.postDelayed(scanTimeout, scanRuleConfig.getScanTimeOut());
        }
    }

    public void cancelScan() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            try {
                adapter.getBluetoothLeScanner().stopScan(leScanCallback);
            } catch (SecurityException | IllegalStateException e) {
                log("stop scan: " + e.getMessage());
            }
        }
        finishScan();
    }

    private void finishScan() {
        handler.removeCallbacks(scanTimeout);
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(scanResults));
        }
    }

    // ---------------------------------------------------------------- connection

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            BleDevice bleDevice = adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)
                    ? new BleDevice(null) : new BleDevice(adapter.getRemoteDevice(mac));
            callback.onConnectFail(bleDevice, new OtherException("Bluetooth not enable or mac invalid!"));
            return null;
        }
        Connection old = connections.remove(mac);
        if (old != null) {
            old.close();
        }
        // No connection limit is kept here. FastBle, by contrast, holds its connections in a map
        // capped by a maximum connection count and drops the oldest link when that cap is
        // exceeded.
        Connection connection = new Connection(new BleDevice(adapter.getRemoteDevice(mac)), callback);
        connections.put(mac, connection);
        callback.onStartConnect();
        connection.open();
        return connection.gatt;
    }

    public void disconnect(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        if (connection != null) {
            connection.activeDisconnect = true;
            connection.gatt.disconnect();
        }
    }

    public void destroy() {
        cancelScan();
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.gattCallback = null;
            connection.close();
        }
        connections.clear();
    }

    // ---------------------------------------------------------------- operations

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Connection connection = connectionOf(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(serviceUuid, notifyUuid);
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            callback.onNotifyFailure(new OtherException("this characteristic not support notify!"));
            return;
        }
        connection.notifyCallbacks.put(characteristic.getUuid(), callback);
        connection.enableCharacteristic(characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, callback);
    }

    public void indicate(BleDevice bleDevice, String serviceUuid, String indicateUuid, BleIndicateCallback callback) {
        Connection connection = connectionOf(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(serviceUuid, indicateUuid);
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            callback.onIndicateFailure(new OtherException("this characteristic not support indicate!"));
            return;
        }
        connection.indicateCallbacks.put(characteristic.getUuid(), callback);
        connection.enableCharacteristic(characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, callback);
    }

    public void read(BleDevice bleDevice, String serviceUuid, String readUuid, BleReadCallback callback) {
        Connection connection = connectionOf(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(serviceUuid, readUuid);
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            callback.onReadFailure(new OtherException("this characteristic not support read!"));
            return;
        }
        // Unlike FastBle, which keeps read callbacks per characteristic UUID, this stub holds one
        // read callback per connection. A second read started before the first one is answered
        // replaces the first callback, so the first caller gets neither a result nor a timeout.
        connection.readCallback = callback;
        Runnable timeout = connection.timeout(() -> {
            connection.readCallback = null;
            callback.onReadFailure(new TimeoutException());
        });
        if (!connection.gatt.readCharacteristic(characteristic)) {
            connection.readCallback = null;
            handler.removeCallbacks(timeout);
            callback.onReadFailure(new OtherException("gatt readCharacteristic fail"));
        }
    }

    /** Drops the pending read callback of a device, so a late answer reaches nobody. */
    public void removeReadCallback(BleDevice bleDevice) {
        Connection connection = connectionOf(bleDevice);
        if (connection != null) {
            connection.readCallback = null;
            handler.removeCallbacks(connection.pendingTimeout);
        }
    }

    /**
     * Writes data, split into packets of splitWriteNum bytes; each packet is sent after the
     * previous one succeeded and is reported by its own onWriteSuccess.
     */
    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Connection connection = connectionOf(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(serviceUuid, writeUuid);
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new OtherException("the data to be written is empty"));
            return;
        }
        if (characteristic == null || (characteristic.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            callback.onWriteFailure(new OtherException("this characteristic not support write!"));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        for (int start = 0; start < data.length; start += splitWriteNum) {
            packets.add(Arrays.copyOfRange(data, start, Math.min(data.length, start + splitWriteNum)));
        }
        connection.writeCharacteristic = characteristic;
        connection.writePackets = packets;
        connection.writeIndex = 0;
        connection.writeCallback = callback;
        connection.writeNext();
    }

    public void readRssi(BleDevice bleDevice, BleRssiCallback callback) {
        Connection connection = connectionOf(bleDevice);
        if (connection == null) {
            callback.onRssiFailure(new OtherException("device is not connected"));
            return;
        }
        connection.rssiCallback = callback;
        Runnable timeout = connection.timeout(() -> {
            connection.rssiCallback = null;
            callback.onRssiFailure(new TimeoutException());
        });
        if (!connection.gatt.readRemoteRssi()) {
            connection.rssiCallback = null;
            handler.removeCallbacks(timeout);
            callback.onRssiFailure(new OtherException("gatt readRemoteRssi fail"));
        }
    }

    public void readPhy(BleDevice bleDevice, BlePhyCallback callback) {
        Connection connection = connectionOf(bleDevice);
        if (connection == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onPhyFailure(new OtherException("device is not connected"));
            return;
        }
        connection.phyCallback = callback;
        connection.timeout(() -> {
            connection.phyCallback = null;
            callback.onPhyFailure(new TimeoutException());
        });
        connection.gatt.readPhy();
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Connection connection = connectionOf(bleDevice);
        if (mtu > 512 || mtu < 23 || connection == null) {
            callback.onSetMTUFailure(new OtherException(connection == null ? "device is not connected" : "requiredMtu should be 23 ~ 512"));
            return;
        }
        connection.mtuCallback = callback;
        Runnable timeout = connection.timeout(() -> {
            connection.mtuCallback = null;
            callback.onSetMTUFailure(new TimeoutException());
        });
        if (!connection.gatt.requestMtu(mtu)) {
            connection.mtuCallback = null;
            handler.removeCallbacks(timeout);
            callback.onSetMTUFailure(new OtherException("gatt requestMtu fail"));
        }
    }

    /** Listens to connection-parameter and PHY updates of a device (kept until removed). */
    public void setConnectionUpdateCallback(BleDevice bleDevice, BleConnectionUpdateCallback callback) {
        Connection connection = connectionOf(bleDevice);
        if (connection != null) {
            connection.updateCallback = callback;
        } else if (bleDevice != null && bleDevice.getMac() != null) {
            pendingUpdateCallbacks.put(bleDevice.getMac(), callback);
        }
    }

    public void removeConnectionUpdateCallback(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        pendingUpdateCallbacks.remove(bleDevice.getMac());
        Connection connection = connectionOf(bleDevice);
        if (connection != null) {
            connection.updateCallback = null;
        }
    }

    private final Map<String, BleConnectionUpdateCallback> pendingUpdateCallbacks = new HashMap<>();

    private Connection connectionOf(BleDevice bleDevice) {
        if (bleDevice == null || bleDevice.getMac() == null) {
            return null;
        }
        Connection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private void log(String message) {
        if (enableLog) {
            Log.d(TAG, message);
        }
    }

    /** One GATT link. All of its state is touched on the main thread only. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice bleDevice;
        BleGattCallback gattCallback;
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        int retries;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleIndicateCallback> indicateCallbacks = new HashMap<>();
        final Map<UUID, Object> pendingEnable = new HashMap<>();
        BleReadCallback readCallback;
        BleRssiCallback rssiCallback;
        BleMtuChangedCallback mtuCallback;
        BlePhyCallback phyCallback;
        BleConnectionUpdateCallback updateCallback;
        BluetoothGattCharacteristic writeCharacteristic;
        List<byte[]> writePackets;
        int writeIndex;
        BleWriteCallback writeCallback;
        Runnable pendingTimeout;
        private final Runnable connectTimeout = () -> onConnectError(new TimeoutException(), BluetoothGatt.GATT_FAILURE);

        Connection(BleDevice bleDevice, BleGattCallback gattCallback) {
            this.bleDevice = bleDevice;
            this.gattCallback = gattCallback;
            this.updateCallback = pendingUpdateCallbacks.get(bleDevice.getMac());
        }

        void open() {
            handler.postDelayed(connectTimeout, connectOverTime);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = bleDevice.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = bleDevice.getDevice().connectGatt(context, false, this);
            }
            if (gatt == null) {
                onConnectError(new OtherException("connectGatt returned null"), BluetoothGatt.GATT_FAILURE);
            }
        }

        void close() {
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(pendingTimeout);
            connected = false;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        /** A failed attempt: retry while retries are left, else report the failure. */
        void onConnectError(BleException exception, int status) {
            if (connections.get(bleDevice.getMac()) != this) {
                return;
            }
            connections.remove(bleDevice.getMac());
            close();
            if (retries < reConnectCount) {
                retries++;
                connections.put(bleDevice.getMac(), this);
                handler.postDelayed(() -> {
                    if (connections.get(bleDevice.getMac()) == this) {
                        open();
                    }
                }, reConnectInterval);
                return;
            }
            if (gattCallback != null) {
                gattCallback.onConnectFail(bleDevice, exception instanceof TimeoutException
                        ? exception : new ConnectException(gatt, status));
            }
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            try {
                BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
                return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        /**
         * Each connection has one timeout slot shared by read, RSSI, MTU, PHY and write. Starting
         * any of these cancels the pending timeout of whichever operation is still waiting, so
         * that earlier operation can no longer time out.
         */
        Runnable timeout(Runnable onTimeout) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = onTimeout;
            handler.postDelayed(onTimeout, operateTimeout);
            return onTimeout;
        }

        void enableCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, Object callback) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            boolean ok = gatt.setCharacteristicNotification(characteristic, true) && descriptor != null;
            if (ok) {
                pendingEnable.put(characteristic.getUuid(), callback);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ok = gatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS;
                } else {
                    descriptor.setValue(value);
                    ok = gatt.writeDescriptor(descriptor);
                }
            }
            if (!ok) {
                pendingEnable.remove(characteristic.getUuid());
                enableResult(callback, false);
            }
        }

        void enableResult(Object callback, boolean success) {
            if (callback instanceof BleNotifyCallback) {
                if (success) {
                    ((BleNotifyCallback) callback).onNotifySuccess();
                } else {
                    ((BleNotifyCallback) callback).onNotifyFailure(new OtherException("notify setup failed"));
                }
            } else if (callback instanceof BleIndicateCallback) {
                if (success) {
                    ((BleIndicateCallback) callback).onIndicateSuccess();
                } else {
                    ((BleIndicateCallback) callback).onIndicateFailure(new OtherException("indicate setup failed"));
                }
            }
        }

        void writeNext() {
            if (writePackets == null || writeIndex >= writePackets.size()) {
                return;
            }
            byte[] packet = writePackets.get(writeIndex);
            BleWriteCallback callback = writeCallback;
            timeout(() -> {
                writePackets = null;
                callback.onWriteFailure(new TimeoutException());
            });
            boolean ok;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ok = gatt.writeCharacteristic(writeCharacteristic, packet, writeCharacteristic.getWriteType())
                        == BluetoothGatt.GATT_SUCCESS;
            } else {
                writeCharacteristic.setValue(packet);
                ok = gatt.writeCharacteristic(writeCharacteristic);
            }
            if (!ok) {
                handler.removeCallbacks(pendingTimeout);
                writePackets = null;
                callback.onWriteFailure(new OtherException("gatt writeCharacteristic fail"));
            }
        }

        // ------------------------------------------------ BluetoothGattCallback (any thread)

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            onMain(() -> {
                if (connections.get(bleDevice.getMac()) != this) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!gatt.discoverServices()) {
                        onConnectError(new OtherException("discoverServices fail"), status);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected) {
                        connections.remove(bleDevice.getMac());
                        close();
                        if (gattCallback != null) {
                            gattCallback.onDisConnected(activeDisconnect, bleDevice, gatt, status);
                        }
                    } else {
                        onConnectError(new ConnectException(gatt, status), status);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            onMain(() -> {
                if (connections.get(bleDevice.getMac()) != this || connected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    onConnectError(new ConnectException(gatt, status), status);
                    return;
                }
                handler.removeCallbacks(connectTimeout);
                connected = true;
                if (gattCallback != null) {
                    gattCallback.onConnectSuccess(bleDevice, gatt, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            onMain(() -> {
                Object callback = pendingEnable.remove(descriptor.getCharacteristic().getUuid());
                enableResult(callback, status == BluetoothGatt.GATT_SUCCESS);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] data = value == null ? new byte[0] : value.clone();
            onMain(() -> {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(data);
                }
                BleIndicateCallback indicateCallback = indicateCallbacks.get(characteristic.getUuid());
                if (indicateCallback != null) {
                    indicateCallback.onCharacteristicChanged(data);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            byte[] data = value == null ? new byte[0] : value.clone();
            onMain(() -> {
                BleReadCallback callback = readCallback;
                readCallback = null;
                if (callback == null) {
                    return;
                }
                handler.removeCallbacks(pendingTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onReadSuccess(data);
                } else {
                    callback.onReadFailure(new ConnectException(gatt, status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onMain(() -> {
                BleWriteCallback callback = writeCallback;
                if (writePackets == null || callback == null) {
                    return;
                }
                handler.removeCallbacks(pendingTimeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writePackets = null;
                    callback.onWriteFailure(new ConnectException(gatt, status));
                    return;
                }
                List<byte[]> packets = writePackets;
                int current = ++writeIndex;
                if (current >= packets.size()) {
                    writePackets = null;
                }
                callback.onWriteSuccess(current, packets.size(), packets.get(current - 1));
                if (writePackets == packets) {
                    writeNext();
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            onMain(() -> {
                BleRssiCallback callback = rssiCallback;
                rssiCallback = null;
                if (callback == null) {
                    return;
                }
                handler.removeCallbacks(pendingTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onRssiSuccess(rssi);
                } else {
                    callback.onRssiFailure(new ConnectException(gatt, status));
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            onMain(() -> {
                BleMtuChangedCallback callback = mtuCallback;
                mtuCallback = null;
                if (callback == null) {
                    return;
                }
                handler.removeCallbacks(pendingTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onMtuChanged(mtu);
                } else {
                    callback.onSetMTUFailure(new ConnectException(gatt, status));
                }
            });
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            onMain(() -> {
                BlePhyCallback callback = phyCallback;
                phyCallback = null;
                if (callback == null) {
                    return;
                }
                handler.removeCallbacks(pendingTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onPhyRead(txPhy, rxPhy);
                } else {
                    callback.onPhyFailure(new ConnectException(gatt, status));
                }
            });
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            onMain(() -> {
                if (updateCallback != null) {
                    updateCallback.onPhyUpdate(gatt, txPhy, rxPhy, status);
                }
            });
        }

        /** Hidden framework callback (connection interval, latency, supervision timeout). */
        public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
            onMain(() -> {
                if (updateCallback != null) {
                    updateCallback.onConnectionUpdated(gatt, interval, latency, timeout, status);
                }
            });
        }
    }
}
