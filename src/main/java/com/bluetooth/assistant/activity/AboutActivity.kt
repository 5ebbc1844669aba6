/*
 * Shows an about screen with a website link and a second link on firstText, each opened in
 * WebActivity. Which URL is shown and opened, and whether firstText is visible, are decided once
 * in onInitView by AppUtils.isGoogleChannel(). The same URL string feeds both the displayed text
 * and the container's click handler.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.TitleTextBinding
import app.res.Layouts
import app.res.Strings
import app.util.AppUtils
import app.util.ResourceHelper
import app.viewmodel.AboutViewModel

class AboutActivity : BaseActivity<TitleTextBinding, AboutViewModel>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getHintAnchor(): View = this@AboutActivity.binding.titleView


    override fun createViewModel(): AboutViewModel {
        // ViewModelProvider(this) scopes the AboutViewModel to this activity.
        return ViewModelProvider(this)[AboutViewModel::class.java]
    }

    override fun createViewBinding(): TitleTextBinding {
        return DataBindingUtil.setContentView(
            this, Layouts.aboutActivity
        )
    }

    override fun onInitView() {
        // The default URL is replaced when the channel check returns true. INVISIBLE hides
        // firstText but keeps its space in the layout. Its click listener is still attached below.
        var urlString = "https://www.vendor-site.example"
        if (AppUtils.isGoogleChannel()) {
            binding.firstText.visibility = View.INVISIBLE
            urlString = "https://app.vendor-site.example"
        }
        binding.thirdText.text = urlString
        binding.container.setOnClickListener {
            onUrlClick(urlString, it)
        }
        binding.firstText.setOnClickListener {
            onBeianClick(it)
        }
    }

    private fun onUrlClick(url: String, anchor: View) {
        // This page gets its title from a string resource, while onBeianClick passes an empty
        // title.
        val title = ResourceHelper.getStringRes(Strings.websiteTitle)
        WebActivity.start(this, title, url)
    }

    private fun onBeianClick(anchor: View) {
        WebActivity.start(this, "", "https://beian.miit.gov.cn")
    }
}
