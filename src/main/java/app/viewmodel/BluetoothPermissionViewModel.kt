package app.viewmodel

/**
 * The Bluetooth readiness chain (permissions, location service, Bluetooth switch) is the view
 * model in com.bluetooth.assistant.viewmodels; the screens name it under these two names.
 */
typealias BluetoothPermissionViewModel = com.bluetooth.assistant.viewmodels.PermissionViewModel

typealias PermissionViewModel = com.bluetooth.assistant.viewmodels.PermissionViewModel
