/*
 * Turns a stored device record into display strings and picks the shared view model for it, all
 * keyed on the record's numeric type. Type 1 counts as BLE, types 8 and 9 count as dual mode, and
 * type 9 also gets its own view model instance.
 */
package app.util

import app.res.RewardResourceIds
import app.util.ResourceHelper.getFormattedString
import app.util.ResourceHelper.getStringRes
import app.viewmodel.BLESlaveViewModel
import app.viewmodel.BaseBleViewModel
import com.bluetooth.assistant.database.StoreDevice

/**
 * 设备显示文案与运行时实例解析工具。
 */
object DeviceTextFormatter {

    /** 生成包含设备 MAC 的标题。 */
    fun getMacTitle(storeDevice: StoreDevice): String {
        return getFormattedString(RewardResourceIds.macTitleFormat, storeDevice.mac)
    }

    /** 返回设备类型文本。 */
    fun getTypeLabel(storeDevice: StoreDevice): String {
        // Only type 1 gets the BLE label. Every other type, including the dual-mode types 8 and 9,
        // gets the classic label.
        if (storeDevice.type == 1) {
            return getStringRes(RewardResourceIds.bleTypeLabel)
        }
        return getStringRes(RewardResourceIds.classicTypeLabel)
    }

    /**
     * 根据当前设备类型生成副标题。
     *
     * - 类型 1、2 显示当前设备自己的 MAC 标签；
     * - 其余类型显示传入设备的 MAC 标签。
     */
    fun getDeviceLabel(storeDevice: StoreDevice, device: StoreDevice?): String {
        return when (storeDevice.type) {
            1,
            2 -> {
                getFormattedString(RewardResourceIds.deviceMacFormat, storeDevice.mac)
            }

            else -> {
                // A null device is formatted with an empty MAC rather than being skipped.
                val targetMac = device?.mac ?: ""
                getFormattedString(RewardResourceIds.targetMacFormat, targetMac)
            }
        }
    }

    /**
     * 生成设备列表标题。
     *
     * - 双模场景：前缀传入设备的 MAC + 默认名；
     * - 其余场景：仅显示默认名。
     */
    fun getDisplayTitle(storeDevice: StoreDevice, device: StoreDevice?): String {
        // For example, with MAC "AA:BB" the title is "AA:BB " followed by the default name. A null
        // device leaves a leading space before the name.
        return if (isDualMode(storeDevice)) {
            val targetMac = device?.mac ?: ""
            "$targetMac ${getStringRes(RewardResourceIds.defaultDeviceName)}"
        } else {
            getStringRes(RewardResourceIds.defaultDeviceName)
        }
    }

    /**
     * 按设备类型解析共享的 ViewModel 实例：
     * - 类型 1：BLE ViewModel；
     * - 类型 9：`BLESlaveViewModel`；
     * - 其余：Classic ViewModel。
     */
    fun getViewModel(storeDevice: StoreDevice): BaseBleViewModel {
        return when (storeDevice.type) {
            1 -> ViewModelCache.getBleViewModel()
            // The BLESlaveViewModel object itself is returned here, not an instance taken from
            // ViewModelCache.
            9 -> BLESlaveViewModel
            else -> ViewModelCache.getClassicViewModel()
        }
    }

    /** 判断当前设备是否属于双模展示类型。 */
    fun isDualMode(storeDevice: StoreDevice): Boolean {
        return storeDevice.type == 9 || storeDevice.type == 8
    }
}
