/*
 * Drives a Bluetooth tool menu in which six cards start scanning, audio, equalizer, discoverable
 * pairing, slave mode and the device list. Most cards record a numeric pending action and pass
 * through PermissionViewModel, whose state LiveData later calls onActionChanged to run that
 * action. The discoverable request returns through onActivityResult, which opens the UUID dialog
 * that stores a slave UUID and opens SimpleInputActivity. A banner ad is loaded on first resume,
 * dropped for VIP users in onResume, and destroyed in onCleanup, which sets reloadAd so the next
 * onResume builds it again.
 */
package com.bluetooth.assistant.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bluetooth.assistant.R
import com.bluetooth.assistant.activity.BaseActivity
import com.bluetooth.assistant.activity.BlueToothAudioActivity
import com.bluetooth.assistant.activity.BlueToothListActivity
import com.bluetooth.assistant.activity.EqualizerActivity
import com.bluetooth.assistant.activity.SimpleInputActivity
import com.bluetooth.assistant.data.BLESlaveInfo
import com.bluetooth.assistant.database.StoreDevice
import com.bluetooth.assistant.databinding.FragmentDiscoveryBinding
import com.bluetooth.assistant.viewmodels.BLESlaveViewModel
import com.bluetooth.assistant.viewmodels.EmptyViewModel
import com.bluetooth.assistant.viewmodels.PermissionViewModel
import g1.AdSwitch
import g1.Scanner
import g1.SpConfig
import g1.StringResolver
import g1.UserManager
import k1.LoadingDialog
import k1.MessageDialog
import k1.SlaveDialog
import k1.UuidDialog
import u0.AdBanner
import x0.BleManager
import x4.SystemHelper

class DiscoveryFragment : BaseFragment<FragmentDiscoveryBinding, EmptyViewModel>() {
    /**
     * Scoped to this fragment, so the granted state and pending steps survive between the click,
     * the confirm dialog and the activity result.
     */
    private val permissionViewModel by viewModels<PermissionViewModel>()
    private val loadingDialog2 by lazy { createLoadingDialog() }
    private val scanner by lazy { createScanner() }
    private val uuidDialog by lazy { createUuidDialog() }

    // 如果点击的动作需要权限才能继续执行，点击后保存点击位置，权限请求成功后就知道要接着执行哪个位置
    private var pendingAction = 1

    /**
     * Lazy, so the dialog and its selection callback are built only on first show and then reused.
     */
    val slaveDialog by lazy { createSlaveDialog() }

    private fun createSlaveDialog(): SlaveDialog {
        val dialog = SlaveDialog(requireActivity())
        dialog.setOnSelected { onSlaveSelected(it) }
        return dialog
    }

    /**
     * Builds a type 9 StoreDevice with mac "--" and hands it to BLESlaveViewModel.connect before
     * SimpleInputActivity opens, so the connection is started first.
     */
    private fun onSlaveSelected(cmd: BLESlaveInfo) {
        val device = StoreDevice()
        device.type = 9
        device.name = StringResolver.resolve(R.string.V)
        device.mac = "--"
        BLESlaveViewModel.connect(device)
        SimpleInputActivity.start(requireActivity(), device)
    }

    /**
     * When all permissions are granted, the pending steps run at once; otherwise the confirm
     * dialog lists what is missing, and its confirm button runs the same steps.
     */
    private fun checkPermissionAndRun() {
        if (permissionViewModel.isAllGranted()) {
            permissionViewModel.runPendingSteps(this, requireActivity())
            return
        }
        confirmDialog.setMessage(permissionViewModel.getMissingMessage(requireActivity()))
        confirmDialog.show()
    }

    private fun onScanClick(view: View) {
        pendingAction = 1
        checkPermissionAndRun()
    }

    private fun onAudioClick(view: View) {
        pendingAction = 2
        checkPermissionAndRun()
    }


    private fun onEqualizerClick(view: View) {
        // 音乐均衡器
        EqualizerActivity.start(requireContext())
    }

    /**
     * This card and the slave card act directly when permissions are already granted;
     * pendingAction is still set so a later grant resumes the same card.
     */
    private fun onPairClick(view: View) {
        pendingAction = 3
        if (permissionViewModel.isAllGranted()) {
            // 已经申请了权限，并且权限已就绪。直接请求打开可以
            permissionViewModel.requestDiscoverable(this, 800)
        } else checkPermissionAndRun()
    }

    private fun onSlaveDialogClick(view: View) {
        pendingAction = 4
        if (permissionViewModel.isAllGranted()) {
            slaveDialog.show()
        } else checkPermissionAndRun()

    }

    private fun onListClick(view: View) {
        pendingAction = 5
        checkPermissionAndRun()
    }

    /**
     * Reacts to PermissionViewModel state values: 4 reports missing permissions, and 5 runs the
     * card saved in pendingAction. Other values only clear the top tip view.
     */
    private fun onActionChanged(integer: Int?) {
        (activity as? BaseActivity<*, *>)?.removeTopTipView()
        when (integer) {
            4 ->
                loadingDialog2.showMessage(permissionViewModel.getMissingMessage(requireActivity()))
                    .also { loadingDialog2.dismiss() }
            5 -> {
                // Codes match the click handlers: 1 scan, 2 audio, 3 discoverable, 4 slave dialog,
                // 5 device list.
                when (pendingAction) {
                    1 -> scanner.start()
                    2 -> BlueToothAudioActivity.start(requireActivity())
                    3 -> permissionViewModel.requestDiscoverable(this, 800)
                    4 -> slaveDialog.show()
                    5 -> BlueToothListActivity.start(requireActivity())
                }
            }
        }
    }

