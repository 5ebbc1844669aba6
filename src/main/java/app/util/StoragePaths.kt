package app.util

import android.os.Environment
import com.bluetooth.assistant.BlueToothApplication
import java.io.File

/**
 * The folders the app writes to. Every folder path ends with the separator, so callers append a
 * file name to it.
 */
object StoragePaths {
    /** The folder under Download that holds the exported files. */
    private const val APP_FOLDER = "BluetoothToolbox"

    private val context get() = BlueToothApplication.instance

    /** Cache of downloaded ad images. */
    fun cacheDir(): String = context.cacheDir.absolutePath + File.separator

    /** Download/BluetoothToolbox, written through the File API below Android Q. */
    fun getDownloadDir(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
            File.separator + APP_FOLDER + File.separator

    /** The same folder as a MediaStore RELATIVE_PATH (Android Q and later). */
    fun getRelativePath(): String = Environment.DIRECTORY_DOWNLOADS + File.separator + APP_FOLDER + File.separator

    /** The app's own files folder on external storage, else its internal files folder. */
    fun getAppDir(): String =
        (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath + File.separator

    /** The session logs of the device screens. */
    fun getLogDir(): String = getAppDir() + "log" + File.separator

    /** A new session log file name, unique per start of a device screen. */
    fun newLogFileName(): String = "log_" + System.currentTimeMillis() + ".txt"
}
