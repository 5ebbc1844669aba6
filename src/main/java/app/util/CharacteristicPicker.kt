/*
 * Guides the user through choosing which GATT characteristics of a stored device to use, and
 * writes the choices into the StoreDevice. BLE devices get a two-step ServiceSelectDialog: step 1
 * lists characteristics that can notify or indicate and sets readServiceUuid and readUuid, and
 * step 2 lists writable ones and sets writeServiceUuid and writeUuid. Other devices get a
 * UuidInputDialog that edits readWriteUuid. The step field decides which list, stored field and
 * confirm control the dialog callbacks use, and onChanged fires after a finished pick.
 */
package app.util

import android.app.Activity
import android.view.View
import app.dialog.ServiceSelectDialog
import app.dialog.UuidInputDialog
import app.res.RewardResourceIds
import app.viewmodel.BaseBleViewModel
import com.bluetooth.assistant.data.CharacteristicInfo
import com.bluetooth.assistant.data.ServiceInfo
import com.bluetooth.assistant.database.StoreDevice

class CharacteristicPicker(
    val activity: Activity,
    val storeDevice: StoreDevice,
    private val blueToothViewModel: BaseBleViewModel,
    private val serviceInfoList: ArrayList<ServiceInfo>,
) {

    var onChanged: (() -> Unit)? = null

    /**
     * It starts at 2. showStepOne and showStepTwo set it after building their list, and finishing
     * step 2 resets it to 1.
     */
    private var step = 2

    val readWriteDialog by lazy { createReadWriteDialog() }

    val dialog by lazy { createDialog() }

    private fun createDialog() = ServiceSelectDialog(activity, 3).apply {
        setTitleVisible(true)
        // Cancel restarts at step 1 instead of closing the dialog.
        setCancelCallback { onRestartClicked() }
        setConfirmCallback { onNextClicked(this) }
        setSelectCallback { serviceUuid, uuid -> onItemSelected(this, serviceUuid, uuid) }
        setSecondaryClickListener { onConfirmClicked(this, it) }
    }

    private fun onRestartClicked() {
        showStepOne()
    }

    /**
     * At step 1 the next button only advances when a read UUID exists. At step 2 it requires a
     * write UUID, then resets the step, notifies onChanged and closes the dialog.
     */
    private fun onNextClicked(dialog: ServiceSelectDialog) {
        if (step == 1) {
            if (storeDevice.readUuid.isEmpty()) {
                ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.readCharacteristicRequired))
                return
            }
            showStepTwo()
            return
        }
        if (storeDevice.writeUuid.isEmpty()) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.writeCharacteristicRequired))
            return
        }
        step = 1
        onChanged?.invoke()
        dialog.dismiss()
    }

    private fun onItemSelected(dialog: ServiceSelectDialog, serviceUuid: String, uuid: String) {
        for (item in dialog.services) {
            // Selection is cleared everywhere except on the one characteristic whose service UUID
            // and own UUID both match, so the same characteristic UUID under another service stays
            // unselected.
            for (item2 in item.characteristics ?: continue) {
                item2.isSelected = item.uuid == serviceUuid && uuid == item2.uuid
            }
        }
        dialog.refresh()

        // Step 1 toggles the dialog's confirm control through setConfirmButtonState, and step 2
        // through setConfirmState.
        if (step == 1) {
            // The stored pair is rewritten when either the characteristic UUID or its service
            // UUID changes.
            if (uuid != storeDevice.readUuid || serviceUuid != storeDevice.readServiceUuid) {
                storeDevice.readServiceUuid = serviceUuid
                storeDevice.readUuid = uuid
            }
            dialog.setConfirmButtonState(storeDevice.readUuid.isNotEmpty())
        } else if (step == 2) {
            if (uuid != storeDevice.writeUuid || serviceUuid != storeDevice.writeServiceUuid) {
                storeDevice.writeServiceUuid = serviceUuid
                storeDevice.writeUuid = uuid
            }
            dialog.setConfirmState(storeDevice.writeUuid.isNotEmpty())
        }
    }

    private fun onConfirmClicked(dialog: ServiceSelectDialog, view: View) {
        // It connects to the stored device and switches the dialog to its list view, and it leaves
        // the current pick unchanged.
        blueToothViewModel.connect(storeDevice)
        dialog.showList()
    }

    private fun createReadWriteDialog() = UuidInputDialog(activity).apply {
        // This is read once, when the lazy dialog is first built, so later changes to
        // readWriteUuid do not appear in it.
        setContent(storeDevice.readWriteUuid)
        setOnContentSaved { onReadWriteUuidSelected(it) }
    }

    private fun onReadWriteUuidSelected(uuid: String) {
        storeDevice.readWriteUuid = uuid
        onChanged?.invoke()
    }

    fun buildServiceList(stepToCheck: Int): ArrayList<ServiceInfo> {
        // When there are no services yet, the list view is shown while scanning, and
        // setLoading(false) is called when disconnected. When the device is connected but the list
        // is empty, nothing changes.
        if (serviceInfoList.isEmpty()) {
            if (blueToothViewModel.isScanning()) {
                dialog.showList()
            } else if (!blueToothViewModel.isConnected()) {
                dialog.setLoading(false)
            }
        } else {
            dialog.setLoading(true)
        }

        val services = arrayListOf<ServiceInfo>()
        for (item in serviceInfoList) {
            val characteristics = item.characteristics ?: continue
            if (characteristics.isEmpty()) {
                continue
            }

            val characteristicList = arrayListOf<CharacteristicInfo>()
            // The same CharacteristicInfo objects are kept, and their isSelected flags are set in
            // place, so the marks also change in serviceInfoList. A stepToCheck other than 1 or 2
            // yields an empty list.
            for (characteristicInfo in characteristics) {
                if (stepToCheck == 1) {
                    if (characteristicInfo.canNotify() || characteristicInfo.canIndicate()) {
                        characteristicInfo.isSelected =
                            characteristicInfo.uuid == storeDevice.readUuid
                        characteristicList.add(characteristicInfo)
                    }
                } else if (stepToCheck == 2 && characteristicInfo.canWrite()) {
                    characteristicInfo.isSelected =
                        characteristicInfo.uuid == storeDevice.writeUuid
                    characteristicList.add(characteristicInfo)
                }
            }

            // Services left with no matching characteristic are dropped from the dialog.
            if (characteristicList.isEmpty()) {
                continue
            }
            services.add(
                ServiceInfo(
                    item.mac,
                    item.uuid,
                    characteristicList,
                    collapse = item.collapse
                )
            )
        }

        return services
    }

    /**
     * It rebuilds the list for the current step, for example after updateServices.
     */
    fun refreshList() {
        dialog.setServices(buildServiceList(step))
    }

    fun showStepOne() {
        dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.readCharacteristicTitle))
        dialog.setFooterText("1 / 2")
        val services = buildServiceList(1)
        dialog.setServices(services)
        step = 1
        dialog.setConfirmButtonState(storeDevice.readUuid.isNotEmpty())
    }

    /**
     * BLE devices open on step 1. Every other device gets the UUID input dialog.
     */
    fun start() {
        if (storeDevice.isBle) {
            showStepOne()
            dialog.show()
            return
        }

        readWriteDialog.show()
    }

    fun showStepTwo() {
        dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.writeCharacteristicTitle))
        dialog.setFooterText("2 / 2")
        val services = buildServiceList(2)
        dialog.setServices(services)
        step = 2
        dialog.setConfirmState(storeDevice.writeUuid.isNotEmpty())
    }

    fun updateServices(list: ArrayList<ServiceInfo>) {
        // This is the list passed to the constructor, refilled in place so the caller sees the
        // change too, and every entry is expanded.
        serviceInfoList.clear()
        if (list.isNotEmpty()) {
            serviceInfoList.addAll(list)
            for (item in serviceInfoList) {
                item.collapse = false
            }
        }
    }

    /**
     * start() runs showStepOne for BLE devices before showing the dialog. For other devices
     * it opens the UUID dialog.
     */
    fun loadServices(list: ArrayList<ServiceInfo>) {
        updateServices(list)
        // For BLE devices start then switches to step 1, so the dialog opens there. For other
        // devices the service dialog keeps step two's contents, and the UUID dialog opens instead.
        showStepTwo()
        start()
    }
}
