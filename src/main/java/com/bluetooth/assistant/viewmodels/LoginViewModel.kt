/*
 * Runs a login through a LoginHelper and reports each outcome as a LoginResult on result. One
 * callback object is shared by every helper this view model creates. The activity's result must be
 * forwarded through onActivityResult so the helper can finish the flow. The activity is held only
 * weakly, so the view model does not keep a finished activity alive.
 */
package com.bluetooth.assistant.viewmodels

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import login.LoginHelper
import com.bluetooth.assistant.data.LoginResult
import com.bluetooth.assistant.data.User
import callback.LoginCallback
import java.lang.ref.WeakReference

class LoginViewModel : ViewModel()
{
    val result = MutableLiveData<LoginResult>()

    private var helper: LoginHelper? = null

    private var helperActivity: WeakReference<Activity>? = null

    private val callback = object : LoginCallback
    {
        override fun onSuccess(loginType: Int, user: User)
        {
            // Status codes used here: 1 cancel, 2 success, 3 failure with message, 4 other.
            result.value = LoginResult(2, user, "")
        }

        override fun onCancel()
        {
            result.value = LoginResult(1, null, "")
        }

        override fun onFailure(code: Int, message: String)
        {
            result.value = LoginResult(3, null, message)
        }

        override fun onOther(loginType: Int)
        {
            result.value = LoginResult(4, null, "")
        }
    }

    fun login(loginType: Int, activity: Activity)
    {
        // The helper is rebuilt whenever a different activity is passed in, so it always uses
        // the current activity.
        if(helper == null || helperActivity?.get() !== activity)
        {
            // The old helper is released before it is replaced.
            helper?.release()
            helper = LoginHelper(activity, callback)
            helperActivity = WeakReference(activity)
        }

        helper?.login(loginType)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        helper?.handleResult(requestCode, resultCode, data)
    }

    override fun onCleared()
    {
        super.onCleared()
        // Releases the helper when the view model is destroyed.
        helper?.release()
    }
}
