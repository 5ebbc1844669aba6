/*
 * Shows a single-choice list of SelectInfo items inside the base popup. Callers fill it with
 * setList and may preselect an entry with selectById, which also returns that entry's text.
 * Tapping a row does three things in order: it reports the item and position to the listener,
 * marks that item as the only selected row, and closes the popup.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluetooth.assistant.adapters.SelectListAdapter
import com.bluetooth.assistant.data.SelectInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.AbstractListBinding

/**
 * 通用选择列表弹窗
 */
class SelectListPopup(context: Context) : BasePopup(context) {

    private lateinit var selectListAdapter: SelectListAdapter
    private var selectListener: ((SelectInfo, Int) -> Unit)? = null

    override fun initViews() {
        val viewBinding = binding as AbstractListBinding
        selectListAdapter = SelectListAdapter()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = selectListAdapter
        selectListAdapter.setOnItemClickListener({ adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(
                this, adapter1, view, position
            )
        })
    }

    override fun createBinding(context: Context): AbstractListBinding {
        return AbstractListBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 获取当前列表
     *
     * @return List<SelectInfo> 列表数据
     */
    val list: ArrayList<SelectInfo>
        get() {
            // A copy, so editing it leaves the adapter's data untouched.
            val lst = ArrayList<SelectInfo>()
            lst.addAll(selectListAdapter.data)
            return lst
        }

    /**
     * 根据ID选中对应的选项
     *
     * @param id 选项ID
     * @return String 选中项的文本
     */
    fun selectById(id: String): String {
        // Every item is rewritten, so afterwards only items whose id equals the argument are
        // selected; duplicate ids leave several selected.
        for (any in selectListAdapter.data) {
            if (any.id == id) {
                any.isSelected = true
            } else {
                any.isSelected = false
            }
        }
        var text = ""
        // The last selected item's text wins, and if no id matches, the empty string is returned.
        // For ids a, b and c with argument b, only b is marked and its text is returned.
        for (any in selectListAdapter.data) {
            if (any.isSelected) {
                text = any.text
            }
        }
        // Rebinds every row so the new selection marks appear.
        selectListAdapter.notifyDataSetChanged()
        return text
    }

    /**
     * 设置选择监听器
     *
     * @param listener 选择回调
     */
    fun setOnSelectedListener(listener: ((SelectInfo, Int) -> Unit)?) {
        selectListener = listener
    }

    /**
     * 设置列表数据
     *
     * @param list 列表数据
     */
    fun setList(list: ArrayList<SelectInfo>) {
        selectListAdapter.setList(list)
    }

    /**
     * 设置弹窗宽度
     *
     * @param width 宽度（像素）
     */
    fun setWidth(width: Int) {
        val viewBinding = binding as AbstractListBinding
        val layoutParams = viewBinding.recyclerView.layoutParams
        layoutParams.width = width
        // Assigning the params back requests a new layout of the list at the given pixel width.
        viewBinding.recyclerView.layoutParams = layoutParams
    }

    private companion object {
        /**
         * 列表项点击事件处理
         * 调用监听器，选中该项并关闭弹窗
         */
        private fun onItemClick(
            popup: SelectListPopup,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // The listener sees the clicked item before the next line updates the selection flags.
            popup.selectListener?.invoke(popup.selectListAdapter.data[position], position)
            popup.selectById(popup.selectListAdapter.data[position].id)
            popup.dismiss()
        }
    }
}
