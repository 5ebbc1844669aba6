/*
 * Pairs a display text with a value of any type, both mutable.
 */
package com.bluetooth.assistant.data

data class BaseSingleChoose<T>(var text: String, var value: T)
