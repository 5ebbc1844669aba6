/*
 * Renders a View into a new ARGB_8888 bitmap over a solid background color, and saves bitmaps as
 * JPEG files under the app's external files directory. captureView forces a measure and layout at
 * the view's current size. It then copies the view's drawing cache onto the background or, when
 * there is no cache, draws the view straight onto the canvas. saveScreenshot writes the result and
 * returns its path.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.View.MeasureSpec
import app.res.Strings
import com.bluetooth.assistant.BlueToothApplication
import java.io.File
import java.io.FileOutputStream

object ScreenshotHelper {

    fun captureView(view: View): Bitmap {
        // 构建绘图缓存
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        // 测量View大小
        view.measure(
            MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(view.height, MeasureSpec.EXACTLY)
        )

        // 更新布局
        view.layout(
            view.x.toInt(),
            view.y.toInt(),
            view.x.toInt() + view.measuredWidth,
            view.y.toInt() + view.measuredHeight
        )

        // 创建位图
        val bitmap: Bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        // 填充背景色
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = ResourceHelper.getColorValue(Strings.screenshotBackground)
        // JPEG stores no alpha, so this fill decides how transparent areas look once the bitmap is
        // saved.
        canvas.drawRect(
            0f, 0f, view.measuredWidth.toFloat(), view.measuredHeight.toFloat(), paint
        )

        // 获取View的绘图缓存
        // Without a drawing cache (no hardware layer to read back) the view is drawn directly.
        val drawingCache = view.drawingCache ?: run {
            view.draw(canvas)
            view.isDrawingCacheEnabled = false
            return bitmap
        }

        // 在指定的对象位置绘制View的绘图缓存
        val cacheBitmap = Bitmap.createBitmap(
            drawingCache,
            0,
            0,
            view.measuredWidth,
            view.measuredHeight
        )
        canvas.drawBitmap(cacheBitmap, 0f, 0f, paint)

        // 禁用并销毁View的绘图缓存
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        cacheBitmap.recycle()

        return bitmap
    }

    /**
     * It returns the absolute path of the saved JPEG at quality 100, or the initial empty path
     * when any step throws.
     */
    fun saveScreenshot(bitmap: Bitmap): String {
        var filePath = ""
        try {
            val saveFile =
                BlueToothApplication.appContext.getExternalFilesDir("component/screenshoot")
                    .toString() + File.separator

            val filePic: File
            if (!File(saveFile).exists()) {
                File(saveFile).mkdirs()
            }

            // The file is named by the current millisecond time, so two saves in the same
            // millisecond write to the same file.
            filePic = File(saveFile, "component_" + System.currentTimeMillis() + ".jpg")

            FileOutputStream(filePic).use { fos ->

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

                fos.flush()

            }
            filePath = filePic.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filePath
    }
}
