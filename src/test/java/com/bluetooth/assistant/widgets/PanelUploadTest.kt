/*
 * Checks the upload of stored panels when a panel is opened. With a six-widget panel and a
 * two-widget panel stored, opening the small one leads to exactly one entry in the test server's
 * panels.json, for the six-widget panel. The small panel's uploaded flag stays false.
 */
package com.bluetooth.assistant.widgets

import app.network.ServerTestSupport
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.data.WidgetInfo
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Finished panels (six widgets or more) go to the server once, when a panel is opened. */
@RunWith(RobolectricTestRunner::class)
class PanelUploadTest {
    @get:Rule
    val appRule = AppRule()

    private fun widgets(count: Int) = (1..count).map { WidgetInfo().apply { type = 1; text = "T$it" } }

    @Test
    fun panelsWithSixWidgetsAreUploadedOnce() {
        val dataDir = appRule.folder.newFolder("server")
        appRule.startServer(dataDir)
        val finished = PanelTestSupport.insertPanel("Robot", widgets(6))
        val small = PanelTestSupport.insertPanel("Lamp", widgets(2))

        // The six-widget panel is never opened; opening the other panel is what triggers its
        // upload.
        PanelTestSupport.openPanel(small, true)
        TestSupport.waitFor { PanelTestSupport.panel(finished.id).uploaded }

        val uploaded = JsonParser.parseString(File(dataDir, "panels.json").readText()).asJsonArray
        assertEquals(1, uploaded.size())
        assertEquals("Robot", uploaded[0].asJsonObject.get("name").asString)
        // uiConfig holds the widget list as a JSON string, so it is parsed a second time.
        assertEquals(6, JsonParser.parseString(uploaded[0].asJsonObject.get("uiConfig").asString).asJsonArray.size())
        assertFalse(PanelTestSupport.panel(small.id).uploaded)
    }
}
