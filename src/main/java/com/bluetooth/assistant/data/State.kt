/*
 * Closed set of singleton scan, connect and read states, plus DisConnected and IDLE, so when
 * matches can be exhaustive.
 */
package com.bluetooth.assistant.data

sealed class State {

    object DisConnected : State()
    object ScanStart : State()
    object Scanning : State()
    object ScanFinished : State()
    object ConnectStart : State()
    object ConnectFailure : State()
    object ConnectSuccess : State()
    object ReadSuccess : State()
    object ReadFailure : State()
    object IDLE : State()


}
