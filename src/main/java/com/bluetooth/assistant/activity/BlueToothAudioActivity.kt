/*
 * Tracks audio devices in two lists and drives each item's integer state from the helper's
 * callbacks. onInitView sends taps from both lists to one click handler, registers this activity
 * as the helper's listener, loads the bonded devices and starts discovery. markExited stops
 * discovery and releases the helper. Each connection or bond event goes through setState, which
 * updates the item in whichever list holds that MAC and then redraws the header. The header and
 * the auto-connect switch read only the paired list, taking its first item in state 4.
 */
package com.bluetooth.assistant.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.SettingsBinding2
import app.dialog.AudioDeviceList
import app.res.Layouts
import app.util.BluetoothAudioHelper
import app.util.BluetoothEventListener
import app.util.ResourceHelper
import bluetooth.BluetoothHelper
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.database.StoreDevice
import com.bluetooth.assistant.viewmodels.EmptyViewModel

/**
 * Bluetooth audio devices (headsets, speakers): the bonded ones and the ones found nearby, each
 * with its connection state. A tap connects a device through the A2DP and headset profiles, or
 * disconnects it when connected. The header shows the connected device and its battery.
 */
class BlueToothAudioActivity : BaseActivity<SettingsBinding2, EmptyViewModel>(), BluetoothEventListener {
    companion object {
        /**
         * Extra holding the MAC of a saved device; start sets it, and toDeviceInfo compares each
         * device's address against it to mark that item selected.
         */
        private const val KEY_MAC = "mac"

        /** HomeFragment2 opens the screen with launcher.launch. */
        val launcher = Launcher
    }

