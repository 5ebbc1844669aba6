/*
 * Shows and edits the saved settings of one stored device: alias, MTU, UUIDs, receive encoding,
 * auto-reconnect and an attached custom UI. When the user backs out, the activity hands the edited
 * device back to the caller. Each dialog is built lazily on first use. Its callback changes the
 * in-memory storeDevice, refreshes the matching view and saves through viewModel.update. The read
 * and write pickers share one ServiceDialog, and operationMode records which field the next pick
 * fills, so the mode must be set before the dialog is shown. The connect state of the connection
 * view model is observed with observeForever from onInitData until markExited removes the
 * observer.
 */
package com.bluetooth.assistant.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityBlueToothSettingBinding
import app.dialog.ConfirmDialog
import app.dialog.EncodeTypeDialog
import app.dialog.InputDialog
import app.dialog.NumberInputDialog
import app.dialog.ServiceDialog
import app.dialog.UiDataDialog
import app.dialog.UuidInputDialog
import app.res.Layouts
import res.Strings
import app.util.PrefsStore
import app.util.ResourceHelper
import app.util.ToastUtils
import app.util.UuidFormatter
import app.util.ViewModelCache
import app.viewmodel.BaseBleViewModel
import app.viewmodel.BleViewModel
import app.viewmodel.DeviceViewModel
import app.viewmodel.UiDataViewModel
import app.widget.WidgetEditDialog
import b1.MtuEvent
import com.bluetooth.assistant.data.CharacteristicInfo
import com.bluetooth.assistant.data.ServiceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.database.StoreDevice
import com.bluetooth.assistant.database.UiData
import com.bluetooth.assistant.utils.AliasHelper
import com.jeremyliao.liveeventbus.LiveEventBus

class BlueToothSettingActivity : BaseActivity<ActivityBlueToothSettingBinding, DeviceViewModel>() {
    companion object {
        /**
         * Opens with request code 500. onBackPressed puts the edited device in the result under
         * the same "store_device" key. A null uiData means no custom UI is attached.
         */
        fun start(activity: Activity, storeDevice: StoreDevice, uiData: UiData?) {
            val intent = Intent(activity, BlueToothSettingActivity::class.java)
            intent.putExtra("store_device", storeDevice)
            intent.putExtra("customerUiData", uiData)
            activity.startActivityForResult(intent, 500)
        }
    }

    /**
     * Lazy, so the intent is read only after creation. The cast throws if the extra is missing or
     * is not a StoreDevice.
     */
    private val storeDevice: StoreDevice by lazy { intent?.getSerializableExtra("store_device") as StoreDevice }
    /**
     * Starts as the launch extra, is replaced by the query result whose id matches
     * storeDevice.uiId, and is set to null on delete. Null drives the placeholder title and the
     * "create new" branch of the custom UI row.
     */
    private var uiData: UiData? = null
    private val uiDataViewModel by lazy { ViewModelProvider(this).get(UiDataViewModel::class.java) }
    /**
     * Taken once at construction. This activity never adds or removes entries, but
     * buildServiceList sets isSelected on its characteristics in place.
     */
    private val serviceList: ArrayList<ServiceInfo> = DeviceDetailActivity.newServiceList()
    // 1: choosing the notify/indicate characteristic, 2: choosing the write characteristic
    private var operationMode = 1

    override fun getHintAnchor(): View {
        return binding.titleView
    }


