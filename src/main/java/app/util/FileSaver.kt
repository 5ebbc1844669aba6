/*
 * Writes text to files by appending or overwriting, in the public Download folder, the app
 * directory or the log directory, with paths taken from StoragePaths. For Downloads, Android Q and
 * later go through MediaStore, reusing an existing entry with the same display name or inserting a
 * new one; older versions write through the File API. Each method returns a path built from the
 * directory plus the file name. appendToDownloads and saveToFile return an empty string on
 * failure, while the others return the path regardless.
 */
package app.util

import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.bluetooth.assistant.BlueToothApplication
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * 文件保存工具：封装 Android Q 及以上 / 旧版本的文件写入逻辑。
 */
object FileSaver {

    /**
     * 将文本追加到下载目录下的指定文件名。Android Q 及以上走
     * MediaStore，旧版本走 File API。返回最终文件路径。
     *
     * 失败时返回空字符串。
     */
    fun appendToDownloads(content: String, fileName: String): String {
        // The returned path is built this way on both branches, even when MediaStore does the
        // writing.
        var path: String = StoragePaths.getDownloadDir() + fileName
        var outputStream: OutputStream? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = BlueToothApplication.instance.contentResolver
                // Download 集合 URI（外部存储公共目录）
                val downloadCollection = MediaStore.Downloads.getContentUri("external")
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, StoragePaths.getRelativePath())
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                }
                // Looks for an existing Downloads row whose display name matches, so repeated
                // calls append to the same entry.
                var targetUri = resolver.query(
                    MediaStore.Downloads.getContentUri("external"),
                    arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME, MediaStore.Downloads.DATA),
                    MediaStore.Downloads.DISPLAY_NAME + " = ?",
                    arrayOf(fileName),
                    null
                )?.let { cursor ->
                    var result: Uri? = null
                    if (cursor.moveToNext()) {
                        val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Downloads._ID))
                        result = ContentUris.withAppendedId(MediaStore.Downloads.getContentUri("external"), id)
                    }
                    cursor.close()
                    result
                }
                if (targetUri == null) {
                    // When there is no match, a new row is created under the relative path with
                    // the given display name.
                    targetUri = resolver.insert(downloadCollection, values)
                }
                // Mode "wa" opens the entry for writing in append mode, which keeps the earlier
                // content.
                targetUri?.let { outputStream = resolver.openOutputStream(it, "wa") }
            } else {
                val folder = File(StoragePaths.getDownloadDir())
                if (!folder.exists()) folder.mkdirs()
                if (!File(path).exists()) File(path).createNewFile()
                outputStream = FileOutputStream(path, true)
            }

            outputStream?.write(content.toByteArray())
            outputStream?.flush()
            outputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure turns the result into an empty string, which callers can check for.
            path = ""
        } finally {
            try {
                outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return path
    }

    /**
     * 将文本追加写入 `StoragePaths.getAppDir()` 下的指定文件，返回文件路径。
     */
    fun appendToAppDir(content: String, fileName: String): String {
        var path: String = StoragePaths.getAppDir() + fileName
        try {
            val folder = File(StoragePaths.getAppDir())
            if (!folder.exists()) folder.mkdirs()
            // FileOutputStream in append mode then adds to the end of the file. The path is
            // returned even when the write failed.
            if (!File(path).exists()) File(path).createNewFile()
            // 以追加模式打开输出流：文件已存在时不会覆盖原内容。
            FileOutputStream(path, true).use {
                it.write(content.toByteArray())
                it.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * 将一行日志追加写入 `StoragePaths.getLogDir()` 下的会话日志文件，返回文件路径。
     */
    fun appendText(content: String, fileName: String): String {
        val path: String = StoragePaths.getLogDir() + fileName
        try {
            // mkdirs does nothing when the folder already exists, and FileOutputStream creates the
            // file if it is missing.
            File(StoragePaths.getLogDir()).mkdirs()
            FileOutputStream(path, true).use { it.write(content.toByteArray()) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * 将文本写入 `StoragePaths.getAppDir()` 下的新文件（同名文件被覆盖），返回文件路径；失败时返回空字符串。
     */
    fun saveToFile(content: String, fileName: String): String {
        val path: String = StoragePaths.getAppDir() + fileName
        return try {
            File(StoragePaths.getAppDir()).mkdirs()
            // With the append flag set to false, an existing file is truncated before writing.
            FileOutputStream(path, false).use { it.write(content.toByteArray()) }
            path
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
