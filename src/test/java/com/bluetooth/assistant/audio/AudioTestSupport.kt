package com.bluetooth.assistant.audio

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import app.util.AudioEffectHelper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The audio-effect shadows as the device's sound system. */
object AudioTestSupport {

    /** The app's effects (on the shadows) that AudioEffectHelper holds. */
    val equalizer: Equalizer get() = ReflectionHelpers.getField(AudioEffectHelper, "equalizer")
    val bassBoost: BassBoost get() = ReflectionHelpers.getField(AudioEffectHelper, "bassBoost")
    val presetReverb: PresetReverb get() = ReflectionHelpers.getField(AudioEffectHelper, "presetReverb")

    /**
     * Builds the app's effects on the shadows and gives the equalizer a band range of
     * -1200..1200 mB (the shadow's 5 bands), narrower than the 3000 mB span the presets are
     * written for.
     */
    fun initEffects() {
        AudioEffectHelper.release()
        AudioEffectHelper.init()
        val range = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
            .putShort((-1200).toShort()).putShort(1200.toShort()).array()
        // Equalizer.PARAM_LEVEL_RANGE = 1
        ReflectionHelpers.callInstanceMethod<Int>(equalizer, "setParameter",
            ClassParameter.from(Int::class.javaPrimitiveType, 1),
            ClassParameter.from(ByteArray::class.java, range))
        // The shadow answers unset parameters with 4 bytes, too long for a band level, so each
        // band starts flat.
        for (band in 0 until equalizer.numberOfBands) equalizer.setBandLevel(band.toShort(), 0)
    }
}
