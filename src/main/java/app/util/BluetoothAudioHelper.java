/*
 * Manages classic Bluetooth audio devices: scanning, bonding, and connecting or disconnecting the
 * headset and A2DP profiles. init must run first. It gets the adapter, asks for both profile
 * proxies, which arrive later through profileListener, and registers receiver for adapter, bond,
 * discovery and connection broadcasts. Profile connect, disconnect, priority and battery calls go
 * through reflection and swallow their failures. connectionState is shared by connectProfile, pair
 * and the receiver, so an A2DP DISCONNECTED broadcast while it is 2 is reported as a failed
 * connect rather than a disconnect. Results reach callers only through the one
 * BluetoothEventListener, which release clears after unregistering the receiver and closing the
 * proxies.
 */
package app.util;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.bluetooth.assistant.BlueToothApplication;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import bluetooth.BluetoothHelper;

public class BluetoothAudioHelper {

    public final String tag = "BlueToothAudioHelper";

    /**
     * Null until init, and it stays null when the system reports no adapter. Most methods check it
     * first. getBatteryLevelByAddress does not, and the resulting exception is caught there.
     */
    public BluetoothAdapter adapter;
    /**
     * Null-checked before every callback, so nothing is delivered while it is unset or after
     * release.
     */
    public BluetoothEventListener listener;

    /**
     * Set by profileListener when each profile service binds and cleared when it unbinds, so
     * either may be null at any time. connect still passes a null proxy on, and connectProfile's
     * reflective invoke then fails.
     */
    public BluetoothHeadset headset;
    public BluetoothA2dp a2dp;


    /**
     * Written by connectProfile, pair and the A2DP state broadcast, and read only in the
     * DISCONNECTED branch of receiver.
     */
    public int connectionState = 0;//state : 0=disconnected, 2=connecting, 4=connected

    /**
     * Created in init and cleared in release, which uses it to decide whether receiver is still
     * registered.
     */
    public IntentFilter intentFilter;

    public void setListener(BluetoothEventListener listener) {
        this.listener = listener;
    }

    /**
     * Returns quietly without an adapter or while a scan runs. Progress comes back as the
     * discovery and ACTION_FOUND broadcasts handled in receiver.
     */
    public void startDiscovery() {
        if (adapter == null)
            return;

        if (adapter.isDiscovering())
            return;

        Log.d(tag, "startDiscovery");
        adapter.startDiscovery();
    }

    public void stopDiscovery() {

        if ((adapter != null) && (adapter.isDiscovering())) {
            Log.d(tag, "stopDiscovery");
            adapter.cancelDiscovery();
        }
    }

    /**
     * 连接蓝牙耳机
     */
    public void connect(BluetoothDevice device) {

        // Devices that BluetoothHelper does not treat as audio are ignored without any callback.
        if (!isDeviceAccepted(device))
            return;

        //如果连接A2dp或Hfp，要使用CONNECTION_STATE_CHANGE消息确认最终结果
        connectProfile(BluetoothHeadset.class, headset, device);
        // Headset first, then A2DP. Each call sets connectionState to 2, and only an A2DP
        // reflective failure reaches onConnectFailed. The real outcome arrives later as an A2DP
        // connection broadcast.
        connectProfile(BluetoothA2dp.class, a2dp, device);
    }

    /**
     * Calls BluetoothA2dp's setPriority reflectively. Without an A2DP proxy, or on any reflective
     * failure, it does nothing.
     */
    public final void setA2dpPriority(BluetoothDevice device, int priority) {


        if (a2dp == null)
            return;
        try {

            Class[] argTypes = new Class[]{BluetoothDevice.class, int.class};
            Method method = BluetoothA2dp.class.getMethod("setPriority", argTypes); //SET PRIORITY
            method.setAccessible(true);
            method.invoke(a2dp, device, priority);

        } catch (Exception ex) {
            // Ignore
        }
    }

    public final void connectProfile(Class profileClass, BluetoothProfile profile, BluetoothDevice device) {

        // Set before the attempt so that a DISCONNECTED broadcast during the attempt counts as a
        // failed connect. A failed reflective call resets it to 0.
        connectionState = 2;

        // Runs on every profile connect, including the headset one, so connect raises the A2DP
        // priority twice.
        setA2dpPriority(device, 100);//PRIORITY_AUTO_CONNECT = 100

        try {
            // getMethod finds only public methods. A missing one throws NoSuchMethodException,
            // which is handled as a failure below.
            Method method = profileClass.getMethod("connect", BluetoothDevice.class);
            method.setAccessible(true);
            // A null proxy makes invoke throw; the exception is caught, the state is reset and an
            // A2DP failure is reported to the listener.
            method.invoke(profile, device);
        } catch (Exception ex) {
            ex.printStackTrace();
            // After this reset, a later DISCONNECTED broadcast is reported as onDisconnected
            // rather than onConnectFailed. A headset failure gets no callback at all.
            connectionState = 0;
            if (profileClass == BluetoothA2dp.class && listener != null)
                listener.onConnectFailed(device);
        }
    }

