/*
 * Stand-in for the QQ SDK's sign-in listener (the QQ SDK is not served on Maven Central).
 * Members as the app calls them.
 */
package com.tencent.tauth

interface IUiListener {
    fun onComplete(response: Any?)

    fun onError(error: UiError)

    fun onWarning(code: Int)

    fun onCancel()
}
