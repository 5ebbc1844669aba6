/*
 * Lists the saved logs of one device, narrowed by the device's mac, and lets the user filter them
 * by a date range, delete one log or many, and open a log. The view model's query feeds an
 * observer that fills two lists: logs holds every log of the device, and the adapter holds what is
 * on screen. Filtering and reset rebuild the adapter from logs, so every deletion must remove the
 * item from both lists and from the view model. Whether the filter mask is visible marks the
 * filter panel as open, and whether the edit bar is visible marks edit mode.
 */
package com.bluetooth.assistant.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.MainContentBinding
import com.bluetooth.assistant.R
import app.util.DateUtils
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.ToastUtils
import app.viewmodel.LogViewModel2

import com.bluetooth.assistant.adapters.LogListAdapter
import com.bluetooth.assistant.data.format2
import com.bluetooth.assistant.database.LogList
import com.bluetooth.assistant.database.StoreDevice

import java.util.Calendar

/*
日志选择
 */
class LogListActivity : BaseActivity<MainContentBinding, LogViewModel2>(),
    View.OnClickListener {

    /**
     * The adapter's data is the visible list and can be a date-filtered subset of logs.
     */
    private lateinit var logListAdapter: LogListAdapter
    /**
     * Holds every log of this device. Reset, filtering and the match count read from it.
     */
    private val logs = arrayListOf<LogList>()
    /**
     * Works only if the activity was opened through start(), which stores the device under
     * "store_device".
     */
    private val storeDevice by lazy { storeDevice() }
    /**
     * Tells the shared date picker callback which field to write. The two date click listeners set
     * it before the dialog opens.
     */
    private var pickingStart = true
    val datePicker: DatePickerDialog by lazy { buildDatePicker() }
    /**
     * The screen height here is only a starting value. startShowAnimation replaces it with the
     * panel's measured height before each run.
     */
    val showAnimator by lazy {
        ObjectAnimator.ofFloat(binding.filterPanel, "translationY", ScreenUtils.getScreenHeight().toFloat(), 0f)
            .setDuration(300)
    }

    val hideAnimator by lazy {
        ObjectAnimator.ofFloat(binding.filterPanel, "translationY", 0f, ScreenUtils.getScreenHeight().toFloat())
            .setDuration(300)
    }

    companion object {
        fun start(context: Context, storeDevice: StoreDevice) {
            context.startActivity(Intent(context, LogListActivity::class.java).also {
                it.putExtra("store_device", storeDevice)
            })
        }
    }

    override fun onInitData() {
        super.onInitData()
        // logs is cleared before it is refilled, so repeated emissions do not add duplicates.
        viewModel.logs.observe(this) { list ->
            list.filter { it.mac == storeDevice.mac }
                .let {
                    logs.clear()
                    logListAdapter.setList(it)
                    logs.addAll(it)
                    hideLoading()
                    checkEmpty()
                }
        }

        // Loading is shown, then the query runs. The observer above hides the loading view when
        // results arrive.
        binding.titleView.post {
            showLoading()
            viewModel.query()
        }
    }

    /**
     * The filter icon is hidden only when the device has no logs at all. If a filter matches
     * nothing, the icon stays so the user can reopen the panel and reset.
     */
    private fun checkEmpty() {
        if (logListAdapter.data.isEmpty()) {
            showEmptyView()
            if (logs.isEmpty()) {
                binding.titleView.setRightIconVisible(false)
            }
        } else {
            hideEmptyView()
            binding.titleView.setRightIconVisible(true)
        }
    }

    override fun onInitView() {
        // The mask's visibility is the open/closed flag for the filter panel, which onBackPressed
        // and the title icon both read.
        binding.filterMask.visibility = View.INVISIBLE
        binding.titleView.setLeftIconCallback {
            onBackPressed()
        }
        binding.titleView.setRightIconCallback {
            val disPlayed = binding.filterMask.visibility == View.VISIBLE
            if (disPlayed) {
                startHideAnimation()
            } else {
                startShowAnimation()
            }
        }
        binding.titleView.setRightText(ResourceHelper.getStringRes(R.string.cancel))
        binding.titleView.setRightIconVisible(false)
        // Leaves edit mode. It clears every selection, hides the item checkboxes, turns the delete
        // button off and swaps the title's text back for the filter icon.
        binding.titleView.setRightTextCallback {
            binding.editBar.visibility = View.GONE
            binding.ivSelectAll.isSelected = false
            binding.btnDelete.isEnabled = false
            binding.titleView.setRightTextVisible(false)
            binding.titleView.setRightIconVisible(true)
            logListAdapter.data.forEach {
                it.selected = false
                it.visible = false
            }
            logListAdapter.notifyDataSetChanged()
        }
        logListAdapter = LogListAdapter()
        // Runs after an item's selection changes. Select-all is checked only when the selected
        // count equals the item count, for example 3 of 3, and delete is enabled when at least one
        // item is selected.
        logListAdapter.callback = {
            binding.selectAllLayout.setOnClickListener(null)
            binding.ivSelectAll.isSelected = logListAdapter.getSelectList().size == logListAdapter.data.size
            binding.btnDelete.isEnabled = logListAdapter.getSelectList().isNotEmpty()
            binding.selectAllLayout.setOnClickListener(this)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = logListAdapter
        logListAdapter.setOnItemChildClickListener { _, view, position ->
            val data = logListAdapter.data[position]
            when (view.id) {
                R.id.viewLog -> {
                    // In edit mode, a tap on an item does not open the log.
                    if (binding.editBar.visibility == View.VISIBLE) {
                        return@setOnItemChildClickListener
                    }

                    LogActivity.start(
                        this,
                        (logListAdapter.data[position]).filePath,
                        storeDevice
                    )
                }
                // Removing the item from logs as well keeps a later reset or filter from bringing
                // it back.
                R.id.deleteLog -> {
                    logListAdapter.remove(data)
                    viewModel.delete(data)
                    logs.remove(data)
                    checkEmpty()
                }
            }
        }
        logListAdapter.addChildClickViewIds(R.id.viewLog, R.id.deleteLog)
        logListAdapter.addChildLongClickViewIds(R.id.viewLog)
        // A long press enters edit mode by showing every item's checkbox and swapping the title's
        // filter icon for the cancel text. Returning true consumes the press.
        logListAdapter.setOnItemChildLongClickListener { _, _, _ ->
            binding.editBar.visibility = View.VISIBLE
            binding.titleView.setRightTextVisible(true)
            binding.titleView.setRightIconVisible(false)
            logListAdapter.data.forEach {
                it.visible = true
            }
            logListAdapter.notifyDataSetChanged()
            true
        }
        binding.selectAllLayout.setOnClickListener(this)
        binding.filterMask.setOnClickListener {
            startHideAnimation()
        }
        // Gives the panel its own click handler, so a tap inside it is consumed and does not fall
        // through to the mask, which would close the panel.
        binding.filterPanel.setOnClickListener {
            //空实现
        }
        // The mask turns visible when the slide-in starts, so the panel counts as open during the
        // animation.
        showAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                hideEmptyView()
                binding.filterMask.visibility = View.VISIBLE
            }
        })
        // The empty state and the closed flag are restored only after the slide-out ends.
        hideAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                checkEmpty()
                binding.filterMask.visibility = View.INVISIBLE
            }
        })
        binding.tvStartDate.setOnClickListener {
            pickingStart = true
            showDatePicker(binding.tvStartDate.text.toString())
        }
        binding.tvEndDate.setOnClickListener {
            pickingStart = false
            showDatePicker(binding.tvEndDate.text.toString())
        }
        // Puts back the placeholder texts and colours, shows the full list, and restores the
        // confirm label that updateCount changed.
        binding.tvReset.setOnClickListener {
            //重置日期
            binding.tvStartDate.setTextColor(ResourceHelper.getColorValue(R.color.colorPlaceholder))
            binding.tvEndDate.setTextColor(ResourceHelper.getColorValue(R.color.colorPlaceholder))
            binding.tvStartDate.text = ResourceHelper.getStringRes(R.string.start_date)
            binding.tvEndDate.text = ResourceHelper.getStringRes(R.string.end_date)
            logListAdapter.setList(logs)
            binding.tvConfirm.text = ResourceHelper.getStringRes(R.string.confirm)
            startHideAnimation()
        }
        binding.tvConfirm.setOnClickListener {
            //按所选日期筛选日志
            logListAdapter.setList(getFilteredLogs())
            startHideAnimation()
        }
        // The cancel text is clicked in code so edit mode ends the same way as a manual cancel.
        // The items are then removed from logs so a reset cannot restore them.
        binding.btnDelete.setOnClickListener {
            //删除选中的项
            val list = logListAdapter.getSelectList()
            logListAdapter.data.removeAll(list)
            logListAdapter.notifyDataSetChanged()
            viewModel.delete(list)
            binding.titleView.getRightTextView().performClick()
            logs.removeAll(list)
            checkEmpty()
        }
        setEmptyText2(ResourceHelper.getStringRes(R.string.no_log))
    }

    /**
     * The start text is parsed with false, the end text with true, and each log's timestamp is
     * formatted and parsed again with true. The range is inclusive at both ends: with start 100
     * and end 200, a log parsed as 200 is kept because the range is 100 until 201.
     */
    fun getFilteredLogs(): List<LogList> {
        val start = DateUtils.parseDateMillis(binding.tvStartDate.text.toString(), false)
        val end = DateUtils.parseDateMillis(binding.tvEndDate.text.toString(), true)
        return arrayListOf<LogList>().apply {
            logs.forEach {
                val time = DateUtils.parseDateMillis(
                    DateUtils.formatDate(it.timeStamp), true
                )
                if (time in start until end + 1) {
                    add(it)
                }
            }
        }
    }

    /**
     * Posting waits until the panel has a measured height. It then slides in from its own height
     * to 0.
     */
    fun startShowAnimation() {
        binding.filterPanel.post {
            showAnimator.setFloatValues(binding.filterPanel.height.toFloat(), 0f)
            showAnimator.start()
        }
    }

    /**
     * Slides out from 0 to the panel's current height and starts at once.
     */
    fun startHideAnimation() {
        hideAnimator.setFloatValues(0f, binding.filterPanel.height.toFloat())
        hideAnimator.start()
    }

    /**
     * Back first closes the filter panel, then leaves edit mode, and only then finishes the
     * activity.
     */
    override fun onBackPressed() {
        if (binding.filterMask.visibility == View.VISIBLE) {
            startHideAnimation()
            return
        }
        if (binding.editBar.visibility == View.VISIBLE) {
            // Leaves edit mode the way the "cancel" text does, so checkboxes, swipe and the title
            // are restored too.
            binding.titleView.getRightTextView().performClick()
            return
        }
        super.onBackPressed()
    }


    /**
     * Handles the select-all row. It flips the checkbox, applies the new state to every item, and
     * enables delete exactly when everything is selected.
     */
    override fun onClick(v: View?) {
        binding.ivSelectAll.isSelected = !binding.ivSelectAll.isSelected
        logListAdapter.data.forEach {
            it.selected = binding.ivSelectAll.isSelected
        }
        binding.btnDelete.isEnabled = binding.ivSelectAll.isSelected
        logListAdapter.notifyDataSetChanged()
    }

    override fun createViewBinding(): MainContentBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_log_list)
    }

    override fun createViewModel(): LogViewModel2 {
        return ViewModelProvider(this).get(LogViewModel2::class.java)
    }

    /**
     * 返回true表示选择的日期时间有效,反之无效
     */
    fun validateDateRange(start: Boolean): Boolean {
        // When the range is reversed, only the field just picked is reset to its placeholder, and
        // a toast tells the user which date was invalid.
        val startMillis = DateUtils.parseDateMillis(binding.tvStartDate.text.toString(), false)
        val endMillis = DateUtils.parseDateMillis(binding.tvEndDate.text.toString(), true)
        if (startMillis <= endMillis) return true
        if (start) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(R.string.start_date_invalid))
            binding.tvStartDate.text = ResourceHelper.getStringRes(R.string.start_date)
            binding.tvStartDate.setTextColor(ResourceHelper.getColorValue(R.color.colorPlaceholder))
        } else {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(R.string.end_date_invalid))
            binding.tvEndDate.text = ResourceHelper.getStringRes(R.string.end_date)
            binding.tvEndDate.setTextColor(ResourceHelper.getColorValue(R.color.colorPlaceholder))
        }
        return false
    }

    private fun storeDevice(): StoreDevice {
        return intent?.getSerializableExtra("store_device") as StoreDevice
    }

    /**
     * The dialog opens on today's date. The listener adds 1 to the zero-based month, so month
     * index 2 is written as 3.
     */
    private fun buildDatePicker(): DatePickerDialog {
        Calendar.getInstance().run {
            return DatePickerDialog(
                this@LogListActivity,
                0,
                { view, year, month, dayOfMonth ->
                    if (pickingStart) {
                        binding.tvStartDate.setTextColor(ResourceHelper.getColorValue(R.color.colorSelected))
                        binding.tvStartDate.text = "${year}-${(month + 1).format2()}-${(dayOfMonth).format2()}"
                    } else {
                        binding.tvEndDate.setTextColor(ResourceHelper.getColorValue(R.color.colorSelected))
                        binding.tvEndDate.text = "${year}-${(month + 1).format2()}-${(dayOfMonth).format2()}"
                    }
                    // updateCount runs even when validation fails, so the count then reflects the
                    // reset placeholder.
                    validateDateRange(pickingStart)
                    updateCount()
                }, get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    /**
     * Shows the number of matches on the confirm button, for example "(4)", before the user
     * applies the filter.
     */
    fun updateCount() {
        binding.tvConfirm.text =
            ResourceHelper.getStringRes(R.string.filter_result) + "(${getFilteredLogs().size})"
    }

    /**
     * Starts from today's date, then replaces it with the year-month-day parts read from the
     * field. Placeholder text fails to parse and leaves the later parts at today's values. Year
     * can still be replaced if month or day fails.
     */
    fun showDatePicker(date: String) {
        var year = 0
        var month = 0
        var day = 0
        Calendar.getInstance().apply {
            val yearToday = get(Calendar.YEAR)
            val monthToday = get(Calendar.MONTH)
            val dayToday = get(Calendar.DAY_OF_MONTH)
            year = yearToday
            month = monthToday
            day = dayToday
        }
        try {
            date.substring(0, date.indexOf("-")).toInt().also {
                year = it
            }
            date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")).toInt().also {
                // The stored month is zero-based, so the 3 in a field's text becomes 2 here.
                month = it - 1
            }
            date.substring(date.lastIndexOf("-") + 1, date.length).toInt().also {
                day = it
            }
        } catch (e: Exception) {
            //日期异常的情况，使用默认值
        }
        // The single dialog is moved to the chosen date before each show.
        datePicker.updateDate(year, month, day)
        datePicker.show()
    }

    override fun getHintAnchor(): View {
        return binding.titleView
    }
}
