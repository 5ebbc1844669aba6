package app.widget

/** One entry of the widget picker (DialogSmallComponent): widget type, caption and icon. */
class WidgetItem(val type: Int, private val label: String, private val iconRes: Int) {
    fun getLabel(): String = label

    fun getIconRes(): Int = iconRes
}
