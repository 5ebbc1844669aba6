/*
 * Wraps the default Bluetooth adapter as a process-wide singleton for discovery, enabling and
 * bonded-device lookup, and maps devices to small integer type codes and their display resources.
 * startDiscovery stores one listener per activity and registers the shared discoveryReceiver once
 * per activity before asking the adapter to scan. The receiver passes each found device to every
 * stored listener, and on the finished broadcast calls finishDiscovery, which notifies the
 * listeners and clears them. stopDiscovery either cancels a running scan, which makes the adapter
 * send that finished broadcast, or calls finishDiscovery itself when nothing is scanning.
 */
package bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bluetooth.assistant.BlueToothApplication;
import com.bluetooth.assistant.data.DeviceInfo;

import permission.ActivityUtils;

import app.util.ReceiverRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import res.AppRes;

public class BluetoothHelper {

    /**
     * Set lazily by getInstance with double-checked locking; volatile so another thread never sees
     * a half-built instance through it.
     */
    private static volatile BluetoothHelper mInstance;
    /**
     * Null on hardware without Bluetooth, so each method that uses the adapter checks it for null
     * first.
     */
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Keyed by activity, so repeated startDiscovery calls from one activity keep the first
     * listener; emptied after each finished discovery and by unregisterAll.
     */
    private final HashMap<Activity, DiscoveryListener> discoveryListeners = new HashMap<>();
    /**
     * Records which activities already have discoveryReceiver registered, so it is registered once
     * per activity and unregisterAll knows where to unregister it.
     */
    private final HashMap<Activity, BroadcastReceiver> registeredReceivers = new HashMap<>();

    public BluetoothHelper() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static BluetoothHelper getInstance() {
        if (mInstance == null) {
            synchronized (ClassicBluetoothManager.class) {
                // The second check stops two threads that both passed the outer check from each
                // building an instance.
                if (mInstance == null) {
                    mInstance = new BluetoothHelper();
                }
            }
        }

        return mInstance;
    }

    /**
     * Time of the last handled finished broadcast, used to drop repeats that arrive within 2000 ms
     * of it.
     */
    private long lastDiscoveryTime = 0;

