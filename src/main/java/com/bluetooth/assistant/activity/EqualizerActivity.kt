/*
 * Runs the equalizer screen: band sliders, a bass boost dial, a sound effect dial, a volume bar, a
 * preset picker and an on/off switch, all applied through AudioEffectHelper and kept in
 * PreferenceHelper. Built-in presets from AudioEffectHelper and rows loaded through
 * EqItemViewModel are merged into the AudioEffectDialog picker. Picking a preset writes its levels
 * into EqLevelAdapter, and moving a slider copies the levels into the type 1 custom entry. The
 * switch turns the effect on directly or after a notification permission prompt, and turning it
 * off is sent out as a broadcast that toggleReceiver later syncs back. Volume works both ways:
 * drags are debounced onto the audio stream, and system volume broadcasts move the bar.
 */
package com.bluetooth.assistant.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ad.AdCallback
import com.bluetooth.assistant.adapters.EqLevelAdapter
import com.bluetooth.assistant.data.EqItemInfo
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.utils.EqService
import com.bluetooth.assistant.widget.ArcSeekBar
import com.bluetooth.assistant.widget.HorizontalSeekBar
import app.res.InsertAdUnit
import com.bluetooth.assistant.R
import app.databinding.EqualizerBinding
import app.dialog.ConfirmDialog
import app.dialog.InputDialog
import app.dialog.AudioEffectDialog
import app.dialog.TipConfirmDialog
import app.util.AdConfigHolder
import app.util.AudioEffectHelper
import app.util.EqualizerNotification
import app.util.PreferenceHelper
import app.util.ReceiverRegistrar
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.BluetoothPermissionViewModel
import app.viewmodel.EqItemViewModel
import kotlin.math.roundToInt

class EqualizerActivity : BaseActivity<EqualizerBinding, EqItemViewModel>() {
    companion object {
        /**
         * Lives in the companion, so the count carries across screen instances in the same
         * process; enableEqualizer reads it to space out interstitial ads.
         */
        var sessionAdCounter: Int = 0

        fun start(context: Context) {
            context.startActivity(Intent(context, EqualizerActivity::class.java))
        }
    }

    @Volatile
    private var currentVolume: Int = 1

    /**
     * Last percent known to be applied to the stream. While it differs from currentVolume a write
     * is pending, and VolumeReceiver ignores system broadcasts.
     */
    @Volatile
    private var targetVolume: Int = 0
    /**
     * Stays true until the first preset list arrives, so onResume does not refresh before the
     * observer in onInitData has done it.
     */
    private var isFirstLoad: Boolean = true

    private val permissionViewModel: BluetoothPermissionViewModel by lazy {
        ViewModelProvider(this)[BluetoothPermissionViewModel::class.java]
    }

