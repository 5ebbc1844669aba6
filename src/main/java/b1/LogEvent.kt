package b1

import com.bluetooth.assistant.data.LogInfo
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * A batch of session log entries, posted on LiveEventBus by the device screen and shown by the
 * send screen's log panel.
 */
class LogEvent(val logs: ArrayList<LogInfo>) : LiveEvent
