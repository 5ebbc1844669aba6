/*
 * Turns touches on a workspace button into device writes. On touch-down it stops any running
 * timer, selects the view and sends the button's command once. If the widget is scheduled, it then
 * restarts the timer with the widget's interval. On release or cancel it stops the timer and sends
 * the release command, if one is set.
 */
package com.bluetooth.assistant.activity

import android.view.MotionEvent
import android.view.View
import app.res.RewardResourceIds
import app.util.ResourceHelper
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.formatHexString
import com.bluetooth.assistant.data.removeBlank
import hex.HexUtils

class ButtonTouchListener(
    private val activity: UiComponentActivity,
    private val view: View,
    private val info: WidgetInfo
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // While actions are blocked, the event is still consumed but nothing is sent.
        if (!activity.isActionBlocked(ResourceHelper.getStringRes(RewardResourceIds.actionBlockedTip))
        ) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Stopping first keeps a timer from an earlier press from running alongside the
                // new one.
                activity.deviceDriverOf.stopTimer()
                activity.setSelectedView(view)
                activity.deviceDriverOf.writeData(info.buttonCommand.formatHexString(),
                    HexUtils.hexStringToBytes(info.buttonCommand.removeBlank()))
                if (info.schedule) {
                    activity.deviceDriverOf.restartTimer(info.intervalTime.toLong())
                }
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                activity.deviceDriverOf.stopTimer()
                if (info.buttonUpCommand.isNotEmpty()) {
                    activity.deviceDriverOf.writeData(info.buttonUpCommand.formatHexString(),
                        HexUtils.hexStringToBytes(info.buttonUpCommand.removeBlank()))
                }
            }
        }
        // Returning true consumes the gesture, so UP and CANCEL reach this listener after DOWN.
        return true
    }
}
