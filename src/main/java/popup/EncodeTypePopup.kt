/*
 * Shows a list of encoding choices inside the base popup, using a RecyclerView whose adapter holds
 * SelectInfo items. Callers fill it with setList, can size it with setWidth and register a
 * selection listener. Tapping a row passes that row's item and position to the listener, then
 * closes the popup, which in turn triggers the base dismiss callback.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluetooth.assistant.adapters.EncodeTypeListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.ListBinding
import com.bluetooth.assistant.data.SelectInfo

/**
 * 编码类型选择弹窗
 */
class EncodeTypePopup(context: Context) : BasePopup(context) {

    private lateinit var selectListAdapter: EncodeTypeListAdapter
    private var itemSelectListener: ((Any, Int) -> Unit)? = null

    override fun initViews() {
        // The cast holds because createBinding returns a ListBinding.
        val viewBinding = binding as ListBinding
        selectListAdapter = EncodeTypeListAdapter()
        viewBinding.recyclerList.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerList.adapter = selectListAdapter
        // Row taps go to the companion handler, with this popup passed in.
        selectListAdapter.setOnItemClickListener({ adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(
                this, adapter1, view, position
            )
        })
    }

    override fun createBinding(context: Context): ListBinding {
        return ListBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 获取当前编码类型列表
     *
     * @return ArrayList<Any> 编码类型列表
     */
    val list: ArrayList<Any>
        get() {
            // Returns a copy, so changing the result does not touch the adapter's data.
            val lst = ArrayList<Any>()
            lst.addAll(selectListAdapter.data)
            return lst
        }

    /**
     * 设置弹窗背景
     *
     * @param resId 背景资源ID
     */
    fun setBackground(resId: Int) {
        val viewBinding = binding as ListBinding
        viewBinding.container.setBackgroundResource(resId)
    }

    /**
     * 设置编码类型选择监听器
     *
     * @param listener 选择回调
     */
    fun setOnItemSelectedListener(listener: ((Any, Int) -> Unit)?) {
        itemSelectListener = listener
    }

    /**
     * 设置编码类型列表
     *
     * @param list 编码类型列表
     */
    fun setList(list: ArrayList<Any>) {
        // The cast is unchecked, so callers are expected to pass only SelectInfo items.
        @Suppress("UNCHECKED_CAST")
        selectListAdapter.setList(list as List<SelectInfo>)
    }

    /**
     * 设置弹窗宽度
     *
     * @param width 宽度（像素）
     */
    fun setWidth(width: Int) {
        val viewBinding = binding as ListBinding
        val layoutParams = viewBinding.recyclerList.layoutParams
        layoutParams.width = width
        // Assigning the params back requests a new layout, and the wrap-content popup follows the
        // list's width.
        viewBinding.recyclerList.layoutParams = layoutParams
    }

    private companion object {
        /**
         * 编码类型列表项点击事件处理
         * 调用监听器并关闭弹窗
         */
        private fun onItemClick(
            popup: EncodeTypePopup,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // The listener runs before dismiss, so it is called ahead of any dismiss callback set
            // on the base popup.
            popup.itemSelectListener?.invoke(popup.selectListAdapter.data[position], position)
            popup.dismiss()
        }
    }
}
