/*
 * Shows one vertical seek bar per equalizer band, each row a fifth of the screen width. Moving a
 * bar writes the new level back into its EqLevelInfo, updates the dB label and sends an equalizer
 * broadcast through EqService carrying the band and the level. Only user-made moves reach
 * levelChangeCallback. setFunctionEnable toggles the bars directly on the attached rows, and a
 * bar's onDisable is forwarded to functionDisableCallback.
 */
package com.bluetooth.assistant.adapters

import app.databinding.SeekBarBinding
import app.res.Ids
import app.res.Layouts
import app.util.ScreenUtils
import com.bluetooth.assistant.data.EqLevelInfo
import com.bluetooth.assistant.utils.EqService
import com.bluetooth.assistant.widget.VerticalSeekBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.util.ArrayList
import java.util.Locale

class EqLevelAdapter : BaseQuickAdapter<EqLevelInfo, BaseDataBindingHolder<SeekBarBinding>>(
    Layouts.itemEqLevel, ArrayList()
) {

    /**
     * Five bands fit one screen width, so a 1080 px screen gives 216 px per row.
     */
    var itemWidth: Int = ScreenUtils.screenWidth() / 5

    var levelChangeCallback: ((EqLevelInfo) -> Unit)? = null
    var functionDisableCallback: (() -> Unit)? = null

    /**
     * Passed to updateProgress on every bind to choose between animated and instant positioning.
     */
    var withAnim = false

    // Below 1000000 the value is shown divided by 1000, above it with one decimal divided by 1000000
    fun getHz(hz: Int): String {
        // For example, 60000 gives 60HZ and 1500000 gives 1.5KHZ; 14000000 formats as 14.0, the .0
        // is dropped, and it shows 14KHZ.
        return if (hz < 1000 * 1000) {
            "${hz / 1000}HZ"
        } else {
            val value = hz / 1000F / 1000F
            String.format(Locale.US, "%.1f", value).replace(".0", "") + "KHZ"
        }
    }

    fun setFunctionEnable(enable: Boolean) {
        // Walks only the rows currently attached to the RecyclerView, so a row bound later keeps
        // whatever enable state its bar already has.
        for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildAt(i)
            val bar =
                view.findViewById<VerticalSeekBar>(Ids.verticalSeekBar)
            if (bar != null) {
                bar.setFunctionEnable(enable)
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<SeekBarBinding>,
        item: EqLevelInfo
    ) {
        holder.dataBinding?.let { binding ->

            if (!binding.container.isSelected) {
                binding.container.apply {
                    val layoutParams = layoutParams
                    layoutParams.width = itemWidth
                    this.layoutParams = layoutParams
                }

                binding.seekBar.let {
                    // The bar works in whole dB, a hundredth of the item's stored values, so a min
                    // of -1500 becomes -15.
                    it.setRange(item.min / 100, item.max / 100)
                }
                binding.container.isSelected = true
            }
            // The listener is replaced on every bind so it writes to the item now in this row, not
            // the one bound earlier.
            binding.seekBar.setOnProgressChangeListener(object :
                VerticalSeekBar.VerticalProgressListener {
                override fun onProgressChanged(progress: Int, isUserSet: Boolean) {
                    // Progress 6 is stored as 600 and labelled 6dB; the broadcast is sent for
                    // every change, whether the user made it or not.
                    item.current = (progress * 100).toShort()
                    binding.labelText.text = "${item.current / 100}dB"

                    val map = HashMap<String, Any>()
                    map["extra_band"] = item.band
                    map["extra_band_level"] = item.current
                    EqService.sendEqBroadcast(
                        context,
                        "action_equalizer_band_level_setting",
                        map
                    )
                    if (isUserSet) levelChangeCallback?.invoke(item)
                }

                override fun onDisable() {
                    functionDisableCallback?.invoke()
                }
            })

            binding.labelText.text = "${item.current / 100}dB"
            // current / 100 is integer division, so a stored 650 is shown and set as 6.
            binding.seekBar.updateProgress((item.current / 100), withAnim)
            binding.valueText.text = getHz(item.hz)
            binding.executePendingBindings()
        }
    }
}
