package com.bluetooth.assistant.data

/**
 * EQ Band Level Range.
 */
data class EqLevelInfo(
    val band: Short,
    val hz: Int,
    val min: Int,
    val max: Int,
    var current: Short
)
