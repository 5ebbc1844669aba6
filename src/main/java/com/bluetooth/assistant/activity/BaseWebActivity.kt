/*
 * Hosts a full-screen WebView whose title and start URL come from subclasses. onInitView sets the
 * title bar, then builds the WebView, configures it and loads the URL. handleUrl screens that
 * first URL and every later navigation, showing a confirm dialog for non-http schemes instead of
 * loading them. The nullable webView field is shared by the lifecycle overrides and the back
 * handler, and markExited destroys it and clears it.
 */
package com.bluetooth.assistant.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityBaseWebBinding
import app.dialog.ConfirmDialog
import app.res.Layouts
import app.res.RewardResourceIds
import app.util.AppUtils
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.viewmodels.EmptyViewModel

/**
 * 描述：所有的web页面需要继承的该页面，支持web页上的scheme直接打开外部应用
 */

abstract class BaseWebActivity : BaseActivity<ActivityBaseWebBinding, EmptyViewModel>() {

    /**
     * Shown in the title bar by onInitView; when isTitleEmpty returns true, each finished page
     * replaces it with the page's own title.
     */
    abstract fun getWebTitle(): String
    /**
     * Called twice in initWebView: once for handleUrl and once for loadUrl.
     */
    abstract fun getWebUrl(): String
    /**
     * Null before onInitView runs and after markExited, so every use goes through a safe call.
     */
    private var webView: WebView? = null

    /**
     * Created on first use, then reused for every non-http URL; handleUrl reassigns onRightClick
     * each time, so confirming always opens the most recent URL.
     */
    val errorDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(RewardResourceIds.resIdTips))
            setContent(ResourceHelper.getStringRes(RewardResourceIds.openExternalContent))
            setButtonLabels(ResourceHelper.getStringRes(RewardResourceIds.resIdCancel), ResourceHelper.getStringRes(RewardResourceIds.openExternalConfirm))
        }
    }

    /**
     * super.markExited runs first. webView is nulled so later onPause, onResume and back presses are
     * no-ops and a repeat call skips this block.
     */
    override fun markExited() {
        super.markExited()
        webView?.let {
            val container = binding.webContainer
            // Child views are removed and the WebView destroyed before it is detached from the
            // container.
            it.removeAllViews()
            it.destroy()
            container.removeView(it)
            webView = null
        }
    }

    override fun createViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun createViewBinding(): ActivityBaseWebBinding {
        return DataBindingUtil.setContentView(this, Layouts.activity_base_web)
    }

    /**
     * Subclasses return true to let onPageFinished take the title from the loaded page.
     */
    open fun isTitleEmpty(): Boolean = false

    /**
     * Reads binding, so it is valid only after createViewBinding has run in onCreate.
     */
    override fun getHintAnchor(): View = binding.titleView

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The view joins the container before it is configured. For example, an https start URL
        // makes handleUrl return false, so loadUrl runs; a custom scheme shows the dialog and
        // nothing is loaded.
        webView = WebView(this).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.webContainer.addView(this)
            configureWebView(this)
            if (!handleUrl(getWebUrl())) {
                loadUrl(getWebUrl())
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        webView.setVerticalScrollBarEnabled(false)
        webView.setVerticalFadingEdgeEnabled(false)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.setSupportZoom(false)
        settings.builtInZoomControls = true
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = true
        settings.useWideViewPort = true
        settings.setSupportMultipleWindows(false)
        settings.javaScriptCanOpenWindowsAutomatically = true
        // The default user agent is kept and only prefixed, so pages can spot this host by the
        // leading marker.
        settings.userAgentString = "BlueTooth_" + settings.userAgentString
        settings.databaseEnabled = true
        // No cached copy is used, so every load goes to the network.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.savePassword = true
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        // Database and geolocation storage go in the app's private directories, created by getDir
        // if absent.
        settings.databasePath = getDir("databases", MODE_PRIVATE).path
        settings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).path)
        settings.pluginState = WebSettings.PluginState.ON_DEMAND
        // The cookie manager is created before sync is called on it.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().sync()


        webView.webViewClient = (object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (isTitleEmpty()) {
                    val newTitle = view?.title.orEmpty()
                    // Only the text is read in the callback; the title view itself is updated on
                    // the UI thread.
                    runOnUiThread {
                        binding.titleView.setTitle(newTitle)
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL becomes "", which has no http or https scheme and so triggers the dialog.
                return handleUrl(url ?: "")
            }
        })

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // For example, progress 40 shows the bar at 40, 100 hides it, and the next load
                // below 100 shows it again.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                } else {
                    if (binding.progressBar.visibility == View.GONE) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    binding.progressBar.progress = newProgress
                }
            }
        }
    }

    /**
     * Any URL with an http or https scheme is left to the WebView. A non-http scheme is never
     * loaded; instead a dialog offers to open it through AppUtils, and true tells the
     * WebView the load was handled.
     */
    private fun handleUrl(url: String): Boolean {
        // A string with no scheme, such as a relative path, gives null here and so becomes the
        // empty string, which shows the dialog. The check ignores case, so HTTPS passes.
        val scheme = Uri.parse(url).scheme.orEmpty()
        if (!scheme.equals("http", true) && !scheme.equals("https", true)) {
            errorDialog.apply {
                onRightClick = {
                    try {
                        AppUtils.openUrl(url, "", "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showResource(RewardResourceIds.openExternalFailed)
                    }
                }
                show()
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Binding exists by now, so the title and back icon are set first and then initWebView adds
     * the WebView.
     */
    override fun onInitView() {
        super.onInitView()
        binding.titleView.setTitle(getWebTitle())
        binding.titleView.setLeftIconCallback {
            onBackPressed()
        }
        initWebView()
    }

    override fun onBackPressed() {
        // The WebView's own history is stepped back first; the activity handles back only when
        // there is none or the WebView is gone.
        if (webView != null && webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The WebView is paused before super, which may call markExited and destroy it when finishing.
     */
    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView?.onResume()
        super.onResume()
    }
}
