/*
 * Function object that returns the activity's default ViewModel factory on each call. It fits any
 * () -> ViewModelProvider.Factory parameter.
 */
package com.bluetooth.assistant.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryDelegate(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
