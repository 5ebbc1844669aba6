/*
 * A generic web screen whose title and address come from the "title" and "web_url" intent extras
 * written by start(). A missing extra becomes an empty string, and an empty title makes
 * isTitleEmpty report true to the base class.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent

class WebActivity : BaseWebActivity() {

    companion object {
        fun start(context: Context, title: String, webUrl: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("web_url", webUrl)
            context.startActivity(intent)
        }
    }

    override fun isTitleEmpty(): Boolean = getWebTitle().isEmpty()

    override fun getWebTitle(): String = intent.getStringExtra("title") ?: ""

    override fun getWebUrl(): String = intent.getStringExtra("web_url") ?: ""
}