    /**
     * BLE devices get separate read and write pickers plus an MTU row; classic devices get one
     * combined read/write UUID row. All three UUID labels are filled whichever rows are visible.
     */
    override fun onInitView() {
        uiData = intent.getSerializableExtra("customerUiData") as? UiData
        binding.titleView.setLeftIconCallback { onBackPressed() }
        binding.tvName.text = storeDevice.name.convertName(storeDevice.aliasId)
        if (storeDevice.isBle) {
            binding.mtuLayout.visibility = View.VISIBLE
            binding.readUuidLayout.visibility = View.VISIBLE
            binding.writeUuidLayout.visibility = View.VISIBLE
            binding.readWriteUuidLayout.visibility = View.GONE
            binding.tvMtu.text = "${storeDevice.mtu}"
        } else {
            binding.readWriteUuidLayout.visibility = View.VISIBLE
            binding.mtuLayout.visibility = View.GONE
            binding.readUuidLayout.visibility = View.GONE
            binding.writeUuidLayout.visibility = View.GONE
        }
        binding.tvReadWriteUuid.text = formatUuidOrDefault(storeDevice.readWriteUuid)
        binding.tvReadUuid.text = formatUuidOrDefault(storeDevice.readUuid)
        binding.tvWriteUuid.text = formatUuidOrDefault(storeDevice.writeUuid)
        binding.tvEncodeType.text = storeDevice.receiveEncodeType
        // The saved value is restored before the listener below is attached, so setup cannot write
        // an update.
        binding.reconnectSwitch.setCheckedNoEvent(storeDevice.connectWhenDisconnected)
        binding.aliasLayout.setOnClickListener { aliasDialog.show() }
        binding.mtuLayout.setOnClickListener { mtuDialog.show() }
        binding.readWriteUuidLayout.setOnClickListener { uuidDialog.show() }
        binding.readUuidLayout.setOnClickListener {
            serviceDialog.setSubtitle(ResourceHelper.getStringRes(Strings.bt_text_54))
            // buildServiceList also sets the dialog's loading state. operationMode is written
            // before show, so the pick lands in the read fields.
            val services = buildServiceList(1)
            serviceDialog.setServices(services)
            operationMode = 1
            serviceDialog.show()
        }
        binding.writeUuidLayout.setOnClickListener {
            serviceDialog.setSubtitle(ResourceHelper.getStringRes(Strings.bt_text_55))
            val services = buildServiceList(2)
            serviceDialog.setServices(services)
            operationMode = 2
            serviceDialog.show()
        }
        binding.reconnectSwitch.setOnCheckedChangeListener { _, isChecked ->
            storeDevice.connectWhenDisconnected = isChecked
            viewModel.update(storeDevice)
        }
        binding.serviceLayout.visibility = if (storeDevice.isBle) View.VISIBLE else View.GONE
        // Uses the same empty-list loading rules as buildServiceList but on characteristicDialog,
        // and passes the unfiltered serviceList so every characteristic is listed.
        binding.serviceLayout.setOnClickListener {
            if (serviceList.isEmpty()) {
                if (connection.isScanning()) {
                    characteristicDialog.showContent()
                } else if (!connection.isConnected()) {
                    characteristicDialog.setLoadingVisible(false)
                }
            } else {
                characteristicDialog.setLoadingVisible(true)
            }
            characteristicDialog.setServices(serviceList)
            characteristicDialog.show()
        }
        binding.customUiLayout.setOnClickListener {
            // With no UI attached, a cancelable editor opens on a blank WidgetInfo of type 1.
            // Otherwise the selection dialog offers edit, open and delete.
            if (uiData == null) {
                widgetEditDialog.setCancelable(true)
                val info = WidgetInfo()
                info.name = ""
                info.type = 1
                widgetEditDialog.setWidgetInfo(info)
                widgetEditDialog.show()
            } else {
                uiSelectDialog.setUiData(uiData)
                uiSelectDialog.show()
            }
        }
        binding.encodeTypeLayout.setOnClickListener { encodeTypeDialog.show() }
        updateTitle()
    }

