/*
 * Edits the BLE peripheral configuration in a dialog that cannot be cancelled by touch or back,
 * and stores it as JSON. The configuration holds a name, the broadcast, service and characteristic
 * UUIDs, and a characteristic value with its encoding. On construction, readSlaveInfo loads the
 * stored config, or built-in defaults, into slaveInfo. show copies slaveInfo into the inputs
 * through fillFields. Save validates the inputs, writes them back into slaveInfo, stores it under
 * "ble_slave_config", dismisses the dialog and passes slaveInfo to onSaved.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.databinding.BleSlaveDialogBinding
import app.res.RewardResourceIds
import app.res.RewardStringIds
import app.util.PrefsStore
import app.util.ResourceHelper
import app.util.ToastUtils
import bluetooth.BluetoothHelper
import com.bluetooth.assistant.data.BLESlaveInfo
import com.bluetooth.assistant.data.EncodeType
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.data.isEmpty
import com.bluetooth.assistant.data.toStr
import app.ble.BleDefaults
import java.util.UUID

class BleSlaveDialog(context: Context) {

    /**
     * Loaded once per dialog instance and changed in place on each save, so a later show on the
     * same instance displays the last saved values.
     */
    val slaveInfo = readSlaveInfo()

    private val binding: BleSlaveDialogBinding =
        BleSlaveDialogBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(
        context,
        RewardStringIds.dialogStyle
    )

    private var onSaved: ((BLESlaveInfo) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    init {
        dialog.setContentView(binding.root)
        // Touching outside and the back key cannot close the dialog; only the Cancel and Save
        // handlers dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        binding.btnCancel.setOnClickListener {
            dismissDialog()
            onCancel?.invoke()
        }
        binding.btnSave.setOnClickListener {
            // The checks run in this order and stop at the first failure with a toast, which
            // leaves the dialog open and slaveInfo unchanged. For example, a non-empty name with
            // broadcast UUID "1234" shows only the broadcast error.
            if (binding.etName.isEmpty()) {
                ToastUtils.showIfNotEmpty(
                    ResourceHelper.getStringRes(RewardResourceIds.name_required)
                )
                return@setOnClickListener
            }
            if (!isValidUuid(binding.etBroadcastUuid.toStr())) {
                ToastUtils.showIfNotEmpty(
                    ResourceHelper.getStringRes(RewardResourceIds.broadcast_uuid_invalid)
                )
                return@setOnClickListener
            }
            if (!isValidUuid(binding.etServiceUuid.toStr())) {
                ToastUtils.showIfNotEmpty(
                    ResourceHelper.getStringRes(RewardResourceIds.service_uuid_invalid)
                )
                return@setOnClickListener
            }
            if (!isValidUuid(binding.etCharacteristicUuid.toStr())) {
                ToastUtils.showIfNotEmpty(
                    ResourceHelper.getStringRes(RewardResourceIds.characteristic_uuid_invalid)
                )
                return@setOnClickListener
            }
            if (binding.characteristicValueInput.getContentText().isEmpty()) {
                ToastUtils.showIfNotEmpty(
                    ResourceHelper.getStringRes(RewardResourceIds.characteristic_value_required)
                )
                return@setOnClickListener
            }
            // The stored name is taken from BluetoothHelper's local name; the text in etName is
            // only checked for being non-empty and is not copied.
            slaveInfo.name = BluetoothHelper.getInstance().getLocalName()
            slaveInfo.broadcastUUID = binding.etBroadcastUuid.toStr()
            slaveInfo.serviceUUID = binding.etServiceUuid.toStr()
            slaveInfo.characteristicUUID = binding.etCharacteristicUuid.toStr()
            slaveInfo.characteristicValue = binding.characteristicValueInput.getEncodedText()
            slaveInfo.characteristicValueEncodeType = binding.characteristicValueInput.encodeType
            // Serialized after every field is set, so the stored JSON matches what onSaved
            // receives. readSlaveInfo reads the same key on the next construction.
            val json = GSON.toJson(slaveInfo)
            PrefsStore.putString("ble_slave_config", json)
            dismissDialog()
            // The callback receives the same slaveInfo object this dialog keeps and keeps changing
            // on later saves.
            onSaved?.invoke(slaveInfo)
        }
    }

    /**
     * Any exception from UUID.fromString makes this return false, for example for an empty string
     * or "abc".
     */
    fun isValidUuid(uuid: String): Boolean {
        return try {
            UUID.fromString(uuid)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setOnSaved(callback: (BLESlaveInfo) -> Unit) {
        onSaved = callback
    }

    fun fillFields() {
        binding.etName.setText(slaveInfo.name)
        // The cursor is moved to the end of each restored value.
        binding.etName.setSelection(binding.etName.text.toString().length)
        binding.etBroadcastUuid.setText(slaveInfo.broadcastUUID)
        binding.etBroadcastUuid.setSelection(binding.etBroadcastUuid.text.toString().length)
        binding.etServiceUuid.setText(slaveInfo.serviceUUID)
        binding.etServiceUuid.setSelection(binding.etServiceUuid.text.toString().length)
        binding.etCharacteristicUuid.setText(slaveInfo.characteristicUUID)
        binding.etCharacteristicUuid.setSelection(binding.etCharacteristicUuid.text.toString().length)
        binding.characteristicValueInput.setEncodedText(
            slaveInfo.characteristicValue,
            slaveInfo.characteristicValueEncodeType
        )
    }

    fun show() {
        // Fields are refilled only when the dialog is not already visible, so a repeated show call
        // does not overwrite input that is being typed.
        if (!dialog.isShowing) {
            fillFields()
            dialog.show()
        }
    }

    fun dismissDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * The defaults are serialized so they can act as the fallback string for PrefsStore. When
         * nothing is stored under "ble_slave_config", parsing yields the local name, the
         * BleDefaults UUIDs, and characteristic value "1" with HEX encoding.
         */
        fun readSlaveInfo(): BLESlaveInfo {
            val json = GSON.toJson(
                BLESlaveInfo(
                    BluetoothHelper.getInstance().getLocalName(),
                    BleDefaults.defaultBroadcastUuid().toString(),
                    BleDefaults.defaultServiceUuid().toString(),
                    BleDefaults.defaultCharacteristicUuid().toString(),
                    "1",
                    EncodeType.HEX.type
                )
            )
            return GSON.INSTANCE.fromJson(
                PrefsStore.getString("ble_slave_config", json),
                BLESlaveInfo::class.java
            )
        }
    }
}
