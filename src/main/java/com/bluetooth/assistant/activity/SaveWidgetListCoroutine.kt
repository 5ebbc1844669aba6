package com.bluetooth.assistant.activity

import androidx.lifecycle.viewModelScope
import app.res.RewardResourceIds
import util.DateUtils
import app.util.FileSaver
import app.util.CryptoUtils
import util.ResourceHelper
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
        val name = DateUtils.formatDateTime(System.currentTimeMillis()) + ".bin"
        val encryptContent = CryptoUtils.encrypt(GSON.toJson(widgets), "")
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