    /**
     * The left button works as a reset: it removes the alias for aliasId and recomputes the shown
     * name. For empty input, the confirm callback shows the hint as a toast and returns false.
     */
    private val aliasDialog by lazy {
        InputDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(Strings.bt_text_38))
            setInputHint(ResourceHelper.getStringRes(Strings.bt_text_39))
            setLeftText(ResourceHelper.getStringRes(Strings.bt_text_53))
            setInputText(storeDevice.name.convertName(storeDevice.aliasId))
            setCancelCallback {
                AliasHelper.removeAlias(storeDevice.aliasId)
                binding.tvName.text = storeDevice.name.convertName(storeDevice.aliasId)
            }
            setConfirmCallback { _, content ->
                if (content.isEmpty()) {
                    ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(Strings.bt_text_39))
                } else {
                    AliasHelper.addAlias(storeDevice.aliasId, content)
                    binding.tvName.text = storeDevice.name.convertName(storeDevice.aliasId)
                }
                return@setConfirmCallback content.isNotEmpty()
            }
        }
    }

    private val mtuDialog by lazy {
        NumberInputDialog(this).apply {
            // For example, with a stored MTU of 23, entering 185 updates the label, saves the
            // device and posts MtuEvent(185).
            setNumberCallback {
                // Re-entering the current MTU does nothing, so no update is saved and no
                // MtuEvent is posted.
                if (it != storeDevice.mtu) {
                    storeDevice.mtu = it
                    binding.tvMtu.text = "${storeDevice.mtu}"
                    viewModel.update(storeDevice)
                    LiveEventBus.get(MtuEvent::class.java).post(MtuEvent(storeDevice.mtu))
                }
            }
        }
    }

    /**
     * The right button deletes the UiData row if there is one, then detaches it with uiId -1.
     * onResume checks for that same value before querying.
     */
    private val uiDeleteDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(Strings.bt_text_341))
            setContent(ResourceHelper.getStringRes(Strings.bt_text_343))
            setButtonLabels(ResourceHelper.getStringRes(Strings.bt_text_115), ResourceHelper.getStringRes(Strings.bt_text_65))
            onRightClick = {
                uiData?.apply { uiDataViewModel.delete(this) }
                uiData = null
                storeDevice.uiId = -1
                viewModel.update(storeDevice)
                updateTitle()
            }
        }
    }

    /**
     * A new layout is linked to the device and opened only inside the insert callback, so data.id
     * is read after the insert completes. WidgetInfo.type is stored as UiData.orientation.
     */
    private val widgetEditDialog by lazy {
        WidgetEditDialog(this, false).apply {
            setOnWidgetSaved {
                if (isNewWidget()) {
                    val data = UiData()
                    data.name = it.name
                    data.orientation = it.type
                    uiDataViewModel.insert(data) {
                        uiData = data
                        storeDevice.uiId = data.id
                        viewModel.update(storeDevice)
                        updateTitle()
                        UiComponentActivity.start(this@BlueToothSettingActivity, data, false)
                    }
                } else {
                    uiData?.apply {
                        this.name = it.name
                        this.orientation = it.type
                        uiDataViewModel.update(this) {
                            updateTitle()
                        }
                    }
                }
            }
        }
    }


    /**
     * Primary action reopens the editor as non-cancelable, prefilled from the dialog's current
     * UiData, with an empty name and type 1 as fallbacks.
     */
    private val uiSelectDialog by lazy {
        UiDataDialog(this).apply {
            setOnPrimaryAction {
                widgetEditDialog.setCancelable(false)
                val info = WidgetInfo()
                info.name = getUiData()?.name ?: ""
                info.type = getUiData()?.orientation ?: 1
                widgetEditDialog.setWidgetInfo(info)
                widgetEditDialog.show()
            }
            setOnSecondaryAction {
                getUiData()?.run {
                    UiComponentActivity.start(this@BlueToothSettingActivity, this, false)
                }
            }
            setOnTertiaryAction { uiDeleteDialog.show() }
        }
    }

    /**
     * The same placeholder string is used by formatUuidOrDefault for empty UUIDs.
     */
    private fun updateTitle() {
        binding.tvCustomUi.text = if (uiData == null) ResourceHelper.getStringRes(Strings.bt_text_46) else uiData?.name ?: ""
    }

    /**
     * If UuidFormatter returns an empty string, for example when no UUID is stored, the label
     * shows the placeholder instead.
     */
    private fun formatUuidOrDefault(uuid: String?): String {
        val formatted = UuidFormatter.format(uuid)
        return if (formatted.isEmpty()) ResourceHelper.getStringRes(Strings.bt_text_46) else formatted
    }

    /**
     * The content is seeded from storeDevice once, when the dialog is first built. On save, the
     * text goes to the label as entered, without passing through UuidFormatter.
     */
    private val uuidDialog by lazy {
        UuidInputDialog(this).apply {
            setContent(storeDevice.readWriteUuid)
            setOnContentSaved {
                binding.tvReadWriteUuid.text = it
                storeDevice.readWriteUuid = it
                viewModel.update(storeDevice)
            }
        }
    }

    /**
     * The selected type string is used both as the stored field and as the label text.
     */
    private val encodeTypeDialog by lazy {
        EncodeTypeDialog(this).apply {
            setOnEncodeSelectedListener {
                storeDevice.receiveEncodeType = it.type
                binding.tvEncodeType.text = storeDevice.receiveEncodeType
                viewModel.update(storeDevice)
            }
        }
    }

    /**
     * Shared by the read and write rows. operationMode, set by whichever row was tapped, decides
     * which pair of fields a pick updates.
     */
    private val serviceDialog: ServiceDialog by lazy {
        ServiceDialog(this, 3).apply {
            setEmptyVisible(true)
            onUuidSelected = { serviceUuid, uuid ->
                if (operationMode == 1) {
                    // Picking the characteristic that is already set, under the same service, skips
                    // the reassignment, but the device is still saved and the dialog still closed.
                    if (uuid != storeDevice.readUuid || serviceUuid != storeDevice.readServiceUuid) {
                        storeDevice.readServiceUuid = serviceUuid
                        storeDevice.readUuid = uuid
                        binding.tvReadUuid.text = UuidFormatter.format(uuid)
                        val link = connection
                        // Only a connected BLE link is asked to read the newly chosen
                        // characteristic. Classic links and disconnected devices just store it.
                        if (link.isConnected() && link is BleViewModel) {
                            link.readCharacteristic(serviceUuid, uuid)
                        }
                    }
                    // The last chosen BLE UUIDs also serve the quick-command path.
                    PrefsStore.putString("bluetooth_ble_read_service_uuid", storeDevice.readServiceUuid)
                    PrefsStore.putString("bluetooth_ble_read_uuid", storeDevice.readUuid)
                } else if (operationMode == 2) {
                    // Unlike the read branch, choosing a write characteristic triggers no
                    // immediate call; it is only stored and saved.
                    if (uuid != storeDevice.writeUuid || serviceUuid != storeDevice.writeServiceUuid) {
                        storeDevice.writeServiceUuid = serviceUuid
                        storeDevice.writeUuid = uuid
                        binding.tvWriteUuid.text = UuidFormatter.format(uuid)
                    }
                    PrefsStore.putString("bluetooth_ble_write_service_uuid", storeDevice.writeServiceUuid)
                    PrefsStore.putString("bluetooth_ble_write_uuid", storeDevice.writeUuid)
                }
                viewModel.update(storeDevice)
                dismiss()
            }

            // Retry reconnects the stored device and shows the content again. The lists refresh
            // later from stateObserver.
            setOnRetryClickListener {
                connection.connect(storeDevice)
                showContent()
            }
        }
    }

    /**
     * Shows the full service list for the serviceLayout row. The row sets its loading state before
     * each show.
     */
    private val characteristicDialog by lazy {
        ServiceDialog(this, 2).apply {
            setOnRetryClickListener {
                connection.connect(storeDevice)
                showContent()
            }
        }
    }

    /**
     * Picked by isBle on every access rather than cached, so each call goes back to
     * ViewModelCache.
     */
    private val connection: BaseBleViewModel
        get() = if (storeDevice.isBle) ViewModelCache.getBleViewModel()
        else ViewModelCache.getClassicViewModel()

    /**
     * Mode 1 keeps characteristics that can notify or indicate; mode 2 keeps writable ones.
     * Services left with no match are dropped. For example, a service with one notify-only and one
     * write-only characteristic appears in both lists with one entry each. If the list is empty,
     * scanning shows content and a disconnected link hides loading; a connected link leaves the
     * state unchanged.
     */
    private fun buildServiceList(mode: Int): ArrayList<ServiceInfo> {
        if (serviceList.isEmpty()) {
            if (connection.isScanning()) {
                serviceDialog.showContent()
            } else if (!connection.isConnected()) {
                serviceDialog.setLoadingVisible(false)
            }
        } else {
            serviceDialog.setLoadingVisible(true)
        }
        val list = ArrayList<ServiceInfo>()
        for (serviceInfo in serviceList) {
            if (serviceInfo.characteristics.isNullOrEmpty()) continue
            val characteristics = ArrayList<CharacteristicInfo>()
            for (characteristicInfo in serviceInfo.characteristics) {
                if (mode == 1 && (characteristicInfo.canNotify() || characteristicInfo.canIndicate())) {
                    // Marks the entry by UUID alone, so the same characteristic UUID under another
                    // service is marked as well.
                    characteristicInfo.isSelected = characteristicInfo.uuid == storeDevice.readUuid
                    characteristics.add(characteristicInfo)
                } else if (mode == 2 && characteristicInfo.canWrite()) {
                    characteristicInfo.isSelected = characteristicInfo.uuid == storeDevice.writeUuid
                    characteristics.add(characteristicInfo)
                }
            }
            if (characteristics.isNullOrEmpty()) continue
            // The new ServiceInfo wraps the filtered list, but the CharacteristicInfo objects are
            // shared with serviceList.
            list.add(ServiceInfo(serviceInfo.mac, serviceInfo.uuid, characteristics))
        }
        return list
    }

    /**
     * Registered with observeForever in onInitData and removed in markExited. The other states
     * only toggle loading, depending on whether serviceList has entries.
     */
    private val stateObserver = Observer<State> { state ->
        when (state) {
            State.ConnectStart -> {
            }
            State.ConnectSuccess -> {
                // Because of the 300 ms delay, both dialogs read serviceList after the success
                // event rather than at the moment it arrives.
                binding.titleView.postDelayed({
                    characteristicDialog.setLoadingVisible(serviceList.isNotEmpty())
                    characteristicDialog.setServices(serviceList)
                    serviceDialog.setLoadingVisible(serviceList.isNotEmpty())
                    serviceDialog.setServices(serviceList)
                }, 300)
            }
            State.IDLE -> {
                characteristicDialog.setLoadingVisible(serviceList.isNotEmpty())
                serviceDialog.setLoadingVisible(serviceList.isNotEmpty())
            }
            State.ConnectFailure,
            State.DisConnected -> {
                characteristicDialog.setLoadingVisible(serviceList.isNotEmpty())
                serviceDialog.setLoadingVisible(serviceList.isNotEmpty())
            }
            else -> {
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        // If more than one result matches uiId, the last one wins. If none match, uiData keeps its
        // earlier value, though the title is still refreshed.
        uiDataViewModel.results.observe(this, {
            for (uiData in it) {
                if (uiData.id == storeDevice.uiId) {
                    this.uiData = uiData
                }
            }
            updateTitle()
        })
        // observeForever is not tied to this activity's lifecycle, so the removal in markExited is
        // required.
        connection.connectState.observeForever(stateObserver)
    }

    override fun createViewModel(): DeviceViewModel {
        return ViewModelProvider(this).get(DeviceViewModel::class.java)
    }

    override fun markExited() {
        super.markExited()
        connection.connectState.removeObserver(stateObserver)
    }

    /**
     * The result is set before super so the caller gets the edited device. Each change was already
     * saved as it was made.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("store_device", storeDevice)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Requeries only while a UI is linked. The results arrive through the observer set up in
        // onInitData.
        if (storeDevice.uiId != -1L) {
            uiDataViewModel.query()
        }
    }

    /**
     * The !! throws if setContentView returns null.
     */
    override fun createViewBinding() = DataBindingUtil.setContentView<ActivityBlueToothSettingBinding>(this, Layouts.activityBlueToothSetting)!!
}
