/*
 * Starts Android share sheets. It shares either plain text from a caller's context or a file
 * exposed through a FileProvider content URI.
 */
package app.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.res.RewardResourceIds
import com.bluetooth.assistant.BlueToothApplication
import java.io.File

object ShareHelper {
    fun shareText(context: Context, headline: String?, content: String?) {
        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, content)
        sendIntent.setType("text/plain")
        context.startActivity(Intent.createChooser(sendIntent, headline))
    }

    fun shareFile(path: String) {
        val file = File(path)
        // A missing file only shows a toast, and nothing is launched.
        if (!file.exists()) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.fileNotFound))
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // These grant flags let the receiving app open the content URI without storage permissions
        // of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        shareIntent.setType("text/plain")
        val uri =
            FileProvider.getUriForFile(
                BlueToothApplication.instance,
                BlueToothApplication.instance.packageName + ".provider",
                file
            )!!
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        val chooser =
            Intent.createChooser(shareIntent, ResourceHelper.getStringRes(RewardResourceIds.shareFileTitle))
        // NEW_TASK is needed because the chooser is started from the application context, not from
        // an activity.
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BlueToothApplication.instance.startActivity(chooser)
    }
}
