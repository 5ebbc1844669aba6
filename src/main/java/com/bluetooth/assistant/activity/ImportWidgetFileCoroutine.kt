/*
 * Imports a widget layout from a file. The text is read on the calling thread. Then, on the main
 * thread, it is decrypted, parsed as a list of WidgetInfo and laid out in the workspace. An empty
 * list shows a toast instead, and so does any caught exception.
 */
package com.bluetooth.assistant.activity

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.res.RewardResourceIds
import app.util.CryptoUtils
import app.util.ResourceHelper
import app.util.StreamReader
import app.util.ToastUtils
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.data.WidgetInfo
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportWidgetFileCoroutine(
    private val uri: Uri,
    private val path: String,
    private val activity: UiComponentActivity
) {
    fun run() {
        val jsonContent = StreamReader.readTextContent(uri, path)
        activity.viewModel.viewModelScope.launch(Dispatchers.Main) {
            try {
                val lists = GSON
                    .toObject(CryptoUtils.decrypt(jsonContent, "[]"),
                        object : TypeToken<ArrayList<WidgetInfo>>() {}.type) as ArrayList<WidgetInfo>
                if (lists.isEmpty()) {
                    ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.importEmpty))
                } else {
                    activity.layoutWorkspace(lists)
                }
            } catch (e: Exception) {
                e.printStackTrace()

                ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.importFailed))
            }

            // This sits outside the try, so loading ends after success, an empty list or any
            // caught exception.
            activity.hideLoading()
        }
    }
}
