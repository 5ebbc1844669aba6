/*
 * Edits a channel widget made of four data-source spinners and a Y range that is either automatic
 * or set by hand as a minimum and maximum. applyInfo copies the widget's bindingMap into dataMap
 * and makes sure all four channel keys exist. showDialog then rebuilds the four spinners from
 * bindingKey and selects the stored ids. Spinner choices go back into dataMap through one shared
 * listener. On confirm, buildWidgetInfo copies dataMap into bindingMap and either takes the range
 * from the two inputs or keeps the old range in automatic mode. In this form valueInput holds the
 * minimum and nameInput the maximum.
 */
package com.bluetooth.assistant.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.DataInfo
import com.bluetooth.assistant.data.SelectInfo
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.isEmpty
import com.bluetooth.assistant.data.isNotEmpty
import com.bluetooth.assistant.data.toInt
import app.databinding.FilterFormBinding
import app.res.Drawables
import app.res.RewardResourceIds
import app.util.ParseUtils
import app.util.ResourceHelper
import app.util.ToastUtils

/**
 * Dialog for the **Channel** widget, binding up to four data channels
 * with an optional manual Y range.
 */
public class ChannelWidgetDialog(activity: Activity, isLandscape: Boolean, widgetType: BindingKey?) :
    BaseWidgetDialog<FilterFormBinding>(activity, isLandscape, widgetType) {

    /**
     * Alias that gives the base binding this form's layout type.
     */
    private val formBinding: FilterFormBinding
        get() = binding

    /** Full list of channel options (index 0 is the empty entry). */
    val channelOptions = ArrayList<DataInfo>()

    /**
     * One listener shared by the spinners. It picks the dataMap key from the view id of the
     * spinner that fired, and the position indexes channelOptions, so position 0 stores the empty
     * entry; a position past the end of the list is ignored.
     */
    private val channelCallback = object : SelectSpinner.OnItemSelectedListener {
        override fun onSelected(spinner: SelectSpinner, selectInfo: SelectInfo, position: Int) {
            when (spinner.id) {
                Drawables.spinnerChannel1 -> {
                    val selected = channelOptions.getOrNull(position)
                    if (selected != null) {
                        dataMap[CHANNEL_1_KEY] = selected
                    }
                }

                Drawables.spinnerChannel2 -> {
                    val selected = channelOptions.getOrNull(position)
                    if (selected != null) {
                        dataMap[CHANNEL_2_KEY] = selected
                    }
                }

                Drawables.spinnerChannel3 -> {
                    val selected = channelOptions.getOrNull(position)
                    if (selected != null) {
                        dataMap[CHANNEL_3_KEY] = selected
                    }
                }

                Drawables.spinnerChannel4 -> {
                    val selected = channelOptions.getOrNull(position)
                    if (selected != null) {
                        dataMap[CHANNEL_4_KEY] = selected
                    }
                }
            }
        }
    }

    /**
     * This editor shows no optional settings group.
     */
    override val isOptionalVisible: Boolean
        get() = false

    override fun showValidationError() {
        // Checks run in the same order as the rules in isValid, and only the first failing one is
        // shown. For example, min 10 with max 5 passes both emptiness checks and reports that max
        // is not greater than min. If nothing fails, no message appears.
        when {
            formBinding.valueInput.isEmpty() ->
                ToastUtils.showResource(RewardResourceIds.minEmpty)

            formBinding.nameInput.isEmpty() ->
                ToastUtils.showResource(RewardResourceIds.maxEmpty)

            ParseUtils.parseInt(formBinding.nameInput.text.toString()) <=
                ParseUtils.parseInt(formBinding.valueInput.text.toString()) ->
                ToastUtils.showResource(RewardResourceIds.maxNotGreaterThanMin)
        }
    }

    /**
     * With the automatic range ticked the form is always valid. Otherwise both fields must be
     * filled and max must be strictly greater than min, so min 0 with max 0 fails.
     */
    override fun isValid(): Boolean {
        val minValid = formBinding.valueInput.isNotEmpty()
        val maxValid = formBinding.nameInput.isNotEmpty()
        val sizeValid = ParseUtils.parseInt(formBinding.nameInput.text.toString()) >
                ParseUtils.parseInt(formBinding.valueInput.text.toString())

        if (!formBinding.enabledCheck.isChecked && (!minValid || !maxValid || !sizeValid)) {
            return false
        }
        return true
    }

    override fun buildWidgetInfo(): WidgetInfo {
        // Without reset, the existing widgetInfo object is changed in place and returned. With
        // reset, a new WidgetInfo receives the fields and the old object is left untouched.
        val widget = widgetInfo ?: WidgetInfo()
        val orig = if (resetSettings) WidgetInfo() else widget
        // Bind the selected channels
        val bindingMap = LinkedHashMap<String, DataInfo>()
        // A copy, so later edits to dataMap do not reach the saved widget; it holds every key in
        // dataMap, including any entry the base data spinner stored.
        bindingMap.putAll(dataMap)
        orig.bindingMap = bindingMap

        orig.type = 6
        // The automatic range keeps the range of the edited widget, or 0 to 100 when there is
        // none, so switching back to manual later shows the old values.
        if (formBinding.enabledCheck.isChecked) {
            orig.yMin = widgetInfo?.yMin ?: 0
            orig.yMax = widgetInfo?.yMax ?: 100
        } else {
            orig.yMin = formBinding.valueInput.toInt()
            // An empty max falls back to 100, while min is converted as it is.
            if (formBinding.nameInput.isEmpty()) {
                orig.yMax = 100
            } else {
                orig.yMax = formBinding.nameInput.toInt()
            }
        }
        orig.autoY = formBinding.enabledCheck.isChecked

        return orig
    }

    override val title: String
        get() = ResourceHelper.getStringRes(RewardResourceIds.widgetChannelTitle)

    // ──────────────────────────────────────────────────────────────
    // populate

    fun populateChannelSpinners() {
        // Preserve currently selected ID
        var selectedTypeId = ""
        // Each spinner's current selection is captured before its list is replaced; if several
        // items report selected, the last one wins.
        for (s in formBinding.typeSpinner.getList()) {
            if (s.isSelected) {
                selectedTypeId = s.id
            }
        }
        var selectedSortId = ""
        for (s in formBinding.sortSpinner.getList()) {
            if (s.isSelected) {
                selectedSortId = s.id
            }
        }
        var selectedRegionId = ""
        for (s in formBinding.regionSpinner.getList()) {
            if (s.isSelected) {
                selectedRegionId = s.id
            }
        }
        var selectedModeId = ""
        for (s in formBinding.modeSpinner.getList()) {
            if (s.isSelected) {
                selectedModeId = s.id
            }
        }

        // Build channel options list
        channelOptions.clear()
        // Options from bindingKey without empty ids, followed by the empty entry at index 0, so
        // spinner positions match the channelOptions indexes used by channelCallback.
        bindingKey?.list?.forEach { dataInfo ->
            if (dataInfo.id.isNotEmpty()) {
                channelOptions.add(dataInfo)
            }
        }
        channelOptions.add(0, DataInfo("", ResourceHelper.getStringRes(RewardResourceIds.emptyOption)))

        // Build SelectInfo lists for each spinner
        for ((key, dataInfo) in dataMap) {
            // All four lists are built for every key, but only the one matching the key is used.
            // Only spinners whose key is in dataMap get a list and the listener; applyInfo adds
            // all four keys, and any other key falls through the when.
            val selectList1 = ArrayList<SelectInfo>()
            val selectList2 = ArrayList<SelectInfo>()
            val selectList3 = ArrayList<SelectInfo>()
            val selectList4 = ArrayList<SelectInfo>()
            for (dataInfo in channelOptions) {
                selectList1.add(SelectInfo(dataInfo.id, dataInfo.name, dataInfo.id == selectedTypeId))
                selectList2.add(SelectInfo(dataInfo.id, dataInfo.name, dataInfo.id == selectedSortId))
                selectList3.add(SelectInfo(dataInfo.id, dataInfo.name, dataInfo.id == selectedRegionId))
                selectList4.add(SelectInfo(dataInfo.id, dataInfo.name, dataInfo.id == selectedModeId))
            }
            when (key) {
                CHANNEL_1_KEY -> {
                    formBinding.typeSpinner.setList(selectList1)
                    formBinding.typeSpinner.callback = channelCallback
                }

                CHANNEL_2_KEY -> {
                    formBinding.sortSpinner.setList(selectList2)
                    formBinding.sortSpinner.callback = channelCallback
                }

                CHANNEL_3_KEY -> {
                    formBinding.regionSpinner.setList(selectList3)
                    formBinding.regionSpinner.callback = channelCallback
                }

                CHANNEL_4_KEY -> {
                    formBinding.modeSpinner.setList(selectList4)
                    formBinding.modeSpinner.callback = channelCallback
                }
            }
        }
    }

    override fun inflateBinding(context: Context): FilterFormBinding {
        return FilterFormBinding.inflate(LayoutInflater.from(context))
    }

    // ──────────────────────────────────────────────────────────────
    // Load existing WidgetInfo into UI

    override fun applyInfo(widget: WidgetInfo) {
        // Replaces any earlier state, including an entry the base data spinner may have stored.
        dataMap.clear()
        dataMap.putAll(widget.bindingMap)

        // Ensure all keys exist
        if (dataMap[CHANNEL_1_KEY] == null) dataMap[CHANNEL_1_KEY] = DataInfo("")
        // Like channel 1 above, a missing channel gets a DataInfo with an empty id, so
        // populateChannelSpinners fills all four spinners; showChannelSelections skips these empty
        // ids.
        if (dataMap[CHANNEL_2_KEY] == null) dataMap[CHANNEL_2_KEY] = DataInfo("")
        if (dataMap[CHANNEL_3_KEY] == null) dataMap[CHANNEL_3_KEY] = DataInfo("")
        if (dataMap[CHANNEL_4_KEY] == null) dataMap[CHANNEL_4_KEY] = DataInfo("")

        // Stores widgetInfo, which showDialog and buildWidgetInfo read later.
        super.applyInfo(widget)

        // In automatic mode the inputs are left untouched here; the listener below clears them
        // once the box becomes checked.
        if (!widget.autoY) {
            formBinding.valueInput.setText(widget.yMin.toString())
            formBinding.nameInput.setText(widget.yMax.toString())
            formBinding.valueInput.setSelection(widget.yMin.toString().length)
            formBinding.nameInput.setSelection(widget.yMax.toString().length)
        }
        // Set before isChecked below so that assigning it can run the listener, which fires only
        // when the state changes. With autoY true on an unchecked box, both inputs are cleared and
        // disabled. With autoY false on an unchecked box, they stay enabled with the values filled
        // above.
        formBinding.enabledCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            formBinding.nameInput.isEnabled = !isChecked
            formBinding.nameInput.hint =
                ResourceHelper.getStringRes(if (isChecked) RewardResourceIds.notSet else RewardResourceIds.rangeHint)
            if (isChecked) {
                formBinding.nameInput.setText("")
                formBinding.valueInput.setText("")
            } else {
                // Unticking restores the loaded widget's yMin and yMax, not values the user typed
                // earlier.
                formBinding.nameInput.setText(widget.yMax.toString())
                formBinding.valueInput.setText(widget.yMin.toString())
            }
            formBinding.valueInput.isEnabled = !isChecked
            formBinding.valueInput.hint =
                ResourceHelper.getStringRes(if (isChecked) RewardResourceIds.notSet else RewardResourceIds.rangeHint)
        }
        formBinding.enabledCheck.isChecked = widget.autoY
    }

    /**
     * Override showDialog to load dynamic spinner selections before showing.
     */
    override fun showDialog() {
        // Replaces the base flow: the channel spinners are rebuilt instead of the base data
        // spinner, and selections come from dataMap rather than from loadWidgetInfo.
        scheduleLayout.isVisible = enabledFlag
        val activity = context as? Activity
        if (activity != null && activity.isFinishing) {
            return
        }
        if (!dialog.isShowing) {
            populateChannelSpinners()
            // Selections are applied only once applyInfo has stored a widget.
            widgetInfo?.let { showChannelSelections(dataMap) }
            dialog.show()
        }
    }

    /** Set the selected channel IDs on the spinners. */
    public fun showChannelSelections(selectedItems: HashMap<String, DataInfo>) {
        // Reset all spinners first
        val defaultText = ResourceHelper.getStringRes(RewardResourceIds.notSet)
        // All four spinners show the not-set text first; a spinner whose stored id is empty or no
        // longer among the options keeps that text.
        formBinding.typeSpinner.setText(defaultText)
        formBinding.sortSpinner.setText(defaultText)
        formBinding.regionSpinner.setText(defaultText)
        formBinding.modeSpinner.setText(defaultText)

        for ((key, selectedInfo) in selectedItems) {
            // Find index of this ID in the channel options
            var found = -1
            // The index only checks that the id is among the current options; the empty entry at
            // index 0 never matches.
            for ((i, item: DataInfo?) in channelOptions.withIndex()) {
                if (item!!.id == selectedInfo.id && item.id.isNotEmpty()) {
                    found = i
                    break
                }
            }
            if (found == -1) continue

            // Keys other than the four channel keys are ignored.
            when (key) {
                CHANNEL_1_KEY -> formBinding.typeSpinner.selectById(selectedInfo.id)
                CHANNEL_2_KEY -> formBinding.sortSpinner.selectById(selectedInfo.id)
                CHANNEL_3_KEY -> formBinding.regionSpinner.selectById(selectedInfo.id)
                CHANNEL_4_KEY -> formBinding.modeSpinner.selectById(selectedInfo.id)
            }
        }
    }

    companion object {
        /**
         * dataMap keys for the four channel spinners; they are also the keys saved in the widget's
         * bindingMap.
         */
        private const val CHANNEL_1_KEY = "channel_1"
        private const val CHANNEL_2_KEY = "channel_2"
        private const val CHANNEL_3_KEY = "channel_3"
        private const val CHANNEL_4_KEY = "channel_4"
    }
}
