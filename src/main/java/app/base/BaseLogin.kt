package app.base

import android.app.Activity
import app.callback.LoginListener

/** Base of the sign-in helpers: the screen that signs in and the listener that hears the result. */
abstract class BaseLogin(protected val activity: Activity, private val listener: LoginListener) {
    fun loginListener(): LoginListener = listener
}
