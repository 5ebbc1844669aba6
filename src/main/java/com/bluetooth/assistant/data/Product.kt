/*
 * Describes one product with its prices as strings; isSelected, description and productDetail can
 * change.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep

@Keep
data class Product(
    val productName: String,
    val originalPrice: String,
    val discountPrice: String,
    val productId: Int,
    var isSelected: Boolean = false,
    var description: String = "",
    var productDetail: Any = ""  // 其他信息
)
