/*
 * Shows products as square cards with a side of size pixels and at most one card selected.
 * check(index) marks exactly the card at index as selected and redraws. getPrice and getProductId
 * return the original price or id of the first selected product, or "" and -1 when no card is
 * selected. convert binds in one of two ways. On the Google channel it shows name, description and
 * original price. Otherwise it shows some names from resources, a discount price and a
 * struck-through original price. In both cases it sets the background from isSelected and adds a
 * right margin to the last card only.
 */
package com.bluetooth.assistant.adapters

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import app.databinding.InfoCardBinding
import res.Colors
import app.res.Drawables
import app.res.Layouts
import app.res.Strings
import app.util.AppUtils
import app.util.ResourceHelper
import app.util.ScreenUtils
import com.bluetooth.assistant.data.Product
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ProductAdapter(
    val size: Int,
) : BaseQuickAdapter<Product, BaseDataBindingHolder<InfoCardBinding>>(
    Layouts.ITEM_PRODUCT, ArrayList()
) {

    /**
     * An index outside 0 until data.size clears every selection, and the getters then return their
     * empty values.
     */
    fun check(index: Int) {
        data.forEachIndexed { i, product ->
            product.isSelected = i == index
        }
        notifyDataSetChanged()
    }

    /**
     * Returns originalPrice, not discountPrice, even when a discount is shown.
     */
    fun getPrice(): String {
        data.forEach { product ->
            if (product.isSelected) {
                return product.originalPrice
            }
        }
        return ""
    }

    fun getProductId(): Int {
        data.forEach { product ->
            if (product.isSelected) {
                return product.productId
            }
        }
        return -1
    }

    override fun convert(holder: BaseDataBindingHolder<InfoCardBinding>, item: Product) {
        // A holder without a data binding is left unbound.
        val binding = holder.dataBinding ?: return
        if (AppUtils.isGoogleChannel()) {
            binding.value.text = item.productName
            binding.title.text = item.description

            binding.subtitle.text = item.originalPrice.toString()
            binding.subtitle.setTextColor(ResourceHelper.getColorValue(Colors.COLOR_TEXT_PRIMARY))
            binding.title.setTextColor(ResourceHelper.getColorValue(Colors.COLOR_TEXT_SECONDARY))
            // The description line is set to 10sp here, while the other branch leaves the title
            // text size unchanged.
            binding.title.textSize = 10f
        } else {
            // Product ids 2, 4 and 5 have names of their own.
            when (item.productId) {
                2 -> {
                    binding.value.text = ResourceHelper.getStringRes(Strings.PRODUCT_NAME_2)
                }

                4 -> {
                    binding.value.text = ResourceHelper.getStringRes(Strings.PRODUCT_NAME_4)
                }

                5 -> {
                    binding.value.text = ResourceHelper.getStringRes(Strings.PRODUCT_NAME_5)
                }

                // Other products show the server's name, not the one a recycled card kept.
                else -> binding.value.text = item.productName
            }
            // The first character, the currency sign, is drawn at 12dp and the rest at 16dp; for
            // "¥9.9" that is index 0 at 12dp and indices 1–3 at 16dp.
            val price1 = "¥" + item.discountPrice
            val price1Spannable = SpannableString(price1)
            price1Spannable.setSpan(
                AbsoluteSizeSpan(ScreenUtils.dp(12)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            price1Spannable.setSpan(
                AbsoluteSizeSpan(ScreenUtils.dp(16)),
                1,
                price1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.title.text = price1Spannable

            val price2 = "¥" + item.originalPrice
            val price2Spannable = SpannableString(price2)
            price2Spannable.setSpan(
                AbsoluteSizeSpan(ScreenUtils.dp(12)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            price2Spannable.setSpan(
                AbsoluteSizeSpan(ScreenUtils.dp(16)),
                1,
                price2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.subtitle.text = price2Spannable
            // When the prices are equal, only the original price is shown. Assigning paint.flags
            // outright clears any strike-through left on a recycled card.
            if (item.discountPrice == item.originalPrice) {
                binding.title.visibility = View.GONE
                binding.subtitle.paint.flags = Paint.ANTI_ALIAS_FLAG
                binding.subtitle.setTextColor(ResourceHelper.getColorValue(Colors.COLOR_TEXT_PRIMARY))
            } else {
                binding.title.visibility = View.VISIBLE
                // When the prices differ, the original price is struck through and greyed, and the
                // discount price in title becomes the main price.
                binding.subtitle.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                binding.title.setTextColor(ResourceHelper.getColorValue(Colors.COLOR_TEXT_PRIMARY))
                binding.subtitle.setTextColor(ResourceHelper.getColorValue(Colors.COLOR_TEXT_SECONDARY))
                // This replaces price2Spannable with a smaller 10dp/14dp version, so the 12dp/16dp
                // original price is visible only when the two prices are equal.
                val price3 = "¥" + item.originalPrice
                val price3Spannable = SpannableString(price3)
                price3Spannable.setSpan(
                    AbsoluteSizeSpan(ScreenUtils.dp(10)),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                price3Spannable.setSpan(
                    AbsoluteSizeSpan(ScreenUtils.dp(14)),
                    1,
                    price3.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.subtitle.text = price3Spannable
            }
        }
        // Both branches set the background because cards are recycled and could otherwise keep a
        // previous selection state.
        if (item.isSelected) {
            binding.container.setBackgroundResource(Drawables.BACKGROUND_SELECTED)
        } else {
            binding.container.setBackgroundResource(Drawables.BACKGROUND_UNSELECTED)
        }
        binding.container.layoutParams.width = size
        binding.container.layoutParams.height = size
        val layoutParams = binding.card.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last card gets a 16dp right margin; all others are reset to 0 for the same
        // recycling reason.
        if (holder.layoutPosition == data.size - 1) {
            layoutParams.rightMargin = ScreenUtils.dp(16)
        } else {
            layoutParams.rightMargin = 0
        }
        binding.card.requestLayout()
        binding.executePendingBindings()
    }
}
