/*
 * Saves a screenshot of the UI container as the layout's thumbnail, then closes the editor. The
 * thumbnail path changes only when capture and saving both succeed. The UI data is then persisted
 * through the view model. After that update, on the main thread, the stored device is set as the
 * result. The code then shows a preloaded ad or finishes the activity.
 */
package com.bluetooth.assistant.activity

import android.app.Activity
import android.content.Intent
import app.util.AdConfigHolder
import app.util.ScreenshotHelper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SaveCaptureCoroutine(
    private val activity: UiComponentActivity,
    private val filePath: String
) {
    fun run() {
        val captureView = activity.binding.flUiContainer
        val bitmap = ScreenshotHelper.captureView(captureView)
        if (bitmap != null) {
            // This local shadows the constructor's filePath, which is the old thumbnail. Below,
            // the old path is reached as this.filePath.
            val filePath = ScreenshotHelper.saveScreenshot(bitmap)
            if (filePath.isNotEmpty()) {
                activity.uiDataOf.filePath = filePath
            }
        }
        // Only a thumbnail that was replaced is deleted; a failed capture keeps the old one.
        if (this.filePath.isNotEmpty() && this.filePath != activity.uiDataOf.filePath && File(this.filePath).exists()) {
            File(this.filePath).delete()
        }
        activity.viewModel.update(activity.uiDataOf) {
                activity.viewModel.viewModelScope.launch(Dispatchers.Main) {
                    activity.hideLoading()
                    val intent = Intent()
                    intent.putExtra("store_device", activity.storeDeviceOf)
                    activity.setResult(Activity.RESULT_OK, intent)

                    // In command mode, with editUiAd off or with no preloaded ad, the activity
                    // finishes at once.
                    if (!activity.checkCommandMode && AdConfigHolder.getAdConfig().editUiAd
                        && activity.insertAdOf.isPreloaded()) {
                        activity.insertAdOf.showCachedAd()
                    } else {
                        activity.markStopped()
                        activity.finish()
                    }
                }
        }
    }
}
