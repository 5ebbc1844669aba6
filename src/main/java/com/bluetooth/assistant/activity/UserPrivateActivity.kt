/*
 * Opens the privacy page in the shared web screen, with its title taken from string resources. The
 * address embeds LocaleHelper's directory name, so each locale loads its own copy of the page.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import app.res.Strings
import app.util.LocaleHelper
import app.util.ResourceHelper

class UserPrivateActivity : BaseWebActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserPrivateActivity::class.java))
        }
    }

    override fun getWebTitle(): String = ResourceHelper.getStringRes(Strings.userPrivateTitle)

    override fun getWebUrl(): String = "https://www.vendor.example/resource/" + LocaleHelper.getInternalDirName() + "/private.html"
}
