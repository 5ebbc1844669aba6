/*
 * Checks MainActivity's start-up dialogs against a LocalServer that serves a copy of the shipped
 * data, written into the rule's folder with one changed versionCode. A version one above the app's
 * must raise the update dialog. An equal version leaves the update dialog away, so the rate
 * prompt's counter decides.
 */
package app.network

import app.network.ServerTestSupport.waitFor
import app.util.AppUtils
import app.util.PrefsStore
import app.viewmodel.AdConfigViewModel
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** MainActivity's update check and rate-us prompt against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UpdateAndRateTest {
    @get:Rule
    val appRule = AppRule()

    @Test
    fun newerServerVersionShowsTheUpdateDialog() {
        // One above the installed version, so the server's version is newer.
        val data = ServerTestSupport.dataWithVersion(appRule.folder.root, AppUtils.getVersionCode() + 1)
        appRule.startServer(dataFile = data)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.updateDialog.isShowing }

        // The served version is stored under app_update_version.
        assertEquals(AppUtils.getVersionCode() + 1, PrefsStore.getInt("app_update_version"))
        // The rate prompt does not show together with the update dialog.
        assertFalse(main.exitDialog.isShowing)
    }

    @Test
    fun rateDialogShowsWhenTheCounterReachesShowEvaluate() {
        val data = ServerTestSupport.dataWithVersion(appRule.folder.root, AppUtils.getVersionCode())
        appRule.startServer(dataFile = data)
        var loaded = false
        // Loaded first, so the served showEvaluate is in the ad config before MainActivity checks
        // it.
        AdConfigViewModel().fetchAdConfig { loaded = it }
        waitFor { loaded }
        // The served showEvaluate is 3; this is the third check.
        PrefsStore.putInt("evaluate", 3)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The counter moving from 3 to 4 shows the check ran.
        waitFor { PrefsStore.getInt("evaluate") == 4 }

        assertTrue(main.exitDialog.isShowing)
        assertFalse(main.updateDialog.isShowing)
    }
}
