/*
 * Fetches ad images in the background and reports their pixel size back to registered listeners.
 * startDownload hands the work to a six-thread pool; downloadAd blocks on Glide's download, copies
 * the file into the cache directory and reads its bounds, then posts the outcome to the main
 * looper. deliverAd and deliverAdFailure look up the listener by tag only when the post runs. A
 * listener must therefore be registered by then, or the result is dropped. unregisterCallback
 * stops further deliveries for that tag.
 */
package app.util

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.data.CustomerAdModel
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AdImageLoader {
    private val downloadExecutor: ExecutorService = Executors.newFixedThreadPool(6)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val callbacks = HashMap<String, ImageSizeCallback>()

    // Downloads the ad image, copies it into the cache directory and reports its size on the main thread
    private fun downloadAd(original: CustomerAdModel.AdModel, tag: String) {
        // The code writes results only onto this clone, never onto the model passed in, so the
        // caller's model keeps its remote imagePath.
        val copy = original.clone()
        try {
            // get() blocks this pool thread until Glide has the file. Any failure here, in copying
            // or in sizing lands in the catch and becomes a delivery with width and height of 0.
            val source = Glide.with(BlueToothApplication.instance).downloadOnly()
                .load(original.imagePath).submit()
                .get() as File
            val path = cacheImageFile(source, original.fileName)
            val size = readImageSize(path)
            mainHandler.post { deliverAd(copy, size, path, tag) }
        } catch (e: Exception) {
            e.printStackTrace()
            mainHandler.post { deliverAdFailure(copy, tag) }
        }
    }

    private fun deliverAd(targetAdModel: CustomerAdModel.AdModel, size: IntArray, path: String, tag: String) {
        // A non-positive dimension means the bounds decode failed, so the listener gets an empty
        // imagePath along with the raw size.
        targetAdModel.imagePath = if (size[0] > 0 && size[1] > 0) path else ""
        val callback = callbacks[tag]
        callback?.onImageSized(targetAdModel, size[0], size[1])
    }

    private fun deliverAdFailure(targetAdModel: CustomerAdModel.AdModel, tag: String) {
        targetAdModel.imagePath = ""
        val callback = callbacks[tag]
        callback?.onImageSized(targetAdModel, 0, 0)
    }

    fun startDownload(tag: String, adModel: CustomerAdModel.AdModel) {
        downloadExecutor.submit { downloadAd(adModel, tag) }
    }

    /**
     * Decodes only the header via inJustDecodeBounds, so no pixel memory is allocated. It returns
     * [width, height], which stay 0 if decoding throws.
     */
    fun readImageSize(path: String?): IntArray {
        var width = 0
        var height = 0
        try {
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, opts)
            width = opts.outWidth
            height = opts.outHeight
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return intArrayOf(width, height)
    }

    @Throws(IOException::class)
    private fun cacheImageFile(file: File?, cacheName: String?): String {
        val cacheDir = File(StoragePaths.cacheDir())
        val target = File(cacheDir, cacheName)
        val cacheRoot = cacheDir.canonicalPath
        val targetPath = target.canonicalPath
        // Rejects names that resolve outside the cache directory, such as one containing ../, by
        // comparing canonical paths. downloadAd catches the IOException and turns it into a
        // failure delivery.
        if (!targetPath.startsWith(cacheRoot + File.separator)) {
            throw IOException("Invalid cache file name: $cacheName")
        }
        FileOutputStream(target).use { outputStream ->
            FileInputStream(file).use { inputStream ->
                val buffer = ByteArray(1024)
                // Copies in 1 KB chunks until read reports the end of the stream.
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read <= 0) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
            }
        }
        return target.absolutePath
    }

    /**
     * Replaces any listener already held for the same tag.
     */
    fun registerCallback(tag: String, downloadCallback: ImageSizeCallback) {
        callbacks[tag] = downloadCallback
    }

    fun unregisterCallback(tag: String) {
        callbacks.remove(tag)
    }

    fun interface ImageSizeCallback {
        fun onImageSized(adModel: CustomerAdModel.AdModel, width: Int, height: Int)
    }
}
