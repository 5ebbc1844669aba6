package com.bluetooth.assistant.data

/**
 * 选择信息
 */
data class SelectInfo(val id: String, val text: String,
                      var isSelected: Boolean)
