/*
 * Drives the panel's data-key screen end to end under Robolectric. A click on the panel starts the
 * key screen for a result, and the key screen is built from that intent. Keys are added and
 * renamed through its input dialog and deleted through a confirm dialog. Each step is checked
 * against the keys stored with the panel, and the result intent is then handed back to the panel.
 */
package com.bluetooth.assistant.widgets

import android.content.Intent
import android.view.View
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.activity.DataBindingActivity
import com.bluetooth.assistant.adapters.KeyAdapter
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.GSON
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The panel's data keys, opened from the panel: add, rename (no duplicates), delete. */
@RunWith(RobolectricTestRunner::class)
class DataKeyEditorTest {
    @get:Rule
    val appRule = AppRule()


    /**
     * Parses the stored dataStructureJson as a BindingKey and returns its key names in stored
     * order, so the asserts see what was persisted rather than what the list shows.
     */
    private fun keysOf(panelId: Long): List<String> =
        GSON.toObject(PanelTestSupport.panel(panelId).dataStructureJson, BindingKey::class.java).list.map { it.name }

    /**
     * Types into the activity's input dialog and taps tv_right on the newest dialog, so the input
     * dialog must be the last one shown when this is called.
     */
    private fun enter(activity: DataBindingActivity, text: String) {
        activity.inputDialog.setInputText(text)
        PanelTestSupport.latestDialog().findViewById<View>(R.id.tv_right)!!.performClick()
        TestSupport.idle()
    }

    @Test
    fun keysAreAddedRenamedWithoutDuplicatesAndDeleted() {
        val uiData = PanelTestSupport.insertPanel("Car")
        val panel = PanelTestSupport.openPanel(uiData, false)
        panel.binding.llDataKey.performClick()
        val next = shadowOf(panel).nextStartedActivityForResult
        assertEquals(700, next.requestCode)
        // Robolectric records started activities without launching them, so the key screen is
        // built here from the recorded intent.
        val keys = Robolectric.buildActivity(DataBindingActivity::class.java, next.intent).setup().get()

        for (name in listOf("speed", "temp")) {
            keys.binding.actionButton.performClick()
            enter(keys, name)
            // Each name must be stored before the next one is added, which fixes the order checked
            // below.
            TestSupport.waitFor { keysOf(uiData.id).contains(name) }
        }
        assertEquals(listOf("speed", "temp"), keysOf(uiData.id))

        // renaming "temp" to an existing name is refused
        val adapter = keys.binding.recyclerList.adapter as KeyAdapter
        // Position 1 is "temp", the second stored key.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, keys.binding.recyclerList, 1)
        enter(keys, "speed")
        assertEquals(keys.getString(R.string.widget_key_name_exists), ShadowToast.getTextOfLatestToast())
        // The refused rename leaves the keys as they were, so the same row is opened again for a
        // valid name.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, keys.binding.recyclerList, 1)
        enter(keys, "level")
        TestSupport.waitFor { keysOf(uiData.id) == listOf("speed", "level") }

        // delete "speed"; the panel gets the remaining keys back
        adapter.getOnItemLongClickListener()!!.onItemLongClick(adapter, keys.binding.recyclerList, 0)
        PanelTestSupport.latestDialog().findViewById<View>(R.id.right_button)!!.performClick()
        TestSupport.idle()
        TestSupport.waitFor { keysOf(uiData.id) == listOf("level") }
        keys.onBackPressed()
        val result = shadowOf(keys).resultIntent
        // The panel receives the key screen's result with the intent it started, as the system
        // would return it.
        shadowOf(panel).receiveResult(next.intent, android.app.Activity.RESULT_OK, result)
        assertEquals(listOf("level"), panel.uiDataOf.dataStructure.list.map { it.name })
    }
}
