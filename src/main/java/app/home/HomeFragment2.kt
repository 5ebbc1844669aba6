/*
 * Shows a dashboard of cards that each open a Bluetooth feature once the permission flow reports
 * it is ready. A card click records its number in selectedAction. When connectManager is ready,
 * the click acts at once; otherwise it goes through handleAction. Each status emitted by
 * connectManager reaches onStateChanged, and status 5 uses the saved selectedAction to pick the
 * feature to open. A discoverability request made with code 800 comes back through
 * onActivityResult and opens the UUID dialog, whose saved value goes to preferences before
 * InputActivity opens. A banner ad loads on first resume and is torn down in cleanup or when the
 * user is VIP.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import bluetooth.ClassicBluetoothManager
import app.databinding.DashboardBinding
import app.dialog.BleSlaveDialog
import app.dialog.ConfirmDialog
import app.dialog.TipConfirmDialog
import app.dialog.UuidInputDialog
import app.res.BannerAdUnit
import app.res.RewardResourceIds
import permission.ActivityUtils
import app.util.ActivityHelper
import app.util.AdConfigHolder
import app.util.PreferenceHelper
import app.util.ResourceHelper
import app.util.UserSession
import app.viewmodel.AboutViewModel
import app.viewmodel.BLESlaveViewModel
import app.viewmodel.BluetoothPermissionViewModel
import com.bluetooth.assistant.activity.BaseActivity
import com.bluetooth.assistant.activity.BlueToothAudioActivity
import com.bluetooth.assistant.activity.BlueToothListActivity
import com.bluetooth.assistant.activity.EqualizerActivity
import com.bluetooth.assistant.activity.InputActivity
import com.bluetooth.assistant.data.BLESlaveInfo
import com.bluetooth.assistant.database.StoreDevice

class HomeFragment2 : BaseFragment<DashboardBinding, AboutViewModel>() {
    companion object {
        fun create(): HomeFragment2 {
            return HomeFragment2()
        }
    }

    private var bannerAd: BannerAdUnit? = null
    /**
     * Scoped to this fragment, so every access returns the same view model; its status is observed
     * in initObservers.
     */
    private val connectManager: BluetoothPermissionViewModel by lazy { ViewModelProvider(this)[BluetoothPermissionViewModel::class.java] }
    /**
     * Holds which card started the flow; onStateChanged reads it only when status 5 arrives, so
     * the most recent click wins.
     */
    private var selectedAction: Int = 1
    private val inputDialog: TipConfirmDialog by lazy { createInputDialog() }
    private val activityHelper: ActivityHelper by lazy { createActivityHelper() }
    private val uuidDialog: UuidInputDialog by lazy { createUuidDialog() }
    /**
     * Shown at once by card two when ready, or later by status 5 when selectedAction is 4.
     */
    val deviceListDialog: BleSlaveDialog by lazy { createDeviceListDialog() }
    private val confirmDialog: ConfirmDialog by lazy { createConfirmDialog() }

    private fun createDeviceListDialog(): BleSlaveDialog {
        val dialog = BleSlaveDialog(requireActivity())
        dialog.setOnSaved { device: BLESlaveInfo -> onDeviceSelected(device) }
        return dialog
    }

    /**
     * Connects the BLE slave view model before opening InputActivity, and both receive the same
     * StoreDevice of type 9 with mac "--".
     */
    private fun onDeviceSelected(slaveInfo: BLESlaveInfo) {
        val storeDevice = StoreDevice()
        storeDevice.type = 9
        storeDevice.name = ResourceHelper.getStringRes(RewardResourceIds.bleSlaveDeviceName)
        storeDevice.mac = "--"
        BLESlaveViewModel.connect(storeDevice)
        InputActivity.start(requireActivity(), storeDevice)
    }

    /**
     * When not ready, the confirm dialog lists the missing permissions. Its right button leads to
     * onConfirmed, which continues the same requestNextStep flow.
     */
    private fun handleAction() {
        if (connectManager.isReady()) {
            connectManager.requestNextStep(this, requireActivity())
        } else {
            confirmDialog.setContent(connectManager.buildMissingPermissionsMessage(requireActivity()))
            confirmDialog.show()
        }
    }

    private fun onFirstItemClick(view: View) {
        selectedAction = 1
        handleAction()
    }

    private fun onSecondItemClick(view: View) {
        selectedAction = 2
        handleAction()
    }

    private fun onEqualizerClick(view: View) {
        EqualizerActivity.start(requireContext())
    }

    /**
     * Cards three and four skip the request flow when already ready. Otherwise the flow ends in
     * status 5, and onStateChanged repeats the same action from selectedAction.
     */
    private fun onThirdItemClick(view: View) {
        selectedAction = 3
        if (connectManager.isReady()) {
            connectManager.startDiscoverableIntent(this, 800)
        } else {
            handleAction()
        }
    }

    private fun onFourthItemClick(view: View) {
        selectedAction = 4
        if (connectManager.isReady()) {
            deviceListDialog.show()
        } else {
            handleAction()
        }
    }

    private fun onFifthItemClick(view: View) {
        selectedAction = 5
        handleAction()
    }

    override fun onFirstResume() {
        showDiscoveryAd()
    }

    /**
     * Every status change first hides the host dialog, including the one shown by onConfirmed.
     * Statuses 1 to 3 do nothing more, and null or any other value does nothing at all. Status 4
     * fills the tip dialog with the missing-permission message. Status 5 dispatches on
     * selectedAction: tapping cardSix while not ready sets action 3, and the later status 5 starts
     * the discoverable request with code 800.
     */
    private fun onStateChanged(integer: Int?) {
        (activity as? BaseActivity<*, *>)?.hideDialog()
        when (integer) {
            1, 2, 3 -> {
            }

            4 -> {
                inputDialog.setContent(connectManager.buildMissingPermissionsMessage(requireActivity()))
                inputDialog.show()
            }

            5 -> {
                when (selectedAction) {
                    1 -> {
                        activityHelper.startSearch()
                    }

                    2 -> {
                        BlueToothAudioActivity.launcher.launch(requireActivity())
                    }

                    3 -> {
                        connectManager.startDiscoverableIntent(this, 800)
                    }

                    4 -> {
                        deviceListDialog.show()
                    }

                    5 -> {
                        BlueToothListActivity.startQuickCommand(requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Runs at most once per view through the base class guard; the banner is destroyed after the
     * loading dialog is dismissed.
     */
    override fun cleanup() {
        super.cleanup()
        bannerAd?.onDestroy()
    }

    /**
     * The null check keeps a second banner from being created. A banner exists only when the
     * config enables discoveryAd.
     */
    private fun showDiscoveryAd() {
        if (bannerAd != null) {
            return
        }

        if (AdConfigHolder.getAdConfig().discoveryAd) {
            bannerAd = BannerAdUnit(binding.container,
                AdConfigHolder.getAdIds().bannerDiscovery,
                null,
                AdConfigHolder.getAdConfig().discoveryAdCustomer).also { it.loadAd() }
        }
    }


    private fun createConfirmDialog(): ConfirmDialog {
        val dialog = ConfirmDialog(requireActivity())
        dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.permissionDialogTitle))
        dialog.setButtonLabels(
            ResourceHelper.getStringRes(
                RewardResourceIds.permissionDialogLeftButton
            ), ResourceHelper.getStringRes(RewardResourceIds.permissionDialogRightButton)
        )
        // Hands this dialog to the host's showDialog and then continues the flow; the next status
        // change calls hideDialog.
        dialog.onRightClick = { onConfirmed(dialog) }
        return dialog
    }

    private fun onConfirmed(dialog: ConfirmDialog) {
        (activity as? BaseActivity<*, *>)?.showDialog(dialog)
        connectManager.requestNextStep(this, requireActivity())
    }

    private fun createActivityHelper(): ActivityHelper {
        // The cast throws if the host is not a BaseActivity; this is first evaluated when status 5
        // with action 1 calls startSearch.
        val activity = requireActivity() as BaseActivity<*, *>
        return ActivityHelper(activity)
    }

    private fun createUuidDialog(): UuidInputDialog {
        val dialog = UuidInputDialog(requireActivity())
        // Pre-filled with the UUID saved by onUuidConfirmed, or with the default when none has
        // been saved yet.
        dialog.setContent(
            PreferenceHelper.getString(
                "bluetooth_spp_slave_uuid",
                "00001101-0000-1000-8000-00805f9b34fb"
            )
        )
        dialog.setOnContentSaved { confirmed: String -> this.onUuidConfirmed(confirmed) }
        return dialog
    }

    /**
     * Saves under the same key that createUuidDialog reads, so a later dialog shows this value. It
     * then enables auto-connect and restarts the classic manager before opening InputActivity with
     * a type 8 device.
     */
    private fun onUuidConfirmed(confirmed: String) {
        PreferenceHelper.putString("bluetooth_spp_slave_uuid", confirmed)
        ClassicBluetoothManager.instance.setAutoConnect(true)
        ClassicBluetoothManager.instance.restart()

        val device = StoreDevice()
        device.type = 8
        device.name = ResourceHelper.getStringRes(RewardResourceIds.sppSlaveDeviceName)
        device.mac = "--"
        InputActivity.start(requireActivity(), device)
    }

    private fun createInputDialog(): TipConfirmDialog {
        // The content starts empty and is set each time status 4 arrives.
        val dialog = TipConfirmDialog(requireActivity(), "")
        dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.permissionTipTitle))
        dialog.hideCheckBox()
        dialog.setOnConfirmListener({ content: String, checkboxChecked: Boolean ->
            this.onInputDone(
                content, checkboxChecked
            )
        })
        return dialog
    }

    private fun onInputDone(content: String, checkboxChecked: Boolean) {
        ActivityUtils.launch(requireActivity())
    }

    override fun createViewModel(): AboutViewModel {
        return ViewModelProvider(this)[AboutViewModel::class.java]
    }

    override fun createBinding(): DashboardBinding {
        return DashboardBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        // Card-to-action mapping: cardFive is 1, cardOne is 2, cardSix is 3, cardTwo is 4 and
        // cardFour is 5. cardThree opens the equalizer directly without the flow.
        if (AdConfigHolder.getAdConfig().disableSearchFeature) {
            binding.cardFive.visibility = View.GONE
        }

        binding.cardFive.setOnClickListener { view: View -> onFirstItemClick(view) }
        binding.cardOne.setOnClickListener { view: View ->
            onSecondItemClick(view)
        }

        binding.cardThree.setOnClickListener { view: View -> onEqualizerClick(view) }
        binding.cardSix.setOnClickListener { view: View -> onThirdItemClick(view) }
        binding.cardTwo.setOnClickListener { view: View -> onFourthItemClick(view) }
        binding.cardFour.setOnClickListener { view: View -> onFifthItemClick(view) }
    }

    override fun initObservers() {
        super.initObservers()
        val data = connectManager.status
        data.observe(this) { integer -> this.onStateChanged(integer) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a request code of 800 with a nonzero result opens the UUID dialog. For example, 800
        // with result 0 is forwarded to connectManager, and so is any other request code.
        if (resultCode == 0 || requestCode != 800) {
            connectManager.onActivityResult(requestCode, resultCode, this, requireActivity())
        } else {
            uuidDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // For VIP users the banner is destroyed and its container cleared on every resume.
        // bannerAd then stays null, so the onResume call below does nothing, and showDiscoveryAd
        // never runs again because onFirstResume fires only once.
        if (UserSession.isVip()) {
            bannerAd?.onDestroy()
            bannerAd = null
            binding.container.removeAllViews()
        }
        bannerAd?.onResume()
    }
}
