/*
 * Pairs a text label with a mutable selected flag.
 */
package com.bluetooth.assistant.data

data class SimpleTextSelectInfo(val text: String, var selected: Boolean)
