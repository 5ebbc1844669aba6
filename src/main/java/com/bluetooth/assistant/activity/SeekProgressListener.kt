/*
 * Connects a slider to a seek widget. While the value changes, it is shown in the widget's second
 * child text view. Only on commit is the command for that value sent to the device.
 */
package com.bluetooth.assistant.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.ProgressSlider
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.removeBlank
import hex.HexUtils

class SeekProgressListener(
    private val activity: UiComponentActivity,
    private val info: WidgetInfo,
    private val view: View
) : ProgressSlider.ProgressListener {

    override fun onStart() {}

    override fun onProgressChanged(progress: Int) {
        val group = view as ViewGroup
        // Child 1 must be a TextView; any other view there throws ClassCastException.
        val mainText = group.getChildAt(1) as TextView
        mainText.text = progress.toString()
    }

    override fun onProgressCommitted(progress: Int) {
        activity.deviceDriverOf.writeData(info.getSeekCommand(progress),
            HexUtils.hexStringToBytes(info.getSeekCommand(progress).removeBlank()))
    }
}
