/*
 * Describes one menu item: label text, drawable resource id and a mutable type.
 */
package com.bluetooth.assistant.data

data class MenuInfo(val text: String, val drawableId: Int, var type: Int)