    public void pair(BluetoothDevice device) {
        if (device == null)
            return;

        // Marked as connecting, so an A2DP DISCONNECTED broadcast that follows bonding reads as a
        // failed connect. Bond progress arrives through ACTION_BOND_STATE_CHANGED.
        connectionState = 2;
        device.createBond();
    }

    /**
     * Undoes init. It unregisters receiver only if init built the filter, closes both proxies and
     * drops the listener.
     */
    public void release() {

        if (intentFilter != null) {
            BlueToothApplication.instance.unregisterReceiver(receiver);
            intentFilter = null;
        }

        if (adapter != null) {
            adapter.closeProfileProxy(BluetoothProfile.A2DP, a2dp);
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }

        listener = null;
    }

    /**
     * 断开蓝牙耳机
     */
    public void disconnect(BluetoothDevice device) {

        if (device == null)
            return;

        // Disconnects only the profiles that list the device as connected. A device connected over
        // A2DP alone is disconnected on A2DP only.
        if (a2dp != null) {
            List<BluetoothDevice> list = a2dp.getConnectedDevices();
            if (list != null && list.contains(device)) {
                Log.d(tag, "disconnect A2dp");
                disconnectProfile(BluetoothA2dp.class, this.a2dp, device);
            }
        }
        if (headset != null) {
            List<BluetoothDevice> list = headset.getConnectedDevices();
            if (list != null && list.contains(device)) {
                Log.d(tag, "disconnect Headset");
                disconnectProfile(BluetoothHeadset.class, this.headset, device);
            }
        }
    }

    /**
     * Resolves the address through BluetoothHelper. disconnect ignores a null device.
     */
    public void disconnectByAddress(String address) {
        BluetoothDevice device = BluetoothHelper.getInstance().getRemoteDevice(address);
        disconnect(device);
    }

