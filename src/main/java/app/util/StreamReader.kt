/*
 * Reads a whole file into a string. On Android Q and later it uses the ContentResolver with the
 * URI; before that it uses a plain FileInputStream on the path.
 */
package app.util

import android.net.Uri
import android.os.Build
import com.bluetooth.assistant.BlueToothApplication
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream

/**
 * 通用的流读取工具。
 */
object StreamReader {

    /**
     * 从文件路径打开一个只读的 `InputStream`。
     */
    fun openFileStream(filePath: String): InputStream = FileInputStream(filePath)

    /**
     * 根据 URI 读取并返回其文本内容。读取失败返回空字符串。
     *
     * 内部会做阻塞 IO。
     */
    fun readTextContent(uri: Uri, filePath: String): String {
        var content = ""
        try {
            // 统一用 InputStream 读取，适配所有安卓版本
            val inputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android Q 及以上必须用 ContentResolver 安全读取
                BlueToothApplication.instance.contentResolver.openInputStream(uri)
            } else {
                // Only one of uri and filePath is used, depending on the SDK version.
                openFileStream(filePath)
            }

            val outputStream = ByteArrayOutputStream()
            try {
                val buffer = ByteArray(1024)
                var len: Int
                do {
                    // A null stream reads as end of data, which gives an empty result.
                    len = inputStream?.read(buffer) ?: -1
                    if (len > 0) {
                        outputStream.write(buffer, 0, len)
                    }
                } while (len != -1)
                // Decodes with the platform default charset. If reading fails partway, content
                // stays empty rather than holding partial text.
                content = String(outputStream.toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // A failure to open the stream also returns an empty string.
            return ""
        }
        return content
    }
}
