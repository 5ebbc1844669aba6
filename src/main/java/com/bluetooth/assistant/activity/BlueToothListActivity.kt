/*
 * Lists nearby Bluetooth devices so the user can open one in a detail screen or, in quick command
 * mode, in InputActivity. Permission checks go through scanViewModel, whose status values drive
 * the screen: status 5 loads bonded devices under header rows and starts viewModel's scan, and
 * scan results arrive through deviceObserver. Each row must pass both the search-text filter and
 * the type filter, so deviceInfos holds every accepted row since the last refresh, while
 * adapter.data holds only what is visible. onInitData registers lifecycle-independent observers,
 * and markExited must remove them; onBackPressed runs it before the activity finishes.
 */
package com.bluetooth.assistant.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FilterBinding
import app.dialog.ConfirmDialog
import app.dialog.TipConfirmDialog
import app.dialog.TipDialog
import app.dialog.UuidInputDialog
import app.res.BannerAdUnit
import app.res.Colors
import app.res.Drawables
import app.res.Ids
import app.res.Layouts
import app.res.Strings
import app.util.AdConfigHolder
import app.util.KeyboardUtils
import app.util.PreferenceHelper as PrefsStore
import app.util.ResourceHelper
import app.util.ViewModelCache
import app.viewmodel.BluetoothPermissionViewModel
import app.viewmodel.DeviceViewModel
import app.viewmodel.DualBleViewModel
import bluetooth.BluetoothHelper
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.adapters.BlueToothAdapter
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("MissingPermission")
class BlueToothListActivity : BaseActivity<FilterBinding, DualBleViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Visible rows, which can be a filtered subset of deviceInfos; the row at a click position is
     * read from here.
     */
    private val adapter = BlueToothAdapter()
    private val scanViewModel by lazy { ViewModelProvider(this).get(BluetoothPermissionViewModel::class.java) }
    private val databaseViewModel by lazy { ViewModelProvider(this).get(DeviceViewModel::class.java) }
    private var adBanner: BannerAdUnit? = null
    /**
     * All rows accepted since the last refresh, header rows included; filterDevices rebuilds the
     * adapter from this list.
     */
    private val deviceInfos = arrayListOf<DeviceInfo>()
    /**
     * Set by any item click; markExited clears the rest of ViewModelCache only when this is still
     * false.
     */
    private var deviceSelected = false
    private var selectedDevice: StoreDevice? = null
    /**
     * Blocks further clicks after the first one unless in quick command mode; nothing in this
     * class resets it.
     */
    private var itemClicked = false

    // 设备类型筛选: 12=全部(不过滤), 其他值与 toStoreType 的返回值比较
    private var deviceFilter = 12

    /**
     * Stored devices passed by startForResult under "deviceList"; an empty list when the extra is
     * absent, as with startQuickCommand.
     */
    private val initialDevices by lazy {
        intent.getSerializableExtra("deviceList").let {
            (it as? ArrayList<StoreDevice>) ?: arrayListOf()
        }
    }

    /**
     * Pre-filled with the saved SPP UUID, falling back to the literal default when nothing is
     * saved yet.
     */
    private val uuidDialog by lazy {
        UuidInputDialog(this).apply {
            setContent(
                PrefsStore.getString(
                    "bluetooth_spp_uuid",
                    "00001101-0000-1000-8000-00805f9b34fb"
                )
            )
            setOnContentSaved {
                PrefsStore.putString("bluetooth_spp_uuid", it)
                // The value is read back from preferences rather than taken from the callback
                // argument, so the device gets exactly what was stored. selectedDevice is set by
                // the click handler before this dialog is shown.
                selectedDevice?.readWriteUuid = PrefsStore.getString(
                    "bluetooth_spp_uuid",
                    "00001101-0000-1000-8000-00805f9b34fb"
                )
                selectedDevice?.let { device ->
                    InputActivity.start(this@BlueToothListActivity, device)
                }
            }
        }
    }

    private val quickCommandMode by lazy {
        intent.getBooleanExtra("quickCommandMode", false)
    }

    /**
     * Holds the missing-permissions message; statuses 1 to 3 only update its text, and status 4
     * also shows it.
     */
    private val inputDialog by lazy {
        TipConfirmDialog(this, "").apply {
            setTitle(ResourceHelper.getStringRes(Strings.tipDialogTitle))
            hideCheckBox()
            setOnConfirmListener { _, _ -> showVip() }
        }
    }
    private val loadingDialog by lazy { TipDialog(this) }
    /**
     * Shown by startScan when permissions are not ready. The left button falls back to the retry
     * view; the right one shows this dialog as loading and asks scanViewModel for the next
     * permission step, whose outcome arrives through status.
     */
    private val confirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(Strings.permissionTitle))
            setButtonLabels(
                ResourceHelper.getStringRes(Strings.permissionCancel),
                ResourceHelper.getStringRes(Strings.permissionConfirm)
            )
            onLeftClick = {
                showRetryView()
            }
            onRightClick = {
                showDialog(this)
                scanViewModel.requestNextStep(null, this@BlueToothListActivity)
            }
        }
    }

    /**
     * A row stays when the key is empty or its name or MAC contains the key (ignoring case), and
     * deviceFilter is 12 or equals toStoreType. For example, with key "ab" and filter 1, a row
     * named "ABC" with deviceType 2 is removed. Header rows face the same text test, so any key
     * not found in "paired" hides that header.
     */
    private fun filterDevices() {
        val filterKey = binding.searchInput.text.toString()
        val toBeFiltered = ArrayList<DeviceInfo>()
        deviceInfos.forEach {
            if ((filterKey.isNullOrEmpty()
                    || it.name.contains(
                    filterKey,
                    true
                ) || it.mac.contains(
                    filterKey,
                    true
                ))
                && (deviceFilter == 12 || toStoreType(it) == deviceFilter)
            ) { // 匹配筛选条件
            } else {
                toBeFiltered.add(it)
            }
        }
        // Both branches leave the adapter holding deviceInfos minus the removed rows; the else
        // branch is the case where nothing was removed.
        if (toBeFiltered.isNotEmpty()) {
            adapter.data.clear()
            adapter.data.addAll(deviceInfos)
            adapter.data.removeAll { de -> toBeFiltered.contains(de) }
            adapter.notifyDataSetChanged()
        } else {
            adapter.data.clear()
            adapter.addData(deviceInfos)
        }
        refreshEmptyState()
    }

    /**
     * observeForever is not tied to the lifecycle, so without these removals the observers would
     * keep updating and referencing this activity after it is gone.
     */
    override fun markExited() {
        super.markExited()
        // 移除观察者
        viewModel.deviceInfo.removeObserver(deviceObserver)
        viewModel.connectState.removeObserver(stateObserver)

        ViewModelCache.clearSearch()
        viewModel.release()
        // When a device was chosen, the other cached view models are kept for the next screen.
        if (!deviceSelected) {
            ViewModelCache.clearAll()
        }
        BluetoothHelper.getInstance().unregisterAll()
        adBanner?.onDestroy()
    }

    override fun getHintAnchor(): View {
        return binding.llSearch
    }

    /**
     * Taken from ViewModelCache rather than ViewModelProvider; markExited releases it and clears
     * the search entry.
     */
    override fun createViewModel(): DualBleViewModel = ViewModelCache.getSearchViewModel()

    override fun createViewBinding(): FilterBinding =
        DataBindingUtil.setContentView(this, Layouts.activityBlueToothList)

    private fun showBannerAd() {
        // Guards against loading a second banner; a banner is created only when the config flag
        // allows one.
        if (adBanner != null) {
            return
        }
        if (AdConfigHolder.getAdConfig().blueToothListAd) {
            adBanner = BannerAdUnit(
                binding.adContainer, AdConfigHolder.getAdIds().bannerBlueToothList,
                null, AdConfigHolder.getAdConfig().blueToothListAdCustomer
            )
            adBanner?.loadAd()
        }
    }

    override fun onInitView() {
        binding.titleView.setLeftIconCallback {
            onBackPressed()
        }
        // Maps radio ids to deviceFilter (12 all, 2 SPP, 1 BLE). A change triggers a full rescan
        // rather than a re-filter.
        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                Ids.filterAll -> {
                    deviceFilter = 12
                }

                Ids.filterSpp -> {
                    deviceFilter = 2
                }

                Ids.filterBle -> {
                    deviceFilter = 1
                }
            }
            onRefresh()
        }
        binding.titleView.setRightIconVisible(true)
        binding.titleView.setRightIcon(ResourceHelper.getDrawableRes(Drawables.iconTitleRight))
        binding.titleView.setRightIconCallback {
            loadingDialog.show()
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        // Pull-to-refresh stays off until permission status 5 enables it.
        binding.swipeRefresh.isEnabled = false
        binding.searchInput.setSelection(
            binding.searchInput.text.toString().length
        )
        // Re-applies the search text to the rows already found, but only once permissions are
        // ready.
        binding.rightPanel.setOnClickListener {
            KeyboardUtils.hideKeyboard(this@BlueToothListActivity)
            if (scanViewModel.isReady()) {
                filterDevices()
            }
        }
        binding.swipeRefresh.setColorSchemeResources(Colors.refreshScheme)

        // 权限检测流程驱动内容
        scanViewModel.status.observe(this) { result ->
            hideDialog()
            when (result) {
                // Only the dialog text is updated here; the screen falls back to the retry view.
                1, 2, 3 -> {
                    inputDialog.setContent(scanViewModel.buildMissingPermissionsMessage(this))
                    showRetryView()
                }

                4 -> {
                    inputDialog.setContent(scanViewModel.buildMissingPermissionsMessage(this))
                    inputDialog.show()
                    showRetryView()
                }

                5 -> {

                    // Ready: the spinner is shown with a 3000 ms timeout, and any pending timeout
                    // is removed first so repeated refreshes leave only one pending.
                    hideEmptyView()
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.isRefreshing = true
                    binding.swipeRefresh.removeCallbacks(refreshTimeout)
                    binding.swipeRefresh.postDelayed(refreshTimeout, 3000)
                    val pairedDeviceInfos = arrayListOf<DeviceInfo>()
                    // Bonded devices are listed only when the filter admits type 2; with the BLE
                    // filter the list starts empty. Each bonded device is created with type 2 and
                    // rssi 100.
                    if (deviceFilter == 12 || deviceFilter == 2) {
                        for (pairedDevice in BluetoothHelper.getInstance().bondedDevices) {
                            val deviceName = pairedDevice.name
                            val address = pairedDevice.address
                            pairedDeviceInfos.add(
                                DeviceInfo(
                                    2,
                                    deviceName ?: "", address, 100,
                                    ArrayList(),
                                    deviceType = BluetoothHelper.getInstance().getDeviceType(pairedDevice)
                                )
                            )
                        }
                    }
                    deviceInfos.clear()
                    // Header rows are added only when there are bonded devices. For example, two
                    // bonded devices give [paired, d1, d2, scan], and later scan results added by
                    // deviceObserver appear below "scan".
                    if (pairedDeviceInfos.isNotEmpty()) {
                        pairedDeviceInfos.add(0, DeviceInfo(1, "paired", "paired"))
                        pairedDeviceInfos.add(DeviceInfo(3, "scan", "scan"))
                        // 已分组, 对于已保存的设备信息, 查找其蓝牙类型
                        pairedDeviceInfos.forEach { v ->
                            initialDevices.forEach {
                                if (it.mac == v.mac) {
                                    v.deviceType = it.type
                                }
                            }
                        }
                        deviceInfos.addAll(pairedDeviceInfos)
                    }
                    // The adapter receives the same list, possibly empty, before scanning starts.
                    adapter.setList(pairedDeviceInfos)

                    viewModel.startScan(this@BlueToothListActivity)
                }
            }
        }

        // 点击蓝牙搜索列表中的某项时响应
        adapter.setOnItemClickListener { _, _, position ->
            val deviceInfo = adapter.data[position]
            // Header rows ("paired" / "scan") are not devices.
            if ((itemClicked && !quickCommandMode) || deviceInfo.type == 1 || deviceInfo.type == 3) {
                return@setOnItemClickListener
            }
            itemClicked = true
            deviceSelected = true
            viewModel.reconnectEnabled = false
            var pointOutDevice: StoreDevice? = null
            // There is no break, so when several stored devices match, the last one is used.
            for (temp in initialDevices) {
                // A stored device matches only if both MAC and stored type are equal. The same MAC
                // with a different type is treated as a new device.
                if (temp.mac == deviceInfo.mac && temp.type == toStoreType(deviceInfo)) {
                    pointOutDevice = temp
                }
            }

            if (pointOutDevice == null) {
                // Quick mode works on an unsaved device. Otherwise a RESULT_OK with an empty
                // intent is set, the new device is saved, and the detail screen opens only once
                // the insert has finished.
                if (quickCommandMode) {
                    pointOutDevice = StoreDevice()
                    pointOutDevice.type = deviceInfo.deviceType
                    pointOutDevice.name = deviceInfo.name
                    pointOutDevice.mac = deviceInfo.mac
                } else {
                    showLoading()
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    val newDevice = StoreDevice()
                    newDevice.name = deviceInfo.name
                    newDevice.mac = deviceInfo.mac
                    // Same mapping as toStoreType: 1 stays 1, anything else becomes 2.
                    newDevice.type =
                        if (deviceInfo.deviceType == 1) 1
                        else 2
                    newDevice.isConnectable = deviceInfo.isConnectable
                    newDevice.timeStamp = System.currentTimeMillis()
                    saveDevice(newDevice)
                    return@setOnItemClickListener
                }
            }
            selectedDevice = pointOutDevice

            // In quick mode the type is normalized first. SPP devices go through the UUID dialog,
            // whose save handler opens InputActivity. BLE devices copy the four saved read and
            // write UUIDs and open InputActivity directly.
            if (quickCommandMode) {
                selectedDevice?.type = toStoreType(deviceInfo)
                if (toStoreType(deviceInfo) == 2) {
                    uuidDialog.show()
                } else {
                    pointOutDevice.readServiceUuid = PrefsStore.getString("bluetooth_ble_read_service_uuid")
                    pointOutDevice.readUuid = PrefsStore.getString("bluetooth_ble_read_uuid")
                    pointOutDevice.writeServiceUuid = PrefsStore.getString("bluetooth_ble_write_service_uuid")
                    pointOutDevice.writeUuid = PrefsStore.getString("bluetooth_ble_write_uuid")
                    InputActivity.start(
                        this@BlueToothListActivity,
                        pointOutDevice
                    )
                }
                return@setOnItemClickListener
            }

            // A known stored device opens directly; onBackPressed then runs markExited with
            // deviceSelected true, so the cache is kept.
            DeviceDetailActivity.start(this@BlueToothListActivity, pointOutDevice)
            onBackPressed()
        }
        binding.swipeRefresh.setOnRefreshListener(this@BlueToothListActivity)
        showBannerAd()

    }

    private fun saveDevice(device: StoreDevice) {
        saveDeviceAndOpen(device)
    }

    /**
     * Runs the insert on IO inside viewModel's scope, stores the returned row id on the device,
     * then switches to Main to hide the loading view and navigate, since the UI calls need the
     * main thread.
     */
    private fun saveDeviceAndOpen(device: StoreDevice) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val id: Long = databaseViewModel.insert(device)
            device.id = id
            withContext(Dispatchers.Main) {
                hideLoading()
                DeviceDetailActivity.start(this@BlueToothListActivity, device)
                onBackPressed()
            }
        }
    }

    override fun onInitData() {
        super.onInitData()

        // 注册观察者（使用 observeForever，在 markExited 中手动移除）
        viewModel.deviceInfo.observeForever(deviceObserver)
        viewModel.connectState.observeForever(stateObserver)

        // 检查权限
        startScan()
    }

    /**
     * 启动扫描
     */
    private fun startScan() {
        // Ready: the spinner is posted if not already showing, requestNextStep drives the status
        // flow, and the shared 3000 ms timeout is reset. Not ready: refresh is disabled, the retry
        // view is shown, and the permission dialog explains what is missing.
        if (scanViewModel.isReady()) {
            // 触发 SwipeRefreshLayout 显示刷新动画
            if (!binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.post {
                    binding.swipeRefresh.isRefreshing = true
                }
            }
            scanViewModel.requestNextStep(null, this)
            binding.swipeRefresh.removeCallbacks(refreshTimeout)
            binding.swipeRefresh.postDelayed(refreshTimeout, 3000)
        } else {
            binding.swipeRefresh.isEnabled = false
            showRetryView()
            binding.swipeRefresh.isRefreshing = false
            confirmDialog.setContent(scanViewModel.buildMissingPermissionsMessage(this))
            confirmDialog.show()
        }
    }

    /**
     * Only hides the spinner; it does not stop the scan.
     */
    private val refreshTimeout = Runnable { binding.swipeRefresh.isRefreshing = false }
    private fun showRetryView() {
        setEmptyImage(Drawables.imageRetry)
        // Retrying repeats the whole permission check through startScan.
        setActionText(ResourceHelper.getStringRes(Strings.retry)) {
            startScan()
        }
        showEmptyView()
    }

    private fun refreshEmptyState() {
        // An empty list means "no devices" when permissions are ready, and "retry" otherwise.
        if (adapter.data.isEmpty()) {
            if (scanViewModel.isReady()) {
                setEmptyImage(Drawables.imageEmpty)
                setEmptyText2(ResourceHelper.getStringRes(Strings.emptyDevices))
                showEmptyView()
            } else {
                showRetryView()
            }
        } else {
            hideEmptyView()
        }
    }

    // 观察者引用，用于在 markExited 中移除
    private val deviceObserver = Observer<DeviceInfo?> { data ->
        val filterKey: String = binding.searchInput.text.toString()
        if (data != null && (filterKey.isNullOrEmpty()
                || data.name.contains(
                filterKey,
                true
            ) || data.mac.contains(filterKey, true))
            && (deviceFilter == 12 || toStoreType(data) == deviceFilter)
        ) { // 匹配筛选条件
            var item: DeviceInfo? = null
            for (deviceInfo in adapter.data) {
                // A result counts as already listed only when MAC, name and deviceType all match.
                // Its rssi is then updated in place; otherwise the row is appended to both lists.
                if (deviceInfo.mac == data.mac && deviceInfo.name == data.name && deviceInfo.deviceType == data.deviceType) {
                    item = deviceInfo
                    break
                }
            }

            if (item != null) {
                val position = adapter.data.indexOf(item)
                item.rssi = data.rssi
                adapter.notifyItemChanged(position)
            } else {
                adapter.addData(data)
                deviceInfos.add(data)
            }
            refreshEmptyState()
        }
    }

    /**
     * Maps a reported type to a stored one: 1 stays 1, and every other value, such as 0 or 3,
     * becomes 2.
     */
    fun toStoreType(deviceInfo: DeviceInfo): Int {
        return if (deviceInfo.deviceType == 1) 1 else 2
    }

    private val stateObserver = Observer<State?> { state ->
        if (state == null) return@Observer

        // Only ScanFinished acts, re-evaluating the empty state once the scan ends.
        when (state) {
            State.ScanStart -> {
            }

            State.ScanFinished -> {
                // 扫描结束
                refreshEmptyState()
            }

            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 将结果回传给ViewModel处理
        scanViewModel.onActivityResult(requestCode, resultCode, null, this)
    }

    override fun onBackPressed() {
        // Cleanup runs before super finishes the activity.
        markExited()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        adBanner?.onPause()
        // The scan stops on every pause, and onResume does not restart it; only a refresh or retry
        // does.
        viewModel.stopScan(this)
    }

    /**
     * Reached from pull-to-refresh and from radio-group changes.
     */
    override fun onRefresh() {
        // 清除列表并重新扫描
        deviceInfos.clear()
        adapter.setList(ArrayList())
        startScan()
    }

    override fun onResume() {
        super.onResume()
        adBanner?.onResume()
    }

    companion object {
        fun startForResult(
            fragment: Fragment,
            requestCode: Int,
            deviceList: ArrayList<StoreDevice>
        ) {
            try {
                // Falls back to the application instance when the fragment is detached and then
                // adds NEW_TASK. Any launch failure is swallowed silently.
                val context = fragment.context ?: BlueToothApplication.instance
                context?.let {
                    val intent = Intent(it, BlueToothListActivity::class.java)
                    if (it == BlueToothApplication.instance) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    intent.putExtra("deviceList", deviceList)
                    fragment.startActivityForResult(intent, requestCode)
                }
            } catch (_: Throwable) {
            }
        }

        /**
         * No device list is passed, so initialDevices is empty and every click builds an unsaved
         * device.
         */
        fun startQuickCommand(activity: Activity) {
            val intent = Intent(activity, BlueToothListActivity::class.java)
            intent.putExtra("quickCommandMode", true)
            activity.startActivity(intent)
        }
    }
}