    private val levelAdapter: EqLevelAdapter = EqLevelAdapter().apply {
        // Runs when a band slider changes. It mirrors every slider into the type 1 entry and
        // stores it, so a later start restores the hand-made curve.
        levelChangeCallback = {
            val adapter = this
            adapter.withAnim = false
            // The live "custom" entry (type 1) follows the band sliders
            val selectedItem = this@EqualizerActivity.presetManager.getItems().find { it.type == 1 }
            adapter.data.forEachIndexed { index, levelData ->
                when (index) {
                    // Only indexes 0 to 4 are copied, because the entry has five band fields.
                    // Sliders past index 4 are not saved.
                    0 -> {
                        selectedItem?.let { item -> item.band0 = levelData.current }
                    }
                    1 -> {
                        selectedItem?.let { item -> item.band1 = levelData.current }
                    }
                    2 -> {
                        selectedItem?.let { item -> item.band2 = levelData.current }
                    }
                    3 -> {
                        selectedItem?.let { item -> item.band3 = levelData.current }
                    }
                    4 -> {
                        selectedItem?.let { item -> item.band4 = levelData.current }
                    }
                }
            }
            if (selectedItem != null && !selectedItem.isSelected) {
                PreferenceHelper.putString("eq_style", selectedItem.typeAndId())
                EqualizerNotification.updateNotification()
            }
            if (this@EqualizerActivity.presetManager.getSelectedItem().type != 1) {
                this@EqualizerActivity.presetManager.selectByTypeAndId(selectedItem?.typeAndId() ?: "",
                        false)
                this@EqualizerActivity.binding.saveButton.visibility = View.VISIBLE
                this@EqualizerActivity.binding.presetIcon.setImageResource(R.drawable.ic_custom_preset)
                this@EqualizerActivity.binding.presetName.text = selectedItem?.text ?: ""
            }
            selectedItem?.let {
                // The whole entry is stored as JSON, and its id is stored as the active preset.
                // The items observer in onInitData matches presets against that id.
                val booster = GSON.toJson(it)
                PreferenceHelper.putString("equalizer_customer_value",
                        booster)
                PreferenceHelper.putString("equalizer_type_id", it.typeAndId())
            }
        }
    }
    /**
     * Keeps the switch in step when the effect is turned on or off elsewhere. setCheckedNoEvent
     * leaves the switch listener silent, so no toggle broadcast is sent back.
     */
    private val toggleReceiver: BroadcastReceiver =
            object : BroadcastReceiver() {
        override fun onReceive(
                context: Context?,
                intent: Intent?
        ) {
            val action: String = intent?.action ?: ""
            // Intents with no action are dropped before the action is compared.
            if (action.length == 0) {
                return
            }
            if (action == "action_page_equalizer_toggle") {
                this@EqualizerActivity.binding.eqSwitch.setCheckedNoEvent(AudioEffectHelper.isEqualizerEnabled())
                refreshState()
            }
        }
    }
    /**
     * Shown when the effect turns off while the switch was on, from disableEqualizer or from
     * refreshState.
     */
    val closedTipDialog by lazy {
        TipConfirmDialog(this, "").apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            setContent(ResourceHelper.getStringRes(R.string.equalizer_off_tip))
            hideCheckBox()
            setConfirmText(ResourceHelper.getStringRes(R.string.got_it))
        }
    }
    private val deleteDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            setContent(ResourceHelper.getStringRes(R.string.delete_preset_tip))
            setButtonLabels(ResourceHelper.getStringRes(R.string.cancel),
                    ResourceHelper.getStringRes(R.string.confirm))
            onRightClick = {
                // Deletes the preset stored by onCustomPresetClick, from the picker and from the
                // table. Nothing happens if none was set.
                selectedPreset?.let {
                    presetManager.delete(it)
                    viewModel.delete(it)
                }
            }
        }
    }
    /**
     * Asks for POST_NOTIFICATIONS before the effect is turned on. The permission result observer
     * in onInitData then calls enableEqualizer.
     */
    val notificationDialog by lazy {
        TipConfirmDialog(this, "").apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            setContent(ResourceHelper.getStringRes(R.string.notification_permission_tip))
            setConfirmText(ResourceHelper.getStringRes(R.string.allow))
            hideCheckBox()
            setOnConfirmListener { _, _ ->
                this@EqualizerActivity.showTextDialog(getTitle(), getContent())
                permissionViewModel.requestPermissions(this@EqualizerActivity,
                        arrayOf("android.permission.POST_NOTIFICATIONS"))
            }
        }
    }
    /**
     * Names a new saved preset. Confirming copies the current slider levels into a new type 0
     * item.
     */
    val inputDialog by lazy {
        InputDialog(this@EqualizerActivity).apply {
            setLeftText(ResourceHelper.getStringRes(R.string.preset_name_title))
            setInputHint(ResourceHelper.getStringRes(R.string.preset_name_hint))
            setCancelCallback { }
            setConfirmCallback { _, content ->
                if (content.isEmpty()) {
                    ToastUtils.showMessage(ResourceHelper.getStringRes(R.string.preset_name_hint))
                } else {
                    val eqItemInfo = EqItemInfo()
                    eqItemInfo.text = content
                    eqItemInfo.type = 0
                    var idx = 0
                    this@EqualizerActivity.levelAdapter.data.forEach {
                        when (idx++) {
                            0 -> eqItemInfo.band0 = it.current
                            1 -> eqItemInfo.band1 = it.current
                            2 -> eqItemInfo.band2 = it.current
                            3 -> eqItemInfo.band3 = it.current
                            4 -> eqItemInfo.band4 = it.current
                        }
                    }
                    // The picker gets the item only in the insert callback, after the view model
                    // has stored it.
                    this@EqualizerActivity.viewModel.insert(eqItemInfo) {
                        insertAndApply(eqItemInfo)
                    }
                }
                // Reports whether the name was non-empty.
                content.length > 0
            }
        }
    }
    val presetManager: AudioEffectDialog by lazy {
        AudioEffectDialog(this)
    }
    /**
     * Set by onCustomPresetClick and read by deleteDialog.
     */
    private var selectedPreset: EqItemInfo? = null

    private val interstitialAd by lazy {
        InsertAdUnit(
                this,
                AdConfigHolder.getAdIds().insertEqualizer,
                object : AdCallback {
                    override fun onAdShow() {}
                },
                AdConfigHolder.getAdConfig().equalizerAdCustomer
        )
    }
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Debounced writer for the volume bar. It runs 30 ms after the last drag step and writes only
     * if the new percent maps to a different stream volume than the one last applied.
     */
    private val volumeSyncRunnable: Runnable = object : Runnable {
        override fun run() {
            if (AudioEffectHelper.percentToVolume(
                            this@EqualizerActivity.currentVolume) !=
                    AudioEffectHelper.percentToVolume(
                            this@EqualizerActivity.targetVolume)) {
                this@EqualizerActivity.viewModel.viewModelScope
                        .launch(Dispatchers.IO) {
                            // Ignore our own volume change while it is applied
                            withContext(Dispatchers.Main) {
                                // The receiver is taken off around the write so the broadcast from
                                // our own change does not move the bar back.
                                // Context.unregisterReceiver throws IllegalArgumentException when
                                // the receiver is not registered, so that case is caught.
                                try { this@EqualizerActivity.unregisterReceiver(volumeReceiver) } catch (e: IllegalArgumentException) { }
                            }
                            AudioEffectHelper.setVolume(AudioEffectHelper.percentToVolume(
                                    this@EqualizerActivity.currentVolume))
                            // Setting target to current marks the write as done, so VolumeReceiver
                            // takes outside changes again.
                            this@EqualizerActivity.targetVolume =
                                    this@EqualizerActivity.currentVolume
                            withContext(Dispatchers.Main) {
                                ReceiverRegistrar.registerReceiver(this@EqualizerActivity,
                                        volumeReceiver,
                                        IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
                            }
                        }
            }
        }
    }
    private val volumeReceiver: VolumeReceiver = VolumeReceiver()

    /**
     * Tears down the screen. When the switch is off, the effect is released and EqService is
     * stopped. When it is on, both keep running after the screen closes.
     */
    override fun markExited() {
        super.markExited()
        interstitialAd.destroy()
        unregisterReceiver(toggleReceiver)
        // The volume receiver may already be off if volumeSyncRunnable is in its write.
        try { unregisterReceiver(volumeReceiver) } catch (e: IllegalArgumentException) { }
        if (!binding.eqSwitch.isChecked) {
            AudioEffectHelper.release()
            stopEqService()
        }
        AudioEffectHelper.clearState()
        // Drops any pending volume write, so it cannot run after the screen is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun getHintAnchor(): View {
        return binding.titleView
    }

    override fun createViewModel(): EqItemViewModel {
        return ViewModelProvider(this).get(EqItemViewModel::class.java)
    }

    override fun createViewBinding(): EqualizerBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_equalizer)
    }

    override fun onInitView() {
        // Receivers are registered before the dialogs and sliders are wired, so toggle and volume
        // broadcasts are handled from the start.
        ReceiverRegistrar.registerReceiver(
                this,
                toggleReceiver,
                IntentFilter().apply { addAction("action_page_equalizer_toggle") }
        )
        binding.backButton.setOnClickListener { finish() }
        ReceiverRegistrar.registerReceiver(this, volumeReceiver,
                IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
        presetManager.setOnItemSelectedListener(::onPresetSelected)
        presetManager.setOnItemLongClickListener(::onCustomPresetClick)
        // The adapter rows come from the device's band levels. applyPresetToLevels and the save
        // dialog later overwrite only their current values.
        levelAdapter.setList(AudioEffectHelper.getBandLevels())
        binding.presetLayout.setOnClickListener(::onSwitchClick)
        binding.saveButton.setOnClickListener(::onAddPresetClick)
        binding.volumeSeekBar.setRange(0, 100)
        binding.volumeSeekBar.setOnProgressChangeListener(object :
                HorizontalSeekBar.HorizontalProgressListener {
            override fun onStart() {}

            override fun onStopTracking() {
                // Registers the volume receiver again through ReceiverRegistrar when a drag ends.
                ReceiverRegistrar.registerReceiver(this@EqualizerActivity, volumeReceiver,
                        IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
            }

            override fun onProgressChanged(progress: Int) {
                // Each step cancels the pending write, so only the last position in a quick drag
                // reaches the stream.
                handler.removeCallbacks(volumeSyncRunnable)
                currentVolume = progress
                // Two percents can map to the same stream volume. In that case the new percent
                // counts as applied and nothing is posted.
                if (AudioEffectHelper.percentToVolume(currentVolume) ==
                        AudioEffectHelper.percentToVolume(targetVolume)) {
                    targetVolume = currentVolume
                } else {
                    handler.postDelayed(volumeSyncRunnable, 30L)
                }
                binding.volumeText.text = progress.toString()
            }
        })
        // The starting volume is read on IO, and the bar is set back on the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            targetVolume = AudioEffectHelper.getVolumePercent()
            currentVolume = targetVolume
            withContext(Dispatchers.Main) { binding.volumeSeekBar.setProgress(targetVolume) }
        }

        // Splits the screen width among the band columns after 8 dp of margin on both sides of
        // bandCount + 2 slots. For example, 1080 px wide, dp(8) = 24 and 5 bands gives (1080 - 24
        // * 2 * 7) / 5 = 148 px.
        levelAdapter.itemWidth = ((ScreenUtils.getWidth() -
                ScreenUtils.dp(8) *
                2 *
                (AudioEffectHelper.bandCount + 2)) /
                AudioEffectHelper.bandCount)
        binding.bandList.layoutManager = GridLayoutManager(this, AudioEffectHelper.bandCount.toInt())
        binding.bandList.adapter = levelAdapter
        binding.bassSeekBar.setLabelText(ResourceHelper.getStringRes(R.string.bass_boost))
        binding.presetSeekBar.setLabelText(ResourceHelper.getStringRes(R.string.sound_effect))
        levelAdapter.functionDisableCallback = ::onFunctionDisabled
        binding.bassSeekBar
                .setProgress(PreferenceHelper.getInt("eq_bass_boot_value", 0))
        binding.bassSeekBar.setOnChangeListener(object : ArcSeekBar.ProgressListener {
            override fun onProgressChanged(
                    progress: Float,
                    max: Float,
                    fromUser: Boolean
            ) {
                // Maps the dial onto a strength of 0 to 1000. For example, progress 50 of max 100
                // gives 500.
                AudioEffectHelper.setStrength((progress / max * 1000).toInt()
                        .toShort())
            }

            override fun onStopTracking(
                    fromUser: Boolean,
                    progress: Float
            ) {
                // The strength changes live while dragging, but it is stored only when the drag
                // stops.
                PreferenceHelper.putInt("eq_bass_boot_value", progress.roundToInt())
                EqualizerNotification.updateNotification()
            }

            override fun onDisable() {
                disableEqualizer()
            }
        })
        binding.presetSeekBar
                .setProgress(PreferenceHelper.getInt("eq_preset_value", 0))
        binding.presetSeekBar.setOnChangeListener(object : ArcSeekBar.ProgressListener {
            override fun onProgressChanged(
                    progress: Float,
                    max: Float,
                    fromUser: Boolean
            ) {
                // Maps the dial onto a preset index by truncation. For example, 50 of 100 gives 3,
                // and only the full dial reaches 6.
                AudioEffectHelper.setPreset((progress / max * 6).toInt()
                        .toShort())
            }

            override fun onStopTracking(
                    fromUser: Boolean,
                    progress: Float
            ) {
                PreferenceHelper.putInt("eq_preset_value", progress.roundToInt())
                EqualizerNotification.updateNotification()
            }

            override fun onDisable() {
                disableEqualizer()
            }
        })
    }

    override fun onInitData() {
        // When the ad config allows it, the screen tries to show a cached interstitial on entry.
        if (AdConfigHolder.getAdConfig().equalizerAd) {
            interstitialAd.showCachedAd()
        }
        // Runs for every permission result, granted or not, and closes the dialog before turning
        // the effect on.
        permissionViewModel.permissionResultLiveData.observe(this, { permissionResult ->
            hideDialog()
            enableEqualizer()
        })
        // Rebuilds the picker each time the saved rows change: built-in presets first, then saved
        // ones. The entry whose typeAndId equals the stored "equalizer_type_id" is the only one
        // left selected, and its levels are loaded into the sliders.
        viewModel.items.observe(this, { list ->
            val items = ArrayList<EqItemInfo>()
            items.addAll(AudioEffectHelper.getPresets())
            if (!list.isEmpty()) {
                items.addAll(list)
            }
            items.forEach { it.isSelected = false }
            val selectedPreset = items.find { it.typeAndId() == PreferenceHelper.getString("equalizer_type_id",
                    "20") }
            selectedPreset?.let {
                it.isSelected = true
                applyPresetToLevels(it)
            }
            presetManager.setItems(items)
            // The switch listener is set here, after the presets are loaded. It is set again on
            // every emission.
            this@EqualizerActivity.binding.eqSwitch
                    .setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // Android 13 (API 33) and later need POST_NOTIFICATIONS for the
                            // service notification, so the prompt comes first when it is missing.
                            if (Build.VERSION.SDK_INT >= 33 &&
                                    !permissionViewModel.hasPermission(this@EqualizerActivity,
                                            "android.permission.POST_NOTIFICATIONS")) {
                                this@EqualizerActivity.notificationDialog.show()
                            } else {
                                enableEqualizer()
                            }
                        } else {
                            sendToggleBroadcast(false)
                        }
                    }
            // Restores the switch from the stored "eq_toggle" flag, then refreshState checks it
            // against the effect's real state.
            if (PreferenceHelper.getBoolean("eq_toggle", false)) {
                binding.eqSwitch.setCheckedImmediately(true)
            }
            refreshState()
            isFirstLoad = false
        })
        // Loads the saved rows, which fires the observer above.
        viewModel.query()
    }

    override fun onResume() {
        super.onResume()
        // Catches changes made while the screen was in the background, such as the effect being
        // turned off from the notification.
        if (!isFirstLoad) {
            refreshState()
        }
    }

    /**
     * Writes a preset into the slider values and updates the header icon, name and save button.
     * Only type 1 shows the save button.
     */
    fun applyPresetToLevels(preset: EqItemInfo) {
        levelAdapter.data.forEachIndexed { index, level ->
            // Built-in presets are written for a 3000 mB span; saved (0) and custom (1) ones
            // already hold this device's levels.
            val step = if (preset.type <= 1) 1f else Math.abs(level.max - level.min) / 3000f
            when (index) {
                0 -> level.current = (preset.band0 * step).toInt().toShort()
                1 -> level.current = (preset.band1 * step).toInt().toShort()
                2 -> level.current = (preset.band2 * step).toInt().toShort()
                3 -> level.current = (preset.band3 * step).toInt().toShort()
                4 -> level.current = (preset.band4 * step).toInt().toShort()
            }
            // Types 0 and 1 share the custom icon. Other types use their own resId.
            if (preset.type != 1 && preset.type != 0) {
                binding.presetIcon.setImageResource(preset.resId)
            } else {
                binding.presetIcon.setImageResource(R.drawable.ic_custom_preset)
            }
            binding.presetName.text = preset.text
        }
        if (preset.type == 1) {
            binding.saveButton.visibility = View.VISIBLE
        } else {
            binding.saveButton.visibility = View.GONE
        }
        levelAdapter.notifyDataSetChanged()
    }

    /**
     * Turning the switch off goes out only as this broadcast. The effect itself is not stopped
     * here.
     */
    fun sendToggleBroadcast(enable: Boolean) {
        sendBroadcast(Intent("action_equalizer_toggle").apply {
            putExtra("action_equalizer_toggle_value", enable)
        })
    }

    private fun onSwitchClick(view: View) {
        // The picker opens only while the effect is on. Otherwise the user gets the off tip or the
        // toast from disableEqualizer.
        if (AudioEffectHelper.isEqualizerEnabled()) {
            presetManager.show()
        } else {
            disableEqualizer()
        }
    }

    private fun onFunctionDisabled() {
        disableEqualizer()
    }

    private fun onAddPresetClick(view: View) {
        inputDialog.show()
    }

    /**
     * Starts the effect and its service. An ad counts only when AudioEffectHelper reports the
     * effect active, and it shows when the counter is a multiple of equalizerAdGap. For example,
     * with a gap of 3 it shows on the 1st, 4th and 7th activation.
     */
    fun enableEqualizer() {
        AudioEffectHelper.init()
        refreshState()
        EqService.startService(this)
        if (AudioEffectHelper.isActive) {
            if (AdConfigHolder.getAdConfig().equalizerAd &&
                    sessionAdCounter % AdConfigHolder.getAdConfig().equalizerAdGap == 0) {
                interstitialAd.showCachedAdPaused()
            }
            sessionAdCounter++
        }
    }

    /**
     * Used when an off control is touched. With the switch already off it only shows a toast.
     * Otherwise it turns the switch off without firing its listener, updates the notification and
     * explains why.
     */
    fun disableEqualizer() {
        if (!binding.eqSwitch.isChecked) {
            ToastUtils.showResource(R.string.switch_off_tip)
        } else {
            binding.eqSwitch.setCheckedNoEvent(false)
            EqualizerNotification.updateNotification(false)
            closedTipDialog.show()
        }
    }

    /**
     * Enables or greys out the sliders, dials and preset row to match the effect. If the switch is
     * on but the effect did not become active, the tip is shown and the switch is reset.
     */
    fun refreshState() {
        levelAdapter.setFunctionEnable(AudioEffectHelper.isEqualizerEnabled())
        binding.bassSeekBar.setFunctionEnable(AudioEffectHelper.isEqualizerEnabled())
        binding.presetSeekBar.setFunctionEnable(AudioEffectHelper.isEqualizerEnabled())
        binding.presetLayout.alpha = if (AudioEffectHelper.isEqualizerEnabled()) 1f else 0.9f
        if (binding.eqSwitch.isChecked && !AudioEffectHelper.isActive) {
            EqualizerNotification.updateNotification(false)
            closedTipDialog.show()
            // Posted so the switch is reset after the current click or toggle handling has
            // finished.
            binding.eqSwitch.post(::resetToggle)
        }
    }

    fun stopEqService() {
        stopService(Intent(this@EqualizerActivity, EqService::class.java))
    }

    private fun resetToggle() {
        binding.eqSwitch.setCheckedNoEvent(false)
    }

    /**
     * Stores the choice twice, as the active id for the next load and as "eq_style" for the
     * notification, then redraws the notification.
     */
    private fun onPresetSelected(
            item: EqItemInfo,
            withAnim: Boolean
    ) {
        levelAdapter.withAnim = withAnim
        PreferenceHelper.putString("equalizer_type_id", item.typeAndId())
        applyPresetToLevels(item)
        presetManager.selectByTypeAndId(item.typeAndId(), false)
        PreferenceHelper.putString("eq_style", item.typeAndId())
        EqualizerNotification.updateNotification()
    }

    /**
     * Long-press handler. Only user-saved presets (type 0) can be deleted, and the item is kept
     * for the confirm dialog.
     */
    private fun onCustomPresetClick(it: EqItemInfo) {
        if (it.type == 0) {
            selectedPreset = it
            deleteDialog.show()
        } else {
            ToastUtils.showResource(R.string.preset_not_editable)
        }
    }

    private fun insertAndApply(item: EqItemInfo) {
        presetManager.addAndSelect(item)
    }

    /**
     * Moves the bar when the system volume changes. It acts only while no drag write is pending,
     * that is while current equals target.
     */
    private inner class VolumeReceiver : BroadcastReceiver() {
        override fun onReceive(
                context: Context?,
                intent: Intent?
        ) {
            if (intent?.action == "android.media.VOLUME_CHANGED_ACTION" &&
                    this@EqualizerActivity.currentVolume ==
                    this@EqualizerActivity.targetVolume) {
                // Uses the stream value in the broadcast when present. -1 means it was missing.
                val intExtra = intent?.extras?.getInt("android.media.EXTRA_VOLUME_STREAM_VALUE",
                        -1) ?: -1
                if (intExtra != -1) {
                    this@EqualizerActivity.targetVolume =
                            AudioEffectHelper.volumeToPercent(intExtra)
                    this@EqualizerActivity.currentVolume =
                            this@EqualizerActivity.targetVolume
                    this@EqualizerActivity.binding.volumeSeekBar
                            .setProgressImmediateWithoutEvent(this@EqualizerActivity.targetVolume)
                    this@EqualizerActivity.binding.volumeText.text = this@EqualizerActivity.targetVolume
                            .toString()
                } else {
                    // Without the extra, the volume is read again on IO and the bar is set on the
                    // main thread.
                    this@EqualizerActivity.viewModel.viewModelScope
                            .launch(Dispatchers.IO) {
                                val volumePercent: Int = AudioEffectHelper.getVolumePercent()
                                withContext(Dispatchers.Main) {
                                    this@EqualizerActivity.targetVolume = volumePercent
                                    this@EqualizerActivity.currentVolume = volumePercent
                                    this@EqualizerActivity.binding.volumeSeekBar
                                            .setProgressImmediateWithoutEvent(this@EqualizerActivity.targetVolume)
                                    this@EqualizerActivity.binding.volumeText.text = this@EqualizerActivity.targetVolume
                                            .toString()
                                }
                            }
                }
            }
        }
    }
}