    /**
     * Handles only the two actions that startDiscovery's filter admits, and reads the listener map
     * at delivery time, so listeners added later still get devices from a scan in progress.
     */
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // RSSI falls back to 0 when the intent has no extras; Bundle.getShort also yields
                // 0 when the key is absent.
                short rssi = intent.getExtras() != null ? intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI) : 0;
                for (DiscoveryListener listener : discoveryListeners.values()) {
                    if (listener != null) {
                        listener.onDeviceFound(device, rssi);
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                //忽略2秒内重复的结束广播
                if (System.currentTimeMillis() - lastDiscoveryTime < 2000) {
                    // Example: a finished broadcast 1500 ms after the last handled one is dropped,
                    // one 2500 ms after is handled.
                    return;
                }
                Log.d("BlueToothHelper", "discovery finished");
                finishDiscovery();
                // Stamped after the listeners were notified, so the 2000 ms window counts from
                // that moment.
                lastDiscoveryTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Returns null when there is no adapter or the adapter rejects the address, as it does for a
     * malformed MAC string.
     */
    public BluetoothDevice getRemoteDevice(String address) {
        if (bluetoothAdapter == null)
            return null;
        try {
            return bluetoothAdapter.getRemoteDevice(address);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the listener and registers the receiver for this activity if not done yet, then
     * starts a scan; without an adapter the listener is stored but no scan starts.
     */
    public void startDiscovery(Activity activity, DiscoveryListener listener) {

        //增加监听
        if (!discoveryListeners.containsKey(activity)) {
            // A second listener from the same activity is dropped while the first is still stored.
            discoveryListeners.put(activity, listener);
        }

        if (bluetoothAdapter != null) {

            if (!registeredReceivers.containsKey(activity)) {
                // 注册广播接收器接收搜索到的设备
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                // The same receiver object is registered for every activity, with this activity as
                // the context.
                ReceiverRegistrar.registerReceiver(activity, discoveryReceiver, filter);
                registeredReceivers.put(activity, discoveryReceiver);
            }

            Log.d("BlueToothHelper", "startDiscovery");
            bluetoothAdapter.startDiscovery();
        }
    }

    /**
     * On Android 12 and later returns without doing anything when the app lacks BLUETOOTH_SCAN,
     * which isDiscovering and cancelDiscovery need there.
     */
    public void stopDiscovery(Activity activity) {
        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!ActivityUtils.hasPermission(BlueToothApplication.instance, Manifest.permission.BLUETOOTH_SCAN))
                    return;
            }

            if (bluetoothAdapter.isDiscovering()) {
                Log.d("BlueToothHelper", "cancelDiscovery");
                // Cancelling makes the adapter send the finished broadcast, so listeners are
                // notified by discoveryReceiver rather than here.
                bluetoothAdapter.cancelDiscovery();
            } else {
                Log.d("BlueToothHelper", "direct callCompleted");
                // No scan is running, so no finished broadcast will come; listeners are notified
                // directly instead.
                finishDiscovery();
            }
        }
    }

    /**
     * Each stored listener gets onDiscoveryFinished once, then the map is emptied, so every
     * activity must call startDiscovery again to hear the next scan.
     */
    private void finishDiscovery() {
        for (DiscoveryListener listener : discoveryListeners.values()) {
            if (listener != null) {
                listener.onDiscoveryFinished();
            }
        }
        discoveryListeners.clear();
    }

    /**
     * Drops all listeners without notifying them and unregisters the shared receiver from each
     * recorded activity; a failure for one activity is printed and the loop goes on.
     */
    public void unregisterAll() {
        discoveryListeners.clear();
        // 注销所有注册的广播接收器
        for (Activity activity : registeredReceivers.keySet()) {
            try {
                activity.unregisterReceiver(discoveryReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Emptied so a later startDiscovery registers the receiver again.
        registeredReceivers.clear();
    }

    public boolean isEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void disableBluetooth(Activity activity) {
        try {
            if (bluetoothAdapter == null)
                return;
            // Any error from disable is swallowed, so callers get no sign that it failed.
            bluetoothAdapter.disable();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Opens the system prompt asking the user to turn Bluetooth on; the result is not awaited and
     * a failure to start it is swallowed.
     */
    public void requestEnable(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        try {
            activity.startActivity(enableBtIntent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Gives an empty set rather than null when there is no adapter.
     */
    public Set<BluetoothDevice> getBondedDevices() {
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.getBondedDevices();
        }
        return new HashSet<>();
    }

    /**
     * Gives an empty string instead of null when there is no adapter or its name is null or empty.
     */
    public String getLocalName() {
        String name = bluetoothAdapter != null ? bluetoothAdapter.getName() : "";
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return "";
    }

    /**
     * A null name becomes an empty string; every field other than type, name, address and status
     * gets a fixed value.
     */
    public DeviceInfo createDeviceInfo(String deviceName, String address, int type, int status) {
        return new DeviceInfo(type, deviceName != null ? deviceName : "", address, 100,
                new ArrayList<>(), false, false, true, 0, status);
    }


    /**
     * Codes 1 and 3 to 7 each get their own string; 2 and any unknown code give typeOther.
     */
    public int getStatusStringRes(int status) {
        int statusStringRes = AppRes.typeOther;
        if (status == 1) {
            statusStringRes = AppRes.typeBleStatus;
        } else if (status == 2) {
            statusStringRes = AppRes.typeOther;
        } else if (status == 3) {
            statusStringRes = AppRes.typeHeadset;
        } else if (status == 4) {
            statusStringRes = AppRes.typeHandsfree;
        } else if (status == 5) {
            statusStringRes = AppRes.typeAudio;
        } else if (status == 6) {
            statusStringRes = AppRes.typeCarAudio;
        } else if (status == 7) {
            statusStringRes = AppRes.typePhone;
        }
        return statusStringRes;
    }

    /**
     * Turns a getDeviceType code into its label resource; 2 and any unknown code both give
     * typeClassic.
     */
    public int getTypeStringRes(int i) {
        int x;
        switch (i) {
            case 1:
                x = AppRes.typeBle;
                break;
            case 2:
                x = AppRes.typeClassic;
                break;
            case 3:
                x = AppRes.typeHeadset;
                break;
            case 4:
                x = AppRes.typeHandsfree;
                break;
            case 5:
                x = AppRes.typeAudio;
                break;
            case 6:
                x = AppRes.typeCarAudio;
                break;
            case 7:
                x = AppRes.typePhone;
                break;
            default:
                x = AppRes.typeClassic;
        }
        return x;
    }

    /**
     * Codes 3 to 7 get icon resources, 1 and 2 give typeBle and typeClassic, and any other code
     * gives typeOther.
     */
    public int getTypeIconRes(int i) {
        int c0;
        switch (i) {
            case 1:
                c0 = AppRes.typeBle;
                break;
            case 2:
                c0 = AppRes.typeClassic;
                break;
            case 3:
                c0 = AppRes.iconHeadset;
                break;
            case 4:
                c0 = AppRes.iconHandsfree;
                break;
            case 5:
                c0 = AppRes.iconAudio;
                break;
            case 6:
                c0 = AppRes.iconCarAudio;
                break;
            case 7:
                c0 = AppRes.iconPhone;
                break;
            default:
                c0 = AppRes.typeOther;
        }
        return c0;
    }

    /**
     * Only codes 1, 2 and 3 have their own colour; every other code, including 4 to 7, gets the
     * other-device colour.
     */
    public int getTypeColor(int i) {
        final int otherDeviceColor = Color.parseColor("#55ABE6"); // 其他设备颜色
        final int classicDeviceColor = Color.parseColor("#E97447"); // 经典蓝牙设备颜色
        final int bleDeviceColor = Color.parseColor("#EEAB2F"); // 低功耗蓝牙设备颜色
        final int audioDeviceColor = Color.parseColor("#55D3A0"); // 音频设备颜色
        int c0;
        switch (i) {
            case 1:
                c0 = bleDeviceColor;
                break;
            case 2:
                c0 = classicDeviceColor;
                break;
            case 3:
                c0 = audioDeviceColor;
                break;
            default:
                c0 = otherDeviceColor;
                break;
        }
        return c0;
    }

    /**
     * Starts at 1 and becomes 2 for a classic-only device, so dual-mode devices stay 1; without a
     * Bluetooth class that result is returned. Audio devices then map to 3, 4, 6 or 5 by device
     * class, and non-audio phones to 7. Example: a classic device of major class PHONE without the
     * audio service goes 1, then 2, then 7; if its class advertises the audio service it counts as
     * audio and ends at 5.
     */
    public int getDeviceType(BluetoothDevice bluetoothDevice) {
        int type = 1;
        if (bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            type = 2;
        }
        final BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
        if (bluetoothClass == null)
            return type;
        int deviceClass = bluetoothClass.getDeviceClass();
        int majorDeviceClass = bluetoothClass.getMajorDeviceClass();
        boolean isAudioDevice = BluetoothHelper.getInstance().isAudioDevice(bluetoothDevice);
        if (isAudioDevice) {
            if (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
                    || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE
                    || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES
                    || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO) {
                type = 3;
            } else if (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE
                    || deviceClass == BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX) {
                type = 4;
            } else if (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO) {
                type = 6;//车载
            } else {
                type = 5;//其他
            }
        } else {
            if (majorDeviceClass == BluetoothClass.Device.Major.PHONE) {
                type = 7;//手机
            }
        }
        return type;
    }

    /**
     * True when the device has a name and its class is in the audio/video major class, advertises
     * the audio service, or on Android 13 and later advertises LE audio; unnamed devices and
     * devices without a class are never counted as audio.
     */
    public boolean isAudioDevice(BluetoothDevice device) {
        if (device == null || TextUtils.isEmpty(device.getName())) {
            return false;
        }
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass == null) {
            return false;
        }

        if (bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO) {
            return true;
        }

        if (bluetoothClass.hasService(BluetoothClass.Service.AUDIO)) {
            return true;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bluetoothClass.hasService(BluetoothClass.Service.LE_AUDIO);
        }
        return false;
    }
}