    private var adView: AdBanner? = null
    private var reloadAd = false
    /**
     * The null check keeps repeated calls from stacking banners; nothing loads unless the
     * discovery ad switch is on.
     */
    private fun loadAd() {
        if (adView != null) return
        if (AdSwitch.switches().discoveryAd) {
            adView = AdBanner(
                binding.adContainer,
                AdSwitch.ids().bannerDiscovery,
                null,
                AdSwitch.switches().discoveryAdCustomer
            ).also { it.load() }
        }
    }

    companion object {
        fun create(): DiscoveryFragment {
            return DiscoveryFragment()
        }
    }

    private val confirmDialog by lazy { createConfirmDialog() }
    private fun createConfirmDialog(): MessageDialog {
        val confirmDialog = MessageDialog(requireActivity())
        confirmDialog.setTitle(StringResolver.resolve(R.string.s))
        confirmDialog.setButtons(
            StringResolver.resolve(R.string.e1),
            StringResolver.resolve(R.string.h)
        )
        // Shows the top tip with this dialog before running the permission steps; onActionChanged
        // removes that tip when the next state arrives.
        confirmDialog.setOnConfirm {
            (activity as? BaseActivity<*, *>)?.showTopTipDialog(confirmDialog)
            permissionViewModel.runPendingSteps(this@DiscoveryFragment, requireActivity())
        }
        return confirmDialog
    }

    /**
     * A VIP user has the banner destroyed and its container emptied, so the resume call below does
     * nothing. If onCleanup ran earlier, reloadAd makes the banner load again here.
     */
    override fun onResume() {
        super.onResume()
        if (UserManager.isVip()) {
            adView?.destroy()
            adView = null
            binding.adContainer.removeAllViews()
        }
        adView?.resume()
        if (reloadAd) {
            reloadAd = false
            loadAd()
        }
    }

    private fun createScanner(): Scanner {
        return Scanner(requireActivity() as BaseActivity<*, *>)
    }

    /**
     * The default UUID is read from SpConfig, so the value last confirmed is offered again next
     * time.
     */
    private fun createUuidDialog(): UuidDialog {
        val uuidStringDialog = UuidDialog(requireActivity())
        uuidStringDialog.setDefaultUuid(
            SpConfig.getString(
                "bluetooth_spp_slave_uuid",
                "00001101-0000-1000-8000-00805f9b34fb"
            )
        )
        // Saves the entered UUID, enables and resets BleManager, and only then opens a type 8
        // device in SimpleInputActivity.
        uuidStringDialog.setOnConfirm {
            SpConfig.putString("bluetooth_spp_slave_uuid", it)
            BleManager.getInstance().setEnabled(true)
            BleManager.getInstance().reset()
            val device = StoreDevice()
            device.type = 8
            device.name = StringResolver.resolve(R.string.o4)
            device.mac = "--"
            SimpleInputActivity.start(requireActivity(), device)
        }
        return uuidStringDialog
    }

    /**
     * Cancelling this dialog restarts the app through SystemHelper, whatever text or finished flag
     * it reports.
     */
    private fun createLoadingDialog(): LoadingDialog {
        val loadingDialog = LoadingDialog(requireActivity(), "")
        loadingDialog.title = StringResolver.resolve(R.string.J3)
        loadingDialog.show()
        loadingDialog.setOnCancel { text: String, isFinished: Boolean ->
            SystemHelper.restart(
                requireActivity()
            )
        }
        return loadingDialog
    }

    override fun createViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun createViewBinding(): FragmentDiscoveryBinding {
        return FragmentDiscoveryBinding.inflate(layoutInflater)
    }

    override fun onFirstResume() {
        loadAd()
    }

    /**
     * Marks the ad for reload so onResume rebuilds it after this teardown.
     */
    override fun onCleanup() {
        super.onCleanup()
        adView?.destroy()
        adView = null
        reloadAd = true
    }

    override fun onInitView() {
        super.onInitView()
        if (AdSwitch.switches().disableSearchFeature) {
            binding.cardFive.visibility = View.GONE
        }
        binding.cardFive.setOnClickListener { onScanClick(it) }
        binding.cardOne.setOnClickListener { onAudioClick(it) }
        binding.cardThree.setOnClickListener { onEqualizerClick(it) }
        binding.cardSix.setOnClickListener { onPairClick(it) }
        binding.cardTwo.setOnClickListener { onSlaveDialogClick(it) }
        binding.cardFour.setOnClickListener { onListClick(it) }
    }

    override fun onInitData() {
        super.onInitData()

        // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed, so
        // onActionChanged never touches a dead binding.
        permissionViewModel.getStateData().observe(viewLifecycleOwner) { onActionChanged(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not for request 800, and request 800 results with result code 0, go to
        // the permission handler. For example, code 800 with result 0 is handled there, while code
        // 800 with result 120 falls through to the UUID dialog.
        if (resultCode == 0 || requestCode != 800) {
            // 获取权限相关的动作
            permissionViewModel.handleActivityResult(
                requestCode,
                resultCode,
                this,
                requireActivity()
            )
            return
        }

        // Reached only for request 800 with a nonzero result, so the UUID dialog follows a
        // discoverable request.
        uuidDialog.show()
    }

}
