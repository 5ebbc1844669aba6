/*
 * Copies plain text to the system clipboard, using a ClipboardManager looked up once from the
 * application context when the object is first used.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bluetooth.assistant.BlueToothApplication

object ClipboardHelper {
    private val clipboardManager: ClipboardManager =
        BlueToothApplication.Companion.instance.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager

    fun copyText(text: String?) {
        val clipData = ClipData.newPlainText("text", text)
        clipboardManager.setPrimaryClip(clipData)
    }
}
