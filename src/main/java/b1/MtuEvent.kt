package b1

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted on LiveEventBus when the MTU of a saved device is changed in its settings; the detail
 * screen observes it and asks the connection for that MTU.
 */
data class MtuEvent(val mtu: Int) : LiveEvent
