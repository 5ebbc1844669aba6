/*
 * Lets the user choose which device characteristics to read from and write to, then saves the
 * choice on the device record. For BLE devices a two-step picker runs: step 1 lists
 * characteristics that can notify or indicate, and step 2 lists writable ones. Choosing in step 2
 * resets to step 1, runs the completion callback and closes the picker. Other devices get a single
 * text dialog for readWriteUuid instead. Both paths change the StoreDevice in place and persist it
 * through viewModel.update. The step field is shared between the picker callback, start and
 * refreshList.
 */
package app.util

import android.app.Activity
import app.dialog.ServiceDialog
import app.dialog.UuidInputDialog
import app.res.RewardResourceIds
import app.util.ResourceHelper.getStringRes
import app.viewmodel.BaseBleViewModel
import app.viewmodel.DeviceViewModel
import com.bluetooth.assistant.data.CharacteristicInfo
import com.bluetooth.assistant.data.ServiceInfo
import com.bluetooth.assistant.database.StoreDevice

/**
 * UUID 选择器。
 * BLE 设备依次选择接收 UUID 和发送 UUID，其余设备手动输入读写 UUID。
 */
class UuidSelector(
    private val activity: Activity,
    private val device: StoreDevice,
    private val viewModel: DeviceViewModel,
    private val bluetoothViewModel: BaseBleViewModel,
    private val serviceInfoList: ArrayList<ServiceInfo>
) {

    /**
     * The dialog is created on first access, so its text is seeded from readWriteUuid only once.
     */
    private val uuidInputDialog by lazy { createUuidDialog() }

    // 当前步骤：1 选择接收 UUID，2 选择发送 UUID
    private var step: Int = 1
    /**
     * Created lazily on first use. Its selection callback reads step at the moment of each click.
     */
    private val selectDialog: ServiceDialog by lazy { createPickerDialog() }
    private var onComplete: (() -> Unit)? = null

    private fun createPickerDialog(): ServiceDialog {
        val serviceDialog = ServiceDialog(activity, 3).apply {
            setEmptyVisible(true)
        }
        serviceDialog.onUuidSelected = { serviceUuid, uuid ->
            when (step) {
                1 -> {
                    // The service UUID is replaced whenever the characteristic UUID or its
                    // service changes.
                    if (uuid != device.readUuid || serviceUuid != device.readServiceUuid) {
                        device.readServiceUuid = serviceUuid
                        device.readUuid = uuid
                    }
                    // The last chosen BLE UUIDs also serve the quick-command path.
                    PrefsStore.putString("bluetooth_ble_read_service_uuid", device.readServiceUuid)
                    PrefsStore.putString("bluetooth_ble_read_uuid", device.readUuid)
                    viewModel.update(device)
                    // Moves to step 2 inside the same open dialog, without dismissing it.
                    showWriteServices()
                }

                2 -> {
                    if (uuid != device.writeUuid || serviceUuid != device.writeServiceUuid) {
                        device.writeServiceUuid = serviceUuid
                        device.writeUuid = uuid
                    }
                    PrefsStore.putString("bluetooth_ble_write_service_uuid", device.writeServiceUuid)
                    PrefsStore.putString("bluetooth_ble_write_uuid", device.writeUuid)
                    viewModel.update(device)
                    // The step is reset before the callback runs, so the next start begins again
                    // at the read step.
                    step = 1
                    onComplete?.invoke()
                    serviceDialog.dismiss()
                }
            }
        }
        serviceDialog.setOnRetryClickListener {
            // Retry reconnects the device and calls showContent on the dialog. The list itself is
            // rebuilt later, through refreshList.
            bluetoothViewModel.connect(device)
            serviceDialog.showContent()
        }
        return serviceDialog
    }

    private fun createUuidDialog(): UuidInputDialog {
        return UuidInputDialog(activity).apply {
            setContent(device.readWriteUuid)
            setOnContentSaved { uuid ->
                device.readWriteUuid = uuid
                viewModel.update(device)
                onComplete?.invoke()
            }
        }
    }

    fun getPickerDialog(): ServiceDialog {
        return selectDialog
    }

    fun filterServices(selectorType: Int): ArrayList<ServiceInfo> {
        val services = serviceInfoList
        // An empty list while scanning calls showContent. An empty list while disconnected calls
        // setLoadingVisible(false). A non-empty list calls setLoadingVisible(true). An empty list
        // while connected and not scanning changes nothing.
        if (services.isEmpty()) {
            if (bluetoothViewModel.isScanning()) {
                getPickerDialog().showContent()
            } else if (!bluetoothViewModel.isConnected()) {
                getPickerDialog().setLoadingVisible(false)
            }
        } else {
            getPickerDialog().setLoadingVisible(true)
        }

        val filteredServices = arrayListOf<ServiceInfo>()
        for (service in services) {
            val characteristics = service.characteristics
            if (characteristics.isNullOrEmpty()) {
                continue
            }

            val filtered = arrayListOf<CharacteristicInfo>()
            for (characteristic in characteristics) {
                when (selectorType) {
                    1 -> {
                        if (characteristic.canNotify() || characteristic.canIndicate()) {
                            // isSelected is written onto the original CharacteristicInfo objects,
                            // so the mark is also seen through serviceInfoList.
                            characteristic.isSelected = characteristic.uuid == device.readUuid
                            filtered.add(characteristic)
                        }
                    }

                    // Any selectorType other than 1 or 2 matches no characteristic and returns an
                    // empty list.
                    2 -> {
                        if (characteristic.canWrite()) {
                            characteristic.isSelected = characteristic.uuid == device.writeUuid
                            filtered.add(characteristic)
                        }
                    }
                }
            }
            if (filtered.isNotEmpty()) {
                // A new ServiceInfo holds only the matching characteristics. For example, a
                // service with one notify characteristic and one write characteristic appears in
                // step 1 with only the notify one. Services with no matches are left out.
                filteredServices.add(ServiceInfo(service.mac, service.uuid, filtered))
            }
        }
        return filteredServices
    }

    fun getActivity(): Activity {
        return activity
    }

    fun getServiceInfoList(): ArrayList<ServiceInfo> {
        return serviceInfoList
    }

    fun getDevice(): StoreDevice {
        return device
    }

    fun getUuidDialog(): UuidInputDialog {
        return uuidInputDialog
    }

    fun setOnComplete(callback: () -> Unit) {
        onComplete = callback
    }

    fun refreshList() {
        // Rebuilds the list for whichever step is showing, for example after services change.
        val selectorType = step
        getPickerDialog().setServices(filterServices(selectorType))
    }

    fun showReadServices() {
        getPickerDialog().setSubtitle(getStringRes(RewardResourceIds.readUuidHint))
        getPickerDialog().setTitle("1 / 2")
        getPickerDialog().setServices(filterServices(1))
        step = 1
    }

    fun start() {
        if (device.isBle) {
            // If the user left during step 2, reopening resumes at the write selection instead of
            // starting over.
            if (step == 2) {
                showWriteServices()
            } else {
                showReadServices()
            }
            getPickerDialog().show()
        } else {
            // Devices that are not BLE skip service discovery and are asked to type the UUID.
            getUuidDialog().show()
        }
    }

    fun showWriteServices() {
        getPickerDialog().setSubtitle(getStringRes(RewardResourceIds.writeUuidHint))
        getPickerDialog().setTitle("2 / 2")
        getPickerDialog().setServices(filterServices(2))
        step = 2
    }
}
