/*
 * A text field with an encoding selector that converts between a hex string and what the user
 * sees: hex bytes, UTF-8 or GBK text, or a big-endian short, int, long, float or double.
 * setEncodedText turns hex into the chosen form for display, and getEncodedText turns the shown
 * text back into hex. Both branch on the value stored by the encodeType setter, which also updates
 * the selector label and swaps the input filter. Picking an entry in the selector runs the same
 * setter but leaves the typed text unconverted.
 */
package com.bluetooth.assistant.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.bluetooth.assistant.data.EncodeType
import com.bluetooth.assistant.data.SelectInfo
import com.bluetooth.assistant.data.isEmpty
import com.bluetooth.assistant.data.isNotEmpty
import com.bluetooth.assistant.data.toStr
import filter.DoubleInputFilter
import filter.FloatInputFilter
import filter.HexInputFilter
import filter.IntInputFilter
import filter.LongInputFilter
import filter.ShortInputFilter
import hex.HexUtils
import app.res.Ids
import app.res.Layouts
import app.util.ParseUtils
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * 不同编码格式的文本输入框
 * 支持 string,hex字节流格式
 * 带输入过滤器，对输入的内容进行校验
 */
class HexEditText(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {

    var callback: ((String) -> Unit)? = null

    /**
     * 设置输入文本的编码类型
     * 用于校验文本输入
     */
    var encodeType: String = EncodeType.HEX.type
        set(encodeType) {
            // Stores the type returned by EncodeType.getEncodeTypeByType rather than the raw
            // argument, so the comparisons here and in both conversion methods see that value.
            field = EncodeType.getEncodeTypeByType(encodeType).type
            this.msInputType.setText(EncodeType.getEncodeTypeByType(encodeType).name)

            // Each branch replaces the whole filter array, dropping any earlier filter, including
            // one from the layout. UTF and GBK get an empty array, which lifts all input checks. A
            // type that matches no branch keeps the previous filters.
            if (this.encodeType == EncodeType.HEX.type) {
                etContent.filters = arrayOf(HexInputFilter())
            } else if (this.encodeType == EncodeType.UTF.type) {
                etContent.filters = arrayOf()
            } else if (this.encodeType == EncodeType.GBK.type) {
                etContent.filters = arrayOf()
            } else if (this.encodeType == EncodeType.SHORT.type) {
                etContent.filters = arrayOf(ShortInputFilter())
            } else if (this.encodeType == EncodeType.INT.type) {
                etContent.filters = arrayOf(IntInputFilter())
            } else if (this.encodeType == EncodeType.LONG.type) {
                etContent.filters = arrayOf(LongInputFilter())
            } else if (this.encodeType == EncodeType.FLOAT.type) {
                etContent.filters = arrayOf(FloatInputFilter())
            } else if (this.encodeType == EncodeType.DOUBLE.type) {
                etContent.filters = arrayOf(DoubleInputFilter())
            }
        }

    /**
     * Both views are looked up lazily, and only after init inflates the layout; touching either
     * before that makes findViewById return null, and the !! throws.
     */
    private val msInputType by lazy {
        findViewById<EncodeTypeSpinner>(Ids.encode_type)!!
    }

    private val etContent by lazy {
        findViewById<EditText>(Ids.et_hex_input)!!
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val attributes =
            getContext().obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        val hint = attributes.getText(0)
        attributes.recycle()

        inflate(context, Layouts.item_hex_input, this)
        val color = TypedValue()
        context?.theme?.resolveAttribute(android.R.attr.hint, color, true)

        // The hint comes from the android:hint attribute read above and is applied only when it is
        // non-empty; otherwise the field keeps its inflated hint.
        if (!TextUtils.isEmpty(hint)) etContent.hint = hint?.toString()
        // A tap turns on focusability and requests focus, so the field can take focus from a click
        // even if it was not focusable before.
        etContent.setOnClickListener {
            etContent.isFocusableInTouchMode = true
            etContent.isFocusable = true
            etContent.requestFocus()
        }

        val list = ArrayList<SelectInfo>()
        list.add(SelectInfo(EncodeType.HEX.type, EncodeType.HEX.name, true))
        list.add(SelectInfo(EncodeType.UTF.type, EncodeType.UTF.name, false))
        list.add(SelectInfo(EncodeType.GBK.type, EncodeType.GBK.name, false))
        list.add(SelectInfo(EncodeType.SHORT.type, EncodeType.SHORT.name, false))
        list.add(SelectInfo(EncodeType.INT.type, EncodeType.INT.name, false))
        list.add(SelectInfo(EncodeType.LONG.type, EncodeType.LONG.name, false))
        list.add(SelectInfo(EncodeType.FLOAT.type, EncodeType.FLOAT.name, false))
        list.add(SelectInfo(EncodeType.DOUBLE.type, EncodeType.DOUBLE.name, false))

        msInputType.list = list
        msInputType.callback = object : EncodeTypeSpinner.OnItemSelectedListener {
            override fun onSelected(
                parent: EncodeTypeSpinner,
                itemInfo: SelectInfo,
                index: Int
            ) {
                // Switching type installs the new filter. The current text is then set again so it
                // passes through the new filters, since TextView.setText runs them, and the cursor
                // moves to the end. The characters are not reinterpreted in the new encoding.
                this@HexEditText.encodeType = itemInfo.id
                etContent.toStr().let {
                    etContent.setText(it)
                    setSelection(etContent.toStr().length)
                }
            }
        }
        // The property initializer sets the backing field without running the setter, so this call
        // is what installs the HEX filter and the selector label.
        this.encodeType = EncodeType.HEX.type
    }

    private fun setSelection(length: Int) {
        etContent.setSelection(length)
    }

    /**
     * 隐藏切换输入框
     */
    fun hideEncodeType() {
        msInputType.visibility = View.GONE
    }

    fun isContentEmpty() = etContent.isEmpty()
    fun isContentNotEmpty() = etContent.isNotEmpty()

    /**
     * 将十六进制文本按指定编码类型转换后显示
     */
    fun setEncodedText(text: String, encodeType: String) {
        // Spaces are removed first, so "01 02" and "0102" give the same bytes.
        var s = text.replace(" ", "")
        // Setting the type first also installs the matching filter and label before the converted
        // text is written.
        this.encodeType = encodeType
        try {
            if (this.encodeType == EncodeType.HEX.type) {
                // 十六进制只去掉空格
            } else if (this.encodeType == EncodeType.UTF.type) {
                s = String(HexUtils.hexStringToBytes(s), Charset.forName("UTF-8"))
            } else if (this.encodeType == EncodeType.GBK.type) {
                s = String(HexUtils.hexStringToBytes(s), Charset.forName("GBK"))
            } else if (this.encodeType == EncodeType.SHORT.type) {
                // ByteBuffer reads big-endian from the first bytes: "0102" gives 0x0102 = 258.
                // Extra bytes are ignored, and too few bytes throw into the catch below. INT,
                // LONG, FLOAT and DOUBLE need 4, 8, 4 and 8 bytes in the same way.
                s = ByteBuffer.wrap(HexUtils.hexStringToBytes(s)).short.toString()
            } else if (this.encodeType == EncodeType.INT.type) {
                s = ByteBuffer.wrap(HexUtils.hexStringToBytes(s)).int.toString()
            } else if (this.encodeType == EncodeType.LONG.type) {
                s = ByteBuffer.wrap(HexUtils.hexStringToBytes(s)).long.toString()
            } else if (this.encodeType == EncodeType.FLOAT.type) {
                // The value passes through its decimal string into BigDecimal so that
                // toPlainString drops exponent notation; for example, 1.0E10 shows as 10000000000.
                s = BigDecimal(ByteBuffer.wrap(HexUtils.hexStringToBytes(s)).float.toString()).toPlainString()
            } else if (this.encodeType == EncodeType.DOUBLE.type) {
                s = BigDecimal(ByteBuffer.wrap(HexUtils.hexStringToBytes(s)).double.toString()).toPlainString()
            } else {
                // Any other type shows the original text, spaces included.
                s = text
            }
        } catch (e: Exception) {
            e.printStackTrace()
            s = ""
        }

        // Drops a fractional part made only of zeros, up to six of them: "12.0" becomes "12" and
        // "3.000" becomes "3".
        if (this.encodeType == EncodeType.FLOAT.type || this.encodeType == EncodeType.DOUBLE.type) {
            s = if (s.endsWith(".0")) s.replace(".0", "") else s
            s = if (s.endsWith(".00")) s.replace(".00", "") else s
            s = if (s.endsWith(".000")) s.replace(".000", "") else s
            s = if (s.endsWith(".0000")) s.replace(".0000", "") else s
            s = if (s.endsWith(".00000")) s.replace(".00000", "") else s
            s = if (s.endsWith(".000000")) s.replace(".000000", "") else s
        }

        etContent.setText(s)
        setSelection(etContent.toStr().length)
    }

    /**
     * 返回转换后的编码值
     */
    fun getEncodedText(): String {
        val strValue = etContent.toStr()
        // Reverses setEncodedText: the shown text is turned into bytes according to the current
        // type and written as hex, while empty text gives an empty string.
        val result = if (strValue.isEmpty()) {
            ""
        } else if (encodeType == EncodeType.UTF.type) {
            HexUtils.bytesToHexString(strValue.toByteArray(Charset.forName("UTF-8")))
        } else if (encodeType == EncodeType.GBK.type) {
            HexUtils.bytesToHexString(strValue.toByteArray(Charset.forName("GBK")))
        } else if (encodeType == EncodeType.SHORT.type) {
            // Numbers are parsed with 0 as the second ParseUtils argument and written big-endian
            // into a buffer of the type's size. For example, 258 as SHORT gives bytes 01 02, and
            // 1.0 as FLOAT gives 3F 80 00 00.
            val short = ParseUtils.parseShort(strValue, 0)
            val shortArray = ByteBuffer.allocate(2).putShort(short).array()
            HexUtils.bytesToHexString(shortArray)
        } else if (encodeType == EncodeType.INT.type) {
            val int = ParseUtils.parseInt(strValue, 0)
            val intArray = ByteBuffer.allocate(4).putInt(int).array()
            HexUtils.bytesToHexString(intArray)
        } else if (encodeType == EncodeType.LONG.type) {
            val long = ParseUtils.parseLong(strValue, 0L)
            val longArray = ByteBuffer.allocate(8).putLong(long).array()
            HexUtils.bytesToHexString(longArray)
        } else if (encodeType == EncodeType.FLOAT.type) {
            val float = ParseUtils.parseFloat(strValue, 0.0f)
            val floatArray = ByteBuffer.allocate(4).putFloat(float).array()
            HexUtils.bytesToHexString(floatArray)
        } else if (encodeType == EncodeType.DOUBLE.type) {
            val double = ParseUtils.parseDouble(strValue, 0.0)
            val doubleArray = ByteBuffer.allocate(8).putDouble(double).array()
            HexUtils.bytesToHexString(doubleArray)
        } else {
            // HEX text is decoded to bytes and encoded again, so the result takes whatever form
            // bytesToHexString produces rather than exactly what was typed.
            HexUtils.bytesToHexString(HexUtils.hexStringToBytes(strValue))
        }

        return result
    }

    /**
     * 获取输入内容的原始文本
     */
    fun getContentText(): String {
        // Returns the shown text with no conversion, unlike getEncodedText.
        val strValue = etContent.toStr()
        return strValue
    }

}
