/*
 * Builds and runs a modal form dialog for editing a WidgetInfo. The constructor inflates the
 * shared dialog layout and looks up its fixed views. It then asks the subclass for its own binding
 * and places that binding in the height-limited content area. A caller sets onSave and onCancel,
 * may call applyInfo and setScheduleEnabled, and then calls showDialog, which rebuilds the data
 * spinner and loads the stored widget's binding into it. The data spinner writes its choice into
 * dataMap under one fixed key. On confirm the form checks the interval and the subclass's isValid,
 * has the subclass build the WidgetInfo, and adds schedule, interval and binding data before
 * passing it to onSave.
 */
package com.bluetooth.assistant.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.DataInfo
import com.bluetooth.assistant.data.SelectInfo
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.toStr
import app.res.Drawables
import app.res.Layouts
import app.res.RewardResourceIds
import app.res.RewardStringIds
import app.res.Strings
import app.util.ParseUtils
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.ToastUtils

/**
 * Base class for widget forms.
 *
 * Each widget type provides a [ViewBinding] via [inflateBinding].
 * The inflated binding's root view is placed in [contentLayout].
 */
abstract class BaseWidgetDialog<B : ViewBinding>(
    val context: Context,
    isLandscape: Boolean,
    widgetType: BindingKey? = null
) {

    companion object {
        /**
         * Key in dataMap under which the base data spinner's current choice is stored; it is read
         * back on confirm as the widget's bindingData.
         */
        private const val DEFAULT_SOURCE_KEY = "base_data_info"
    }

    val bindingKey: BindingKey? = widgetType

    val dialog: Dialog = Dialog(context, RewardStringIds.dialogTheme)

    /**
     * Must run before the property initializers below, since each findViewById looks up a view in
     * this content layout; the !! turns a missing view into an exception during construction.
     */
    init {
        dialog.setContentView(Layouts.dialogWidget)
    }

    val cardView: CardView = dialog.findViewById(Drawables.card)!!
    val titleView: TextView = dialog.findViewById(Drawables.tvTitle)!!
    val contentLayout: HeightLimitedLinearLayout = dialog.findViewById(Drawables.llContent)!!

    val enableCheckBox: CheckBox = dialog.findViewById(Drawables.cbSchedule)!!
    val scheduleLayout: LinearLayout = dialog.findViewById(Drawables.llSchedule)!!
    val optionalLayout: LinearLayout = dialog.findViewById(Drawables.llOptional)!!
    val hiddenLayout: LinearLayout = dialog.findViewById(Drawables.llHidden)!!

    val radioGroup: RadioGroup = dialog.findViewById(Drawables.rgGroup)!!
    val dataSpinner: SelectSpinner = dialog.findViewById(Drawables.spinnerData)!!
    val intervalInput: EditText = dialog.findViewById(Drawables.etInterval)!!

    val footerLayout: LinearLayout = dialog.findViewById(Drawables.llFooter)!!
    val cancelButton: TextView = dialog.findViewById(Drawables.tvCancel)!!
    val confirmButton: TextView = dialog.findViewById(Drawables.tvConfirm)!!

    /**
     * Called with the built widget only after a confirm passes both checks; onCancel runs after
     * the cancel button has dismissed the dialog.
     */
    var onSave: ((WidgetInfo) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    abstract val title: String

    val binding: B

    /**
     * Widget being edited, set by applyInfo; when it is non-null, showDialog loads its binding
     * data into the spinner after refilling it.
     */
    var widgetInfo: WidgetInfo? = null
    /**
     * When true, an editor such as the channel editor builds a fresh WidgetInfo instead of
     * changing widgetInfo in place; it is also reported through resetRequested and
     * shouldCreateNew.
     */
    var resetSettings = false
    /**
     * Set by setScheduleEnabled; it decides whether the schedule row is shown and whether the
     * check box can turn scheduling on at confirm.
     */
    var enabledFlag = false

    /**
     * Shared store of selected data sources keyed by slot name; subclasses add their own keys, and
     * the map keeps insertion order.
     */
    val dataMap: LinkedHashMap<String, DataInfo> by lazy { createDataMap() }
    /**
     * Spinner options in display order with an empty entry at index 0, so a spinner position is
     * also an index into this list.
     */
    val dataList = ArrayList<DataInfo>()

    /**
     * Called from the base constructor before the subclass's property initializers have run, so
     * implementations must not rely on the subclass's own fields; the same holds for title, onInit
     * and isOptionalVisible.
     */
    abstract fun inflateBinding(context: Context): B

    init {
        // The dialog can only be closed through the cancel or confirm button, not by back or by an
        // outside touch.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        cancelButton.setOnClickListener(::onCancelClicked)
        confirmButton.setOnClickListener(::onConfirmClicked)

        // Clears any children the layout already holds, so the subclass's root view is the only
        // content.
        contentLayout.removeAllViews()
        binding = inflateBinding(context)
        contentLayout.addView(binding.root, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))

        titleView.setText(title)
        onInit()

        if (isLandscape) {
            // The limit is the screen dimension that runs vertically in the given orientation,
            // less 240dp. For example, a 2000px tall portrait screen at density 3 gives 2000 - 720
            // = 1280px.
            contentLayout.setMaxHeight((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(240)).toFloat())
        } else {
            contentLayout.setMaxHeight((ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(240)).toFloat())
        }

        // The hidden group stays gone in both cases
        if (isOptionalVisible) {
            optionalLayout.isVisible = true
            hiddenLayout.isVisible = false
        } else {
            optionalLayout.isVisible = false
            hiddenLayout.isVisible = false
        }

        // First fill of the data spinner; the base showDialog refills it each time the dialog
        // opens.
        populateSpinner()
    }

    fun onCancelClicked(view: View) {
        dismissIfShowing()
        onCancel?.invoke()
    }

    open fun showDialog() {
        // Applied even when the activity is finishing and the method returns early.
        scheduleLayout.isVisible = enabledFlag
        
        val activity = context as? Activity
        // Nothing is shown on a finishing activity.
        if (activity != null && activity.isFinishing) {
            return
        }
        // A second call while the dialog is visible does nothing, so edits in the open form are
        // not overwritten.
        if (!dialog.isShowing) {
            populateSpinner()
            // Runs after populateSpinner so that selectById searches the freshly built options.
            widgetInfo?.let {
                loadWidgetInfo(it)
            }
            dialog.show()
        }
    }

    /** Whether optional setting groups should be shown for this widget type. */
    open val isOptionalVisible: Boolean
        get() = false

    open fun onInit() {
    }

    open fun dismissIfShowing() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Backs the lazy dataMap and starts empty, so nothing is bound until a spinner choice,
     * loadWidgetInfo or a subclass fills it.
     */
    fun createDataMap(): LinkedHashMap<String, DataInfo> {
        return LinkedHashMap()
    }

    fun onConfirmClicked(view: View) {
        val checked = enableCheckBox.isChecked
        // Scheduling counts only when the editor offers it and the box is ticked; a ticked box in
        // an editor without scheduling is ignored.
        val enabled = enabledFlag && checked
        val intervalText = intervalInput.toStr()

        // The interval is required only when scheduling is on; otherwise an empty interval is
        // passed on to parseInt.
        if (enabled && intervalText.isEmpty()) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.intervalEmpty))
            return
        }

        // The interval check runs first, so a missing interval is reported before any subclass
        // validation error.
        if (!isValid()) {
            showValidationError()
            return
        }

        // The dialog closes before the widget is built, so onSave receives the result after
        // dismissal.
        dismissIfShowing()
        val updatedWidget = buildWidgetInfo()
        updatedWidget.schedule = enabled
        updatedWidget.intervalTime = ParseUtils.parseInt(intervalText)

        val value = dataMap[DEFAULT_SOURCE_KEY]
        // Picking the leading empty option stores a DataInfo with an empty id, which is treated
        // the same as no choice and clears the binding.
        if (value == null || value.id.isEmpty()) {
            updatedWidget.bindingData = null
        } else {
            updatedWidget.bindingData = value
        }
        onSave?.invoke(updatedWidget)
    }

    /** Validate the form; return true when acceptable and widget should be updated. */
    abstract fun isValid(): Boolean

    /** Display a user-facing validation error (e.g. a Toast). */
    abstract fun showValidationError()

    /**
     * Rebuilds the options from bindingKey while keeping the previous selection by id. If several
     * items report selected, the last one wins, and an id that is no longer in the list leaves no
     * item selected.
     */
    private fun populateSpinner() {
        // Preserve selection
        var selectedSourceId = ""
        for (item in dataSpinner.getList()) {
            if (item.isSelected) {
                selectedSourceId = item.id
            }
        }

        dataList.clear()
        bindingKey?.list?.forEach { dataInfo ->
            if (dataInfo.id.isNotEmpty()) {
                dataList.add(dataInfo)
            }
        }
        // Inserted after filtering, so the empty option always sits at position 0 and matches the
        // dataList indexes.
        dataList.add(0, DataInfo("", ResourceHelper.getStringRes(RewardResourceIds.emptyOption)))

        val dataNames = ArrayList<SelectInfo>()
        for (dataInfo in dataList) {
            dataNames.add(SelectInfo(dataInfo.id, dataInfo.name, dataInfo.id == selectedSourceId))
        }
        dataSpinner.setList(dataNames)

        // Replaced on every rebuild; the position indexes dataList as rebuilt just above, and a
        // position past its end is ignored.
        dataSpinner.callback = (object : SelectSpinner.OnItemSelectedListener {
            override fun onSelected(spinner: SelectSpinner, selectInfo: SelectInfo, position: Int) {
                val selectedData = dataList.getOrNull(position)
                if (selectedData != null) {
                    dataMap[DEFAULT_SOURCE_KEY] = selectedData
                }
            }
        })
    }

    fun setSelectedId(id: String) {
        // An empty id shows the not-set text in the unselected colour instead of selecting the
        // leading empty option.
        if (id.isNotEmpty()) {
            dataSpinner.selectById(id)
            dataSpinner.setTextColor(Strings.textSelected)
        } else {
            dataSpinner.setText(ResourceHelper.getStringRes(RewardResourceIds.notSet))
            dataSpinner.setTextColor(Strings.textUnselected)
        }
    }

    fun fillIntervalFields(enabled: Boolean, duration: Int) {
        intervalInput.setText(duration.toString())
        // Moves the cursor to the end of the text; for example, duration 250 gives "250" with the
        // cursor at 3.
        intervalInput.setSelection(duration.toString().length)
        enableCheckBox.isChecked = enabled
    }

    fun hideEnableCheckBox() {
        enableCheckBox.isVisible = false
    }

    fun loadWidgetInfo(info: WidgetInfo) {
        val urlDataInfo = info.bindingData
        // Removing the key makes the next confirm send null bindingData unless the user picks a
        // source.
        if (urlDataInfo == null) {
            dataMap.remove(DEFAULT_SOURCE_KEY)
            setSelectedId("")
        } else {
            dataMap[DEFAULT_SOURCE_KEY] = urlDataInfo
            setSelectedId(urlDataInfo.id)
        }
    }

    /** Puts a widget's settings into the form; each editor fills its own fields on top. */
    open fun applyInfo(info: WidgetInfo) {
        // Only stores the widget; its binding is put into the views when showDialog runs.
        widgetInfo = info
    }

    /** Offers the repeat-send option (schedule check box and interval) in this editor. */
    fun setScheduleEnabled(enabled: Boolean) {
        enabledFlag = enabled
    }

    /**
     * Both this and shouldCreateNew report resetSettings without changing it.
     */
    val resetRequested: Boolean
        get() = resetSettings

    fun shouldCreateNew(): Boolean = resetSettings

    // ----------- Abstract methods -----------

    /** Build the final [WidgetInfo] from the current form state. */
    abstract fun buildWidgetInfo(): WidgetInfo
}
