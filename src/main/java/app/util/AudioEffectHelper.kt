/*
 * Wraps one Equalizer, one BassBoost and one PresetReverb, all attached to audio session 0,
 * together with the music-stream volume of the system AudioManager, in a process-wide singleton.
 * init creates and enables the three effects once, and the enabled flag guards it. release tears
 * the effects down and clears the flag. disableEffects clears the flag and calls init, so the
 * effects are rebuilt. The setters write straight into the live effects, and when one throws they
 * rebuild all three through disableEffects. getBandLevels reads the equalizer's real band layout
 * and remembers its band count, or falls back to a fixed five-band layout, while getPresets builds
 * the selectable preset list with a user-saved custom entry first.
 */
package app.util

import android.content.Context
import android.media.AudioManager
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.util.Log
import res.AppResources
import app.res.RewardResourceIds
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.data.EqItemInfo
import com.bluetooth.assistant.data.EqLevelInfo
import com.bluetooth.assistant.data.GSON

object AudioEffectHelper {

    /**
     * These stay null until init succeeds and become null again after release. Every caller uses
     * safe calls, so a missing effect turns the setters into no-ops.
     */
    private var equalizer: Equalizer? = null
    private var bassBoost: BassBoost? = null
    private var presetReverb: PresetReverb? = null

    /**
     * This is null if the service lookup does not yield an AudioManager. Volume reads then fall
     * back to 100, and setVolume does nothing.
     */
    private val audioManager =
        BlueToothApplication.appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * It starts at 5 and is overwritten with the equalizer's numberOfBands on each getBandLevels
     * call that reaches the equalizer, so the fallback layout later uses the last real count.
     */
    var bandCount: Short = 5
        private set
    /**
     * This is computed on first access and never refreshed, and it is 100 when no AudioManager is
     * available. Every percent conversion divides or multiplies by it.
     */
    val maxVolume by lazy { queryMaxVolume() }

    /**
     * It stops init from recreating the effects, and it becomes true only after all three effects
     * were built without an exception.
     */
    private var enabled = false

    private fun queryMaxVolume(): Int{
        return if (audioManager != null) {
            audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 100
        } else {
            100
        }
    }

