/*
 * Shows the entries of one stored device's log file in a list and exports them as a shareable text
 * file. The activity reads a file path and a StoreDevice from its launch intent, asks LogViewModel
 * to load the logs, and fills LogAdapter each time the logs LiveData emits. A title-bar toggle
 * decides whether timestamps appear, both in the list and in the exported text, because
 * formatLogInfo reads the same selected state. Export builds the text on the main thread, writes
 * it on the IO dispatcher, then shares it from the main thread.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.AdCallback
import app.res.InsertAdUnit
import com.bluetooth.assistant.R
import app.databinding.FabRecyclerTitleBinding
import app.util.AdConfigHolder
import app.util.FileSaver
import app.util.ResourceHelper
import app.util.ShareHelper
import app.util.ToastUtils
import app.util.UuidFormatter
import app.viewmodel.LogViewModel
import com.bluetooth.assistant.adapters.LogAdapter
import com.bluetooth.assistant.data.LogInfo
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.data.convertTime
import com.bluetooth.assistant.database.StoreDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

class LogActivity : BaseActivity<FabRecyclerTitleBinding, LogViewModel>() {
    companion object LogLauncher {
        /**
         * Both extras are read back by the lazy properties below under the same keys.
         */
        fun start(context: Context, filePath: String, storeDevice: StoreDevice) {
            context.startActivity(
                Intent(context, LogActivity::class.java).apply {
                    putExtra("file_path", filePath)
                    putExtra("store_device", storeDevice)
                }
            )
        }

        /**
         * Lives in the companion object, so the count carries across instances of this screen and
         * the ad gap spans repeated openings.
         */
        private var adShowCount: Int = 0
    }

    private val adHelper by lazy {
        InsertAdUnit(
            this,
            AdConfigHolder.adIds.insertLog,
            object : AdCallback {
                override fun onAdShow() {}
            },
            AdConfigHolder.adConfig.logDetailAdCustomer,
        )
    }

    val filePath by lazy { intent.getStringExtra("file_path") ?: "" }
    private val storeDevice: StoreDevice by lazy {
        intent?.getSerializableExtra("store_device") as StoreDevice
    }

    override fun markExited() {
        super.markExited()
        adHelper.destroy()
    }

    override fun getHintAnchor(): View = binding.titleView

    lateinit var logAdapter: LogAdapter
    override fun createViewModel(): LogViewModel =
        ViewModelProvider(this).get(LogViewModel::class.java)

    override fun createViewBinding(): FabRecyclerTitleBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_log)

    override fun onInitView() {
        super.onInitView()
        // Kept hidden until the logs first arrive in onInitData.
        binding.titleView.setRightIconVisible(false)
        logAdapter = LogAdapter()
        // Starts selected, so timestamps show by default; each tap flips the state, copies it into
        // showTime and redraws the whole list.
        binding.titleView.getRightImageView().isSelected = true
        binding.titleView.setRightIconCallback {
            binding.titleView.getRightImageView().isSelected = !binding.titleView.getRightImageView().isSelected
            logAdapter.showTime = binding.titleView.getRightImageView().isSelected
            logAdapter.notifyDataSetChanged()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LogActivity)
            adapter = logAdapter
        }

        binding.fab.setOnClickListener {
            exportLog()
        }
    }

    override fun onInitData() {
        super.onInitData()
        viewModel.logs.observe(this) {
            logAdapter.setList(it)
            binding.titleView.setRightIconVisible(true)
            hideLoading()
            // Shows an ad on the first emission and then every gap-th one: with a gap of 3, counts
            // 0, 3 and 6 show it; the count rises whether or not an ad is shown.
            if (AdConfigHolder.adConfig.logDetailAd && adShowCount % AdConfigHolder.adConfig.logDetailAdGap == 0) {
                adHelper.showCachedAdPaused()
            }
            adShowCount++
        }
        // Posting defers the load until the title view has been laid out.
        binding.titleView.post {
            showLoading()
            viewModel.loadLogs(filePath)
        }
    }

    /**
     * Failed connect (type 2) and command (type 5) entries are wrapped in a failure string, then
     * the formatted uuid is prefixed, then the time when the toggle is selected, e.g. "<time>
     * [<uuid>] <text>".
     */
    fun formatLogInfo(info: LogInfo): String {
        var content = info.info

        // 根据日志类型进行格式化
        content = when (info.type) {
            2 -> {
                if (!info.success) {
                    ResourceHelper.getFormattedString(R.string.connect_failed_format, content)
                } else {
                    content
                }
            }

            5 -> {
                if (!info.success) {
                    ResourceHelper.getFormattedString(R.string.command_failed_format, content)
                } else {
                    content
                }
            }

            else -> {
                content
            }
        }

        if (info.uuid.isNotEmpty()) {
            content = "[${UuidFormatter.format(info.uuid)}] $content"
        }
        if (binding.titleView.getRightImageView().isSelected) {
            content = "${info.timeStamp.convertTime()}  " + " $content"
        }

        return content
    }

    fun exportLog() {
        // With no entries, only a toast is shown and no file is written.
        if (logAdapter.data.isEmpty()) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(R.string.no_log_data))
            return
        }
        // 生成文件名：设备名_YYYYMMDDHHmmss.txt
        val fileName = "${storeDevice.name.convertName(storeDevice.aliasId)}_${
            SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        }.txt"

        // 构建日志内容
        val logContent = buildString {
            // 添加设备基本信息
            append("Device: ${storeDevice.name.convertName(storeDevice.aliasId)}\n")
            // Two header lines, device name and MAC, come before the entries.
            append("MAC: ${storeDevice.mac}")
            append("\n")

            // 添加日志条目
            logAdapter.data.forEach {
                // Entries use the same formatting as the list, including the current timestamp
                // toggle.
                val content = formatLogInfo(it)
                append("$content\n")
            }
        }

        // The loading indicator is hidden again once the save finishes.
        showLoading(ResourceHelper.getStringRes(R.string.exporting))

        // 保存并分享日志文件
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The write runs on the IO dispatcher inside viewModelScope, so it is bound to the
            // view model rather than to this activity.
            val savedPath = FileSaver.saveToFile(logContent, fileName)
            withContext(Dispatchers.Main) {  // 回到主线程关闭加载并分享
                hideLoading()
                // Shares whatever path FileSaver returned for the written file.
                ShareHelper.shareFile(savedPath)
            }
        }
    }
}