    /** HomeFragment opens it for a saved audio device, which the list then marks. */
    object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, BlueToothAudioActivity::class.java))
        }

        fun start(context: Context, device: StoreDevice) {
            context.startActivity(Intent(context, BlueToothAudioActivity::class.java).putExtra(KEY_MAC, device.mac))
        }
    }

    /**
     * Does the discovery, bonding and profile work, and reports back through the
     * BluetoothEventListener methods below once setListener has run.
     */
    private val helper = BluetoothAudioHelper()
    private lateinit var pairedList: AudioDeviceList
    private lateinit var foundList: AudioDeviceList

    override fun createViewModel(): EmptyViewModel = ViewModelProvider(this)[EmptyViewModel::class.java]

    override fun createViewBinding(): SettingsBinding2 =
        DataBindingUtil.setContentView(this, Layouts.activity_bluetooth_audio)

    override fun onInitView() {
        super.onInitView()
        pairedList = AudioDeviceList(this, binding.mainList)
        foundList = AudioDeviceList(this, binding.subList)
        // Both lists share one handler and only the tapped MAC is used, so a device behaves the
        // same in either list.
        pairedList.onDeviceClickListener { _, mac, _ -> onDeviceClick(mac) }
        foundList.onDeviceClickListener { _, mac, _ -> onDeviceClick(mac) }
        // Auto connect: the connected device's A2DP priority (100 auto connect, 0 off).
        binding.switchButton.setOnCheckedChangeListener { _, checked ->
            val connected = connectedDevice() ?: return@setOnCheckedChangeListener
            // A MAC the adapter cannot resolve leaves the priority unchanged.
            BluetoothHelper.getInstance().getRemoteDevice(connected.mac)
                ?.let { helper.setA2dpPriority(it, if (checked) 100 else 0) }
        }
        // The listener is set before init, so any event init raises already reaches this activity.
        helper.setListener(this)
        helper.init()
        // The paired list, and the found list's placeholder, are in place before discovery starts
        // adding found devices.
        loadPairedDevices()
        helper.startDiscovery()
    }

    /**
     * Leaving the screen undoes what onInitView started: discovery stops, then the helper is
     * released.
     */
    override fun markExited() {
        super.markExited()
        helper.stopDiscovery()
        helper.release()
    }

    private fun toDeviceInfo(device: BluetoothDevice, type: Int): DeviceInfo {
        val info = DeviceInfo(type, device.name ?: "", device.address)
        info.deviceType = BluetoothHelper.getInstance().getDeviceType(device)
        // Only the A2DP link decides the starting state: 4 when connected, 0 otherwise.
        info.state = if (helper.isA2dpConnected(device)) 4 else 0
        // Without the MAC extra getStringExtra gives null, which matches no address, so nothing is
        // selected.
        info.selected = device.address == intent.getStringExtra(KEY_MAC)
        return info
    }

    /** Bonded audio devices, under the paired title (item type 1). */
    private fun loadPairedDevices() {
        val devices = ArrayList<DeviceInfo>()
        // The first item is the paired title, with an empty name and address; the devices follow
        // as type 2.
        devices.add(DeviceInfo(1, "", ""))
        helper.getBondedDevices()?.filterIsInstance<BluetoothDevice>()
            ?.filter { helper.isDeviceAccepted(it) }
            ?.forEach { devices.add(toDeviceInfo(it, 2)) }
        pairedList.setDevices(devices)
        // The type 3 placeholder is added only to an empty found list, so reloads after bonding or
        // adapter changes keep the devices already found.
        if (foundList.getDevices().isEmpty()) foundList.setDevices(listOf(DeviceInfo(3, "", "")))
        showConnectedDevice()
    }

    /**
     * Only the paired list is searched, which is why onConnected reloads it when the device is
     * missing there.
     */
    private fun connectedDevice(): DeviceInfo? = pairedList.getDevices().firstOrNull { it.state == 4 }

    private fun showConnectedDevice() {
        val connected = connectedDevice()
        binding.valueText.text = connected?.name?.convertName(connected.aliasId)
            ?: ResourceHelper.getStringRes(com.bluetooth.assistant.R.string.ui_none)
        // -1 stands for no connected device; any negative level from the helper also hides the
        // battery view.
        val battery = if (connected != null) helper.getBatteryLevelByAddress(connected.mac) else -1
        binding.batteryView.visibility = if (battery >= 0) View.VISIBLE else View.GONE
        if (battery >= 0) binding.batteryView.setPower(battery)
        binding.switchButton.isEnabled = connected != null
        // With nothing connected the switch is both disabled and unchecked; its listener also
        // returns early in that case.
        if (connected == null) binding.switchButton.setCheckedNoEvent(false)
    }

    /**
     * Example: tapping a connected headset sets state 5 and disconnects; a bonded idle one goes to
     * 2 and connects; an unbonded found device goes to 2 and starts pairing, and
     * onBondStateChanged connects it once bonded. A MAC the adapter cannot resolve is ignored.
     */
    private fun onDeviceClick(mac: String) {
        val device = BluetoothHelper.getInstance().getRemoteDevice(mac) ?: return
        if (helper.isA2dpConnected(device)) {
            setState(mac, 5)
            helper.disconnect(device)
        } else if (helper.isBonded(device)) {
            setState(mac, 2)
            helper.connect(device)
        } else {
            setState(mac, 2)
            helper.pair(device)
        }
    }

    private fun setState(mac: String, state: Int) {
        // Both lists are checked because a device found before it bonded stays in the found list
        // after loadPairedDevices adds it to the paired one, so one MAC can be in both.
        for (list in listOf(pairedList, foundList)) {
            val info = list.findByMac(mac) ?: continue
            info.state = state
            list.refreshItem(list.getDevices().indexOf(info))
        }
        // The header is redrawn even when the MAC is in neither list.
        showConnectedDevice()
    }

    override fun onConnected(device: BluetoothDevice, fromProfiles: Boolean) {
        // A device that connects before it is in the paired list is loaded first, so setState can
        // mark it there and connectedDevice can find it.
        if (pairedList.findByMac(device.address) == null) loadPairedDevices()
        setState(device.address, 4)
        // Every profile connect raises the priority to auto connect (BluetoothAudioHelper.connectProfile).
        binding.switchButton.setCheckedNoEvent(true)
    }

    override fun onBondStateChanged(device: BluetoothDevice) {
        // A newly bonded device moves to the paired list and is connected at once.
        if (device.bondState == BluetoothDevice.BOND_BONDED) {
            loadPairedDevices()
            helper.connect(device)
        } else if (device.bondState == BluetoothDevice.BOND_NONE) {
            // Losing the bond sets state 7, the same value onConnectFailed uses.
            setState(device.address, 7)
        }
    }

    override fun onStateChanged(state: Int) {
        // When the adapter turns on, the lists are reloaded and discovery restarts; other adapter
        // states change nothing here.
        if (state == BluetoothAdapter.STATE_ON) {
            loadPairedDevices()
            helper.startDiscovery()
        }
    }

    override fun onDeviceFound(device: BluetoothDevice) {
        // Bonded devices belong to the paired list, and a MAC already listed is not added again,
        // so a repeated report of the same device adds nothing.
        if (helper.isBonded(device) || foundList.findByMac(device.address) != null) return
        foundList.addDevice(toDeviceInfo(device, 4))
    }

    override fun onScanStarted() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingText.visibility = View.VISIBLE
        foundList.setLoadingState(true)
    }

    /**
     * The scan's state value is not used; any end of scan hides the loading views.
     */
    override fun onScanFinished(state: Int) {
        binding.loadingView.visibility = View.GONE
        binding.loadingText.visibility = View.GONE
        foundList.setLoadingState(false)
    }

    override fun onConnecting(device: BluetoothDevice) {
        setState(device.address, 2)
    }

    override fun onConnectFailed(device: BluetoothDevice) {
        setState(device.address, 7)
    }

    override fun onDisconnected(device: BluetoothDevice) {
        setState(device.address, 0)
    }

    override fun onProfilesReady() {
        // The reload reads each bonded device's state again with isA2dpConnected.
        loadPairedDevices()
    }
}