    /**
     * Turns A2DP priority off first, then calls disconnect reflectively. A true result only means
     * invoke did not throw; the actual state change arrives by broadcast.
     */
    public final boolean disconnectProfile(Class profileClass, BluetoothProfile profile, BluetoothDevice device) {

        setA2dpPriority(device, 0);//PRIORITY_OFF = 0

        try {
            Method method = profileClass.getMethod("disconnect", BluetoothDevice.class);
            method.setAccessible(true);
            method.invoke(profile, device);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public int getBatteryLevelByAddress(String address) {

        // Stays -1 if the adapter is null, getRemoteDevice rejects the address, the method is
        // missing or returns null. Every one of these throws inside the try and is caught.
        int result = -1;

        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            Class<?> BluetoothDevice = device.getClass();
            Method method = BluetoothDevice.getMethod("getBatteryLevel");
            result = (Integer) method.invoke(device);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public Set getBondedDevices() {

        // Returns null, not an empty set, when there is no adapter.
        if (adapter == null)
            return null;

        return adapter.getBondedDevices();
    }

    /**
     * 检查一下当前已经连上的设备
     */
    public void selectConnectedDevice() {

        if (a2dp == null)
            return;

        // Reports only the first A2DP-connected device. It passes true, where the broadcast path
        // passes false.
        List<BluetoothDevice> devices = a2dp.getConnectedDevices();

        if (devices != null && !devices.isEmpty() && listener != null) {
            listener.onConnected(devices.get(0), true);
        }
    }

    public String getAdapterName() {

        if (adapter == null)
            return "";

        return adapter.getName();
    }

    public void init() {

        // Relies on BlueToothApplication.instance already being set. Profile operations called
        // right after init still see null proxies until profileListener runs.
        BluetoothManager manager = (BluetoothManager) BlueToothApplication.instance.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();

        if (adapter != null) {
            adapter.getProfileProxy(BlueToothApplication.instance, profileListener, BluetoothProfile.A2DP);
            adapter.getProfileProxy(BlueToothApplication.instance, profileListener, BluetoothProfile.HEADSET);
        }

        //注册广播
        createIntentFilter();
        ReceiverRegistrar.registerReceiver(BlueToothApplication.instance, receiver, intentFilter);
    }

    /**
     * Some of these actions have no case in receiver, such as the ACL and headset or adapter
     * connection-state broadcasts. They reach onReceive and are only logged.
     */
    public final void createIntentFilter() {

        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对状态改变
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
    }

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if (action == null)
                return;

            Log.d(tag, "onReceive : action = " + action);

            // The device is null for adapter-level actions, and the state defaults to 0 when the
            // extra is absent. onScanFinished therefore normally gets 0.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

            switch (action) {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED://蓝牙设备状态改变 : 设备配对
                    Log.d(tag, "onBondStateChange : " + device.getBondState());
                    if (listener != null)
                        listener.onBondStateChanged(device);
                    break;

                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙适配器管理状态改变 : 开启/关闭状态
                    Log.d(tag, "BlueToothStateChange : " + state);
                    if (listener != null)
                        listener.onStateChanged(state);
                    break;

                case BluetoothDevice.ACTION_FOUND://改变搜索到附近
                    // Uses the same audio-device filter as connect, so the listener only sees
                    // accepted devices.
                    if (isDeviceAccepted(device) && listener != null)
                        listener.onDeviceFound(device);
                    break;

                case BluetoothAdapter.ACTION_DISCOVERY_STARTED://搜索附近设备开始
                    Log.d(tag, "onScanStart");
                    if (listener != null)
                        listener.onScanStarted();
                    break;

                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED://搜索附近设备结束
                    Log.d(tag, "onScanCompleted");
                    if (listener != null)
                        listener.onScanFinished(state);
                    break;

                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED://连接状态改变
                    Log.e(tag, "sub state = " + intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1));
                    // Only A2DP connection changes drive connectionState. Headset broadcasts fall
                    // through the outer switch.
                    switch (intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1)) {
                        case android.bluetooth.BluetoothProfile.STATE_CONNECTED:
                            connectionState = 4;
                            Log.d(tag, "onConnected");
                            if (listener != null)
                                listener.onConnected(device, false);
                            break;
                        case android.bluetooth.BluetoothProfile.STATE_CONNECTING:
                            connectionState = 2;
                            if (listener != null)
                                listener.onConnecting(device);
                            break;
                        case android.bluetooth.BluetoothProfile.STATE_DISCONNECTED:
                            Log.d(tag, "onDisConnected");
                            if (listener != null) {
                                // Example: connect sets 2, the device refuses, and DISCONNECTED
                                // arrives. That is reported as onConnectFailed, then the state
                                // becomes 0.
                                if (connectionState == 2)
                                    listener.onConnectFailed(device);
                                else
                                    listener.onDisconnected(device);
                            }
                            // Reset after the callback, so a listener that reads connectionState
                            // inside it still sees the old value.
                            connectionState = 0;
                            break;
                        case android.bluetooth.BluetoothProfile.STATE_DISCONNECTING:
                            break;
                    }

                    break;
            }
        }
    };


    /**
     * Called once per proxy as each service binds, in either order.
     */
    public final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {

            Log.d(tag, "onServiceConnected profile = " + profile);

            if (profile == BluetoothProfile.A2DP) {
                a2dp = (BluetoothA2dp) proxy;
            } else if (profile == BluetoothProfile.HEADSET) {
                headset = (BluetoothHeadset) proxy;
            }

            // Fires on the callback that completes the pair. It fires again if a proxy disconnects
            // and later rebinds.
            if (headset != null && a2dp != null) {
                if (listener != null) {
                    listener.onProfilesReady();
                }
            }

            // Runs only while exactly one proxy is bound. selectConnectedDevice needs a2dp, so
            // this only reports a device when A2DP binds before the headset.
            if ((headset != null && a2dp == null) || (headset == null && a2dp != null))
                selectConnectedDevice();
        }

        @Override
        public void onServiceDisconnected(int profile) {

            Log.d(tag, "onServiceDisconnected profile = " + profile);

            // Until the service rebinds, connect attempts for this profile fail reflectively and
            // disconnect skips it.
            if (profile == BluetoothProfile.A2DP) {
                a2dp = null;
            } else if (profile == BluetoothProfile.HEADSET) {
                headset = null;
            }
        }
    };

    public boolean isBonded(BluetoothDevice device) {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public boolean isA2dpConnected(BluetoothDevice device) {

        if (device == null)
            return false;

        // Needs both a CONNECTED state for the device and its address in the connected list. An
        // empty address never matches.
        if (a2dp == null || a2dp.getConnectionState(device) != BluetoothProfile.STATE_CONNECTED)
            return false;

        final List<BluetoothDevice> devices = a2dp.getConnectedDevices();
        if (devices != null && !devices.isEmpty()) {
            for (BluetoothDevice connectedDevice : devices) {
                if (!TextUtils.isEmpty(device.getAddress()) && device.getAddress().equals(connectedDevice.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAddressConnected(String address) {

        // Resolves through BluetoothHelper, and a null device yields false.
        BluetoothDevice device = BluetoothHelper.getInstance().getRemoteDevice(address);
        return isA2dpConnected(device);
    }

    public boolean isDiscovering() {
        return adapter != null && adapter.isDiscovering();
    }

    public boolean isEnabled() {

        if (adapter == null)
            return false;

        return adapter.isEnabled();
    }

    /**
     * Shared by connect and ACTION_FOUND handling.
     */
    public boolean isDeviceAccepted(BluetoothDevice device) {

        return BluetoothHelper.getInstance().isAudioDevice(device);
    }

}
