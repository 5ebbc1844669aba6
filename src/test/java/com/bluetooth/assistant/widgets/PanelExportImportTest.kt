/*
 * Round-trips panel widgets through an exported file. The export's bytes are caught in one
 * in-memory stream registered on the shadow content resolver. They are then served back as the
 * input stream of a content URI, which a second panel imports and saves. A second test feeds the
 * import plain text and expects an empty panel and the widget_import_empty toast.
 */
package com.bluetooth.assistant.widgets

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.data.WidgetInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** A panel's widgets exported to a file and imported into another device's panel. */
@RunWith(RobolectricTestRunner::class)
class PanelExportImportTest {
    @get:Rule
    val appRule = AppRule()


    /**
     * Both commands get the same text, and the ori geometry matches the current geometry. Only the
     * left position differs between widgets, so their order and position can be told apart after
     * import.
     */
    private fun widget(type: Int, command: String, left: Float) = WidgetInfo().apply {
        this.type = type
        name = "W$type"
        buttonCommand = command
        openCommand = command
        leftPercent = left; topPercent = 0.2f; widthPercent = 0.2f; heightPercent = 0.1f
        oriLeftPercent = left; oriTopPercent = 0.2f; oriWidthPercent = 0.2f; oriHeightPercent = 0.1f
    }

    /**
     * Registers the bytes under a content URI, taps import, and answers the recorded picker
     * request with that URI as its data, as a user picking the file would.
     */
    private fun import(target: com.bluetooth.assistant.activity.UiComponentActivity, bytes: ByteArray) {
        val uri = Uri.parse("content://com.example.files/panel.bin")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        target.binding.llImport.performClick()
        val pick = shadowOf(target).nextStartedActivityForResult
        shadowOf(target).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun exportedPanelImportsIntoAnotherDevicesPanel() {
        val source = PanelTestSupport.openPanel(PanelTestSupport.insertPanel("Car",
            listOf(widget(2, "A1", 0.1f), widget(3, "0F", 0.6f))), false)
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val exported = ByteArrayOutputStream()
        // the shadow numbers the new Downloads entries from 1
        for (id in 1L..3L) {
            // All three ids write into the same stream, so the bytes land in exported whichever id
            // the export is given.
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.getContentUri("external"), id), exported)
        }
        source.binding.llExport.performClick()
        // The toast is taken as the sign that the export has finished writing.
        TestSupport.waitFor { exported.size() > 0 && ShadowToast.getTextOfLatestToast() != null }

        val targetPanel = PanelTestSupport.insertPanel("Boat")
        val target = PanelTestSupport.openPanel(targetPanel, false)
        import(target, exported.toByteArray())
        TestSupport.waitFor { PanelTestSupport.widgetViews(target).size == 2 }
        target.binding.llSave.performClick()
        // Saving finishes the activity, and the database is read only after that.
        TestSupport.waitFor { target.isFinishing }

        val widgets = PanelTestSupport.panel(targetPanel.id).widgetInfoList
        assertEquals(listOf(2, 3), widgets.map { it.type })
        assertEquals("A1", widgets[0].buttonCommand)
        assertEquals("0F", widgets[1].openCommand)
        // The 0.6 left fraction of the second widget must survive the round trip within 1e-4.
        assertEquals(0.6f, widgets[1].leftPercent, 1e-4f)
    }

    @Test
    fun fileThatDoesNotDecryptImportsNothing() {
        val target = PanelTestSupport.openPanel(PanelTestSupport.insertPanel("Boat"), false)
        import(target, "not a panel file".toByteArray())
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertTrue(PanelTestSupport.widgetViews(target).isEmpty())
        assertEquals(target.getString(R.string.widget_import_empty), ShadowToast.getTextOfLatestToast())
    }
}
