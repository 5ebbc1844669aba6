/*
 * Holds the helpers the panel tests share. They insert and read panels through the app's DAO with
 * runBlocking, launch the panel activity with the extras it reads, and reach widget views and
 * dialogs. The dialog helpers act on ShadowDialog's latest dialog, so each must be called right
 * after the action that shows the intended dialog. openPanel returns only once the widget
 * container has a width.
 */
package com.bluetooth.assistant.widgets

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport.idle
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.UiComponentActivity
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.UiData
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Test side of the panel jobs: drives the screens the way a user does. */
object PanelTestSupport {

    fun panels(): List<UiData> = runBlocking { BlueToothDatabase.getDatabase().getUiDataDao().query() }

    /**
     * Throws NoSuchElementException if no stored panel has the id.
     */
    fun panel(id: Long): UiData = panels().first { it.id == id }

    /**
     * Orientation is fixed at 1 and the widgets are stored as JSON in uiConfigJson. The id the
     * insert returns is set on the object, so it can be passed on to openPanel and panel().
     */
    fun insertPanel(name: String, widgets: List<WidgetInfo> = emptyList()): UiData {
        val data = UiData()
        data.name = name
        data.orientation = 1
        data.uiConfigJson = com.bluetooth.assistant.data.GSON.toJson(ArrayList(widgets))
        data.id = runBlocking { BlueToothDatabase.getDatabase().getUiDataDao().insert(data) }
        return data
    }

    /**
     * commandMode goes into the checkCommandMode extra, and false opens edit mode in these tests.
     * The wait for a width matters because widgets are laid out from fractions of the container.
     */
    fun openPanel(uiData: UiData, commandMode: Boolean, device: com.bluetooth.assistant.database.StoreDevice? = null): UiComponentActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), UiComponentActivity::class.java)
        intent.putExtra("customerUiData", uiData)
        intent.putExtra("checkCommandMode", commandMode)
        device?.let { intent.putExtra("store_device", it) }
        val activity = Robolectric.buildActivity(UiComponentActivity::class.java, intent).setup().visible().get()
        waitFor { activity.binding.flUiContainer.width > 0 }
        idle()
        return activity
    }

    /**
     * Returns every direct child of the container, in child order; the tests treat each one as a
     * widget.
     */
    fun widgetViews(activity: UiComponentActivity): List<View> {
        val container = activity.binding.flUiContainer
        return (0 until container.childCount).map { container.getChildAt(it) }
    }

    /**
     * Searches depth-first, parent before children and starting with the view itself, so fields
     * come back in layout order, which fillEditor relies on.
     */
    fun <T : View> findAll(view: View, type: Class<T>): List<T> {
        val found = ArrayList<T>()
        if (type.isInstance(view)) found.add(type.cast(view)!!)
        if (view is ViewGroup) for (i in 0 until view.childCount) found.addAll(findAll(view.getChildAt(i), type))
        return found
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Picks a widget type in the panel's "add" picker (basic row), as a tap on its row does. */
    fun addWidget(activity: UiComponentActivity, type: Int) {
        activity.binding.llAdd.performClick()
        idle()
        val picker = latestDialog()
        val row = picker.findViewById<RecyclerView>(R.id.rv_basic)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = row.adapter as BaseQuickAdapter<app.widget.WidgetItem, *>
        val position = adapter.data.indexOfFirst { it.type == type }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, row, position)
        idle()
    }

    /** Fills the open widget editor's text fields in order and confirms it. */
    fun fillEditor(vararg texts: String) {
        val editor = latestDialog()
        val fields = findAll(editor.window!!.decorView, EditText::class.java)
        // More texts than fields throws IndexOutOfBoundsException, and fewer leaves the remaining
        // fields unchanged.
        texts.forEachIndexed { index, text -> fields[index].setText(text) }
        editor.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
    }
}
