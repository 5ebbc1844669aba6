/*
 * Runs the equalizer screen, and the service its switch starts, on the audio-effect shadows that
 * AudioTestSupport sets up with a narrowed band range. One test opens the screen from the
 * Discovery tab, picks a preset, saves it under a name, restarts the screen to find it restored,
 * then deletes it through the long-press dialog and waits for its database row to go. The other
 * seeds stored style values, flips the switch, builds the started service by hand, checks band,
 * bass and reverb on the shadows, then toggles the equalizer twice through the notification's
 * broadcast. The effects are released after each test.
 */
package com.bluetooth.assistant.audio

import android.Manifest
import android.app.Service
import android.content.Intent
import android.view.View
import app.home.HomeFragment2
import app.res.Drawables
import app.util.AudioEffectHelper
import app.util.EqualizerNotification
import app.util.PreferenceHelper
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.EqualizerActivity
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.adapters.EqLevelAdapter
import com.bluetooth.assistant.audio.AudioTestSupport.equalizer
import com.bluetooth.assistant.database.BlueToothDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The equalizer screen on the audio-effect shadows. Preset 9 is (1000, 800, 200, 0, 0) mB for
 * a 3000 mB span; the shadow equalizer spans 2400 mB, so the bands must come out at 0.8 of that.
 */
@RunWith(RobolectricTestRunner::class)
class EqualizerTest {
    @get:Rule
    val appRule = AppRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The running service must post a foreground notification, which the second test asserts,
        // so the permission is granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AudioTestSupport.initEffects()
    }

    @After
    fun tearDown() = AudioEffectHelper.release()

    /** The equalizer card of the Discovery tab, or (intent null) a fresh start of the screen. */
    private fun open(intent: Intent? = null): EqualizerActivity {
        val activity = Robolectric.buildActivity(EqualizerActivity::class.java, intent).setup().get()
        // Presets arrive after setup, so the list is polled until it is no longer empty before any
        // test selects from it.
        waitFor { activity.presetManager.getItems().isNotEmpty() }
        return activity
    }

    /**
     * Band levels come from the band list adapter's data as whole numbers, in the list's order.
     */
    private fun levels(activity: EqualizerActivity) =
        (activity.binding.bandList.adapter as EqLevelAdapter).data.map { it.current.toInt() }

    @Test
    fun chosenPresetScalesBandsAndSavedPresetSurvivesRestartUntilDeleted() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val discovery = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().single()
        discovery.requireView().findViewById<View>(R.id.card_three)!!.performClick()
        val activity = open(shadowOf(main).nextStartedActivity)
        // Selecting "90" applies the class comment's preset scaled by 0.8: 1000 becomes 800, 800
        // becomes 640, 200 becomes 160, and the zeros stay 0; the choice is also stored as
        // equalizer_type_id.
        activity.presetManager.selectByTypeAndId("90")
        assertEquals(listOf(800, 640, 160, 0, 0), levels(activity))
        assertEquals("90", PreferenceHelper.getString("equalizer_type_id"))

        // Save opens the input dialog; the name is typed in and the dialog's right button
        // confirms, and user-saved presets show up as type 0 items.
        activity.binding.saveButton.performClick()
        activity.inputDialog.setInputText("Mine")
        ShadowDialog.getLatestDialog().findViewById<View>(Drawables.tvRight)!!.performClick()
        waitFor { activity.presetManager.getItems().any { it.type == 0 && it.text == "Mine" } }

        // A start with no intent must restore the saved preset as the selection, levels included.
        val restarted = open()
        val saved = restarted.presetManager.getItems().first { it.type == 0 && it.text == "Mine" }
        // The saved preset is the selection again and keeps the levels it was saved with.
        assertEquals(listOf(800, 640, 160, 0, 0), levels(restarted))
        assertEquals(800, saved.band0.toInt())

        // A long press opens a confirm dialog whose right button deletes; query() is a suspend
        // call, so runBlocking runs it inside each poll until the id is gone.
        restarted.presetManager.getOnItemLongClickListener()!!.invoke(saved)
        ShadowDialog.getLatestDialog().findViewById<View>(Drawables.rightButton)!!.performClick()
        waitFor { runBlocking { BlueToothDatabase.getInstance().getEqItemInfoDao().query() }.none { it.id == saved.id } }
        assertFalse(restarted.presetManager.getItems().contains(saved))
    }

    @Test
    fun switchStartsServiceThatAppliesStoredStyleAndNotificationToggleTurnsItOff() {
        // Seeded style: preset "90" gives band 0 at 800 and band 1 at 640, bass value 40 shows up
        // as a rounded strength of 400, and reverb value 50 maps to preset 3.
        PreferenceHelper.putString("equalizer_type_id", "90")
        PreferenceHelper.putInt("eq_bass_boot_value", 40)
        PreferenceHelper.putInt("eq_preset_value", 50)
        val activity = open()

        activity.binding.eqSwitch.isChecked = true
        // The switch only asks for the service, so the recorded intent names its class, and the
        // service is created and started by hand with that intent.
        val intent = shadowOf(app).nextStartedService
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(intent.component!!.className) as Class<Service>
        val controller = Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1)

        waitFor { equalizer.getBandLevel(0).toInt() == 800 }
        assertEquals(640, equalizer.getBandLevel(1).toInt())
        assertEquals(400, AudioTestSupport.bassBoost.roundedStrength.toInt())
        // 50 % of the reverb arc is preset 3 of 0..6
        assertEquals(3, AudioTestSupport.presetReverb.preset.toInt())
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)
        assertTrue(PreferenceHelper.getBoolean("eq_toggle", false))

        // a preset chosen on the screen reaches the running equalizer (its bars move in whole dB)
        activity.presetManager.selectByTypeAndId("20")
        // The band list is laid out so its bars bind; the poll then steps every 50 ms until preset
        // "20" sets band 0 to 200 and band 1 to 0.
        val bands = activity.binding.bandList
        bands.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        bands.layout(0, 0, 1080, 800)
        waitFor(step = java.time.Duration.ofMillis(50)) { equalizer.getBandLevel(0).toInt() == 200 }
        assertEquals(0, equalizer.getBandLevel(1).toInt())

        // The notification's toggle button sends this broadcast.
        EqualizerNotification.createActionIntent(app, "action_equalizer_toggle").send()
        waitFor { !AudioEffectHelper.isEqualizerEnabled() }
        assertFalse(PreferenceHelper.getBoolean("eq_toggle", true))
        assertFalse(activity.binding.eqSwitch.isChecked)
        // and pressed again turns it back on
        EqualizerNotification.createActionIntent(app, "action_equalizer_toggle").send()
        waitFor { AudioEffectHelper.isEqualizerEnabled() }
        assertTrue(PreferenceHelper.getBoolean("eq_toggle", false))
        assertTrue(activity.binding.eqSwitch.isChecked)
        controller.destroy()
    }
}
