/*
 * Exports the workspace widgets to Downloads. The list is serialized to JSON, encrypted and
 * written under a name built from the current date and time. Then, on the main thread, a toast
 * reports either the saved path or the failure, and the loading indicator is hidden.
 */
package com.bluetooth.assistant.activity

import androidx.lifecycle.viewModelScope
import app.res.RewardResourceIds
import app.util.DateUtils
import app.util.FileSaver
import app.util.CryptoUtils
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.data.WidgetInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveWidgetListCoroutine(
    private val widgets: ArrayList<WidgetInfo>,
    private val activity: UiComponentActivity
) {
    fun run() {
        // ':' is not allowed in file display names, so the time is written with '-'.
        val name = DateUtils.formatDateTime(System.currentTimeMillis()).replace(':', '-') + ".bin"
        val encryptContent = CryptoUtils.encrypt(GSON.toJson(widgets), "")
        // An empty returned path is treated as a failed write and selects the failure toast.
        val path = FileSaver.appendToDownloads(encryptContent, name)
        activity.viewModel.viewModelScope.launch(Dispatchers.Main) {
            if (path.isNotEmpty()) {
                ToastUtils.showIfNotEmpty(ResourceHelper.getFormattedString(
                    RewardResourceIds.exportSuccess, path))
            } else {
                ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.exportFailed))
            }
            activity.hideLoading()
        }
    }
}
