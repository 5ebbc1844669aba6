package k1

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands data received from the connected device to whoever listens (control-panel widgets).
 */
object ReceiveDispatcher {
    private val listeners = CopyOnWriteArrayList<(ByteArray) -> Unit>()

    fun addListener(listener: (ByteArray) -> Unit) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: (ByteArray) -> Unit) {
        listeners.remove(listener)
    }

    fun dispatch(data: ByteArray) {
        listeners.forEach { it(data) }
    }
}
