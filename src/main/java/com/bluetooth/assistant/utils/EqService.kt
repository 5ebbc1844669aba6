/*
 * Runs the audio equalizer as a foreground service and keeps it in step with the app through
 * broadcasts. A start runs onStartCommand: the first start while disabled turns the effect on,
 * saves the flag, reapplies stored settings and announces the state, and every start posts the
 * notification. The receiver registered in onCreate handles toggle and single-band requests sent
 * through sendEqBroadcast. The eqEnabled field is shared by the receiver and onStartCommand and is
 * mirrored into the "eq_toggle" preference.
 */
package com.bluetooth.assistant.utils

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.bluetooth.assistant.data.EqItemInfo
import com.bluetooth.assistant.database.BlueToothDatabase
import app.util.AudioEffectHelper
import app.util.EqualizerNotification
import app.util.PreferenceHelper
import app.util.ReceiverRegistrar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EqService : Service() {

    private val database = BlueToothDatabase.getInstance().getEqItemInfoDao()

    /**
     * Starts false for each new service instance, so the first onStartCommand after creation
     * always enables the effect, whatever the saved preference says.
     */
    private var eqEnabled = false
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: ""
            if (action.isEmpty()) {
                return
            }
            if (action == "action_equalizer_toggle") {
                // When the extra is absent, the default !eqEnabled flips the current state, so
                // true becomes false and false becomes true.
                eqEnabled =
                    intent?.getBooleanExtra(
                        "action_equalizer_toggle_value",
                        !eqEnabled
                    ) ?: false
                AudioEffectHelper.setEnabled2(eqEnabled)
                EqualizerNotification.updateNotification(eqEnabled)
                PreferenceHelper.putBoolean("eq_toggle", eqEnabled)
                // Echoes the resulting state so the equalizer page can update its switch.
                sendBroadcast(Intent("action_page_equalizer_toggle").apply {
                    putExtra("action_equalizer_toggle_value", eqEnabled)
                })
                // Turning off only disables the effect. Only turning on reloads and reapplies the
                // stored settings.
                if (eqEnabled) {
                    applyEqualizer()
                }
                return
            }
            if (action == "action_equalizer_band_level_setting") {
                // Short.MIN_VALUE marks a missing extra. Band and level must be put as Short,
                // because an Int extra reads back as the default, and the update is then skipped.
                val band =
                    intent?.getShortExtra("extra_band",
                        Short.MIN_VALUE)
                        ?: Short.MIN_VALUE
                val level =
                    intent?.getShortExtra("extra_band_level",
                        Short.MIN_VALUE)
                        ?: Short.MIN_VALUE
                if (band != Short.MIN_VALUE && level != Short.MIN_VALUE) {
                    AudioEffectHelper.setBandLevel(band, level)
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Reads saved custom items on the IO dispatcher, then switches to Main to build the list from
     * presets first and database items after. It clears all selections, marks the item whose key
     * matches the stored "equalizer_type_id", and applies its bands, the bass strength and the
     * preset.
     */
    private fun applyEqualizer() {
        GlobalScope.launch(Dispatchers.IO) {
            val data = database.query()
            val items = ArrayList<EqItemInfo>()
            withContext(Dispatchers.Main) {
                items.addAll(AudioEffectHelper.getPresets())
                if (data.isNotEmpty()) {
                    items.addAll(data)
                }
                items.forEach {
                    it.isSelected = false
                }
                // find returns the first match, so a preset wins over a saved item with the same
                // key. With no match, the band levels stay unchanged, but strength and preset are
                // still applied.
                val finds = items.find {
                    it.typeAndId() == PreferenceHelper.getString("equalizer_type_id", "20")
                }
                finds?.let {
                    it.isSelected = true
                    // Only bands 0 to 4 are applied from the selected item, scaled to the device's
                    // band range the way EqualizerActivity.applyPresetToLevels shows them.
                    val bands = shortArrayOf(it.band0, it.band1, it.band2, it.band3, it.band4)
                    AudioEffectHelper.getBandLevels().take(bands.size).forEachIndexed { index, level ->
                        val step = if (it.type <= 1) 1f else Math.abs(level.max - level.min) / 3000f
                        AudioEffectHelper.setBandLevel(level.band, (bands[index] * step).toInt().toShort())
                    }
                }
                // The stored value is multiplied by ten, so 50 becomes 500.
                AudioEffectHelper.setStrength(
                    (PreferenceHelper.getInt("eq_bass_boot_value", 0) * 10).toShort(),
                )
                // Integer arithmetic: 50 gives 300 / 100 = 3, 100 gives 6, and 10 gives 0.
                AudioEffectHelper.setPreset(
                    (PreferenceHelper.getInt("eq_preset_value", 0) * 6 / 100).toShort(),
                )
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The receiver lives from onCreate until its matching unregister in onDestroy.
        ReceiverRegistrar.registerReceiver(this, receiver, IntentFilter().apply {
            addAction("action_equalizer_toggle")
            addAction("action_equalizer_band_level_setting")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(STOP_FOREGROUND_REMOVE)
        unregisterReceiver(receiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Repeat starts skip this block but still refresh the foreground notification below.
        if (!eqEnabled) {
            eqEnabled = true
            AudioEffectHelper.setEnabled2(true)
            PreferenceHelper.putBoolean("eq_toggle", true)
            applyEqualizer()
            sendBroadcast(Intent("action_page_equalizer_toggle").apply {
                putExtra("action_equalizer_toggle_value", eqEnabled)
            })
        }
        EqualizerNotification.createChannel()
        val notification = EqualizerNotification.buildNotification()
        // From Q on, the service declares the media playback foreground type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                100,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
            )
        } else {
            startForeground(
                100,
                notification,
            )
        }
        // Asks the system to recreate the service after it is killed. The new instance starts with
        // eqEnabled false, so it enables the effect again.
        return START_STICKY
    }

    companion object {

        /**
         * Only Short, Int, String and Boolean values become extras, with the smart cast picking
         * the matching putExtra overload. Values of any other type are silently dropped.
         */
        fun sendEqBroadcast(
            context: Context,
            eqAction: String,
            paramsMap: HashMap<String, Any>,
        ) {
            val intent = Intent().apply {
                action = eqAction
                if (paramsMap.isNotEmpty()) {
                    paramsMap.forEach { (t, u) ->
                        if (u is Short) {
                            putExtra(t, u)
                        } else if (u is Int) {
                            putExtra(t, u)
                        } else if (u is String) {
                            putExtra(t, u)
                        } else if (u is Boolean) {
                            putExtra(t, u)
                        }
                    }
                }
            }
            context.sendBroadcast(intent)
        }

        /**
         * 启动均衡器服务，Android O 及以上以前台服务方式启动
         * */
        fun startService(context: Context) {
            // On O and above, a service started with startForegroundService must call
            // startForeground soon after, which onStartCommand does. Any exception thrown while
            // starting is printed and swallowed, so callers get no failure signal.
            try {
                val controlIntent = Intent(context, EqService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(controlIntent)
                } else {
                    context.startService(controlIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