    /**
     * Each effect is disabled before it is released. An exception stops the sequence, so later
     * effects may stay assigned, but the flag is still cleared so the next init rebuilds them.
     */
    fun release() {
        try {
            equalizer?.enabled = false
            equalizer?.release()

            bassBoost?.enabled = false
            bassBoost?.release()

            presetReverb?.enabled = false
            presetReverb?.release()

            equalizer = null
            bassBoost = null
            presetReverb = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        enabled = false
    }

    /**
     * It does nothing while the flag is set. Otherwise it releases leftovers from an earlier run,
     * then builds the three effects with priority Int.MAX_VALUE on audio session 0, which Android
     * treats as the global output mix.
     */
    fun init() {
        if (enabled) {
            return
        }

        try {
            equalizer?.release()
            bassBoost?.release()
            presetReverb?.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // If a constructor throws, the effects created before it stay assigned and enabled while
        // the flag stays false, so the next init releases and recreates them.
        try {
            equalizer = Equalizer(Int.MAX_VALUE, 0).apply {
                enabled = true
            }
            bassBoost = BassBoost(Int.MAX_VALUE, 0).apply {
                enabled = true
            }
            presetReverb = PresetReverb(Int.MAX_VALUE, 0).apply {
                enabled = true
            }

            enabled = true
        } catch (e: Throwable) {
            e.printStackTrace()
            enabled = false
        }
    }

    /**
     * The list always starts with the custom entry of type 1, followed by the fixed presets 2 to
     * 17. Type 18 is placed right after 13 and carries the same five values.
     */
    fun getPresets(): ArrayList<EqItemInfo> {
        val list = arrayListOf<EqItemInfo>()
        // This preference holds the custom preset as JSON. An empty value and JSON that fails to
        // parse both yield a custom entry whose five values are 0.
        val customerValue = PreferenceHelper.getString("equalizer_customer_value", "")
        if (customerValue.isEmpty()) {
            list.add(
                EqItemInfo.generatePresetEffect(
                    1,
                    ResourceHelper.getStringRes(RewardResourceIds.eqPresetCustomName),
                    AppResources.Ids.eqPresetCustomIcon,
                    0, 0, 0, 0, 0
                )
            )
        } else {
            try {
                val custom = GSON.toObject(customerValue, EqItemInfo::class.java)
                // The stored name is replaced, so the custom entry always shows the current
                // localized label.
                custom.text = ResourceHelper.getStringRes(RewardResourceIds.eqPresetCustomName)
                list.add(custom)
            } catch (e: Exception) {
                list.add(
                    EqItemInfo.generatePresetEffect(
                        1,
                        ResourceHelper.getStringRes(RewardResourceIds.eqPresetCustomName),
                        AppResources.Ids.eqPresetCustomIcon,
                        0, 0, 0, 0, 0
                    )
                )
            }
        }

        list.add(
            EqItemInfo.generatePresetEffect(
                2,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset2Name),
                AppResources.Ids.eqPreset2Icon,
                300, 0, 0, 0, 300
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                3,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset3Name),
                AppResources.Ids.eqPreset3Icon,
                500, 300, -200, 400, 400
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                4,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset4Name),
                AppResources.Ids.eqPreset4Icon,
                600, 0, 200, -200, 100
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                5,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset5Name),
                AppResources.Ids.eqPreset5Icon,
                400, 100, 900, 300, 0
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                6,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset6Name),
                AppResources.Ids.eqPreset6Icon,
                400, 200, -200, 200, 500
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                7,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset7Name),
                AppResources.Ids.eqPreset7Icon,
                -100, 200, 500, 100, -200
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                8,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset8Name),
                AppResources.Ids.eqPreset8Icon,
                500, 300, -100, 300, 500
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                9,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset9Name),
                AppResources.Ids.eqPreset9Icon,
                1000, 800, 200, 0, 0
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                10,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset10Name),
                AppResources.Ids.eqPreset10Icon,
                0, 0, 200, 600, 800
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                11,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset11Name),
                AppResources.Ids.eqPreset11Icon,
                -500, -400, 400, 300, -300
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                12,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset12Name),
                AppResources.Ids.eqPreset12Icon,
                700, 600, -200, 400, -200
            )
        )

        list.add(
            EqItemInfo.generatePresetEffect(
                13,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset13Name),
                AppResources.Ids.eqPreset13Icon,
                -300, 0, 400, -200, 300
            )
        )
        // Its own type, so its typeAndId differs from preset 13's.
        list.add(
            EqItemInfo.generatePresetEffect(
                18,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset13AltName),
                AppResources.Ids.eqPreset13AltIcon,
                -300, 0, 400, -200, 300
            )
        )

        list.add(
            EqItemInfo.generatePresetEffect(
                14,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset14Name),
                AppResources.Ids.eqPreset14Icon,
                200, 0, -100, 0, 200
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                15,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset15Name),
                AppResources.Ids.eqPreset15Icon,
                600, 0, 300, 0, -800
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                16,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset16Name),
                AppResources.Ids.eqPreset16Icon,
                700, 300, 0, 400, 400
            )
        )
        list.add(
            EqItemInfo.generatePresetEffect(
                17,
                ResourceHelper.getStringRes(RewardResourceIds.eqPreset17Name),
                AppResources.Ids.eqPreset17Icon,
                700, 0, 0, 0, 700
            )
        )
        return list
    }

    fun getVolumePercent(): Int {
        // It scales the raw stream index to 0..100 with float math and truncation. For example,
        // index 7 of max 15 gives 700 / 15 = 46.67, returned as 46. Without an AudioManager it
        // yields 100 * 100 / 100 = 100.
        return ((audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 100) * 100f / maxVolume).toInt()
    }

    /**
     * It returns one entry per equalizer band with its center frequency, level range and current
     * level. When there is no equalizer, or when reading it throws before any entry is added, it
     * returns a default flat layout instead.
     */
    fun getBandLevels(): ArrayList<EqLevelInfo> {
        val list = arrayListOf<EqLevelInfo>()
        try {
            equalizer?.let {
                bandCount = it.numberOfBands
                // bandLevelRange holds the minimum and maximum in millibels, and a missing entry
                // falls back to -1500 or 1500.
                val range = it.bandLevelRange
                for (index in 0 until bandCount) {
                    val band = index.toShort()
                    list.add(
                        EqLevelInfo(
                            band,
                            it.getCenterFreq(band),
                            range.getOrElse(0) { -1500 }.toInt(),
                            range.getOrElse(1) { 1500 }.toInt(),
                            it.getBandLevel(band)
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("AudioEffectHelper", "ERROR")
            e.printStackTrace()
        }

        // This is also reached when the loop threw partway. Only a fully empty list is replaced,
        // so a partial list is returned as it is.
        if (list.isEmpty()) {
            // 初始默认值
            for (index in 0 until bandCount) {
                // The frequencies use getCenterFreq's milliHertz units, so index 0 is 60 Hz. Bands
                // past index 4 reuse 60000, and every default band spans -1500 to 1500 at level 0.
                val freq = when (index) {
                    0 -> 60000
                    1 -> 230000
                    2 -> 910000
                    3 -> 3600000
                    4 -> 14000000
                    else -> 60000
                }
                list.add(EqLevelInfo(index.toShort(), freq, -1500, 1500, 0))
            }
        }

        return list
    }

    /**
     * This reports the helper's own flag, which can be false while an equalizer still exists, for
     * example after a partly failed init. isEqualizerEnabled asks the effect itself instead.
     */
    val isActive: Boolean get() = enabled

    /**
     * It returns false when no equalizer exists or when reading its state throws.
     */
    fun isEqualizerEnabled(): Boolean {
        return try {
            equalizer?.enabled ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun clearState() {
    }

    /**
     * Clearing the flag first is what lets init run again. init then releases the current effects
     * and creates fresh ones, which come back enabled with default settings.
     */
    fun disableEffects() {
        enabled = false
        init()
    }

    /**
     * On failure the effects are rebuilt, and the requested level is not applied again.
     */
    fun setBandLevel(band: Short, level: Short) {
        try {
            equalizer?.setBandLevel(band, level)
        } catch (e: Exception) {
            disableEffects()
            e.printStackTrace()
        }

    }

    /**
     * It applies the same on/off state to all three effects. If one throws, the effects before it
     * keep the change, and then all three are rebuilt enabled.
     */
    fun setEnabled2(b: Boolean) {
        try {
            equalizer?.enabled = b
            bassBoost?.enabled = b
            presetReverb?.enabled = b
        } catch (e: Exception) {
            disableEffects()
            e.printStackTrace()
        }

    }

    /**
     * It sets the reverb's preset number, and a throw rebuilds all three effects.
     */
    fun setPreset(preset: Short) {
        try {
            presetReverb?.preset = preset
        } catch (e: Exception) {
            disableEffects()
            e.printStackTrace()
        }

    }

    /**
     * BassBoost strength runs from 0 to 1000, and any exception rebuilds all three effects.
     */
    fun setStrength(strength: Short) {
        try {
            bassBoost?.setStrength(strength)
        } catch (e: Exception) {
            disableEffects()
            e.printStackTrace()
        }
    }

    /**
     * It takes a raw stream index, not a percent, so convert with percentToVolume first.
     * FLAG_PLAY_SOUND makes the system play its volume-change sound.
     */
    fun setVolume(volume: Int) {
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND)
    }

    /**
     * Both conversions truncate, so round trips can drift. With a max of 15, 50 percent gives 7,
     * and volumeToPercent(7) gives 46.
     */
    fun percentToVolume(percent: Int): Int {
        return (percent / 100f * maxVolume).toInt()
    }

    fun volumeToPercent(volume: Int): Int {
        return (volume * 100f / maxVolume).toInt()
    }
}
