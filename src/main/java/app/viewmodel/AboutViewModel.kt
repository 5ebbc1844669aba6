package app.viewmodel

/**
 * The screens that need no data of their own (About, the ad page, the discovery tab) name the
 * empty view model this way.
 */
typealias AboutViewModel = com.bluetooth.assistant.viewmodels.EmptyViewModel
