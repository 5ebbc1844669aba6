/*
 * Shows an interstitial image ad scaled to fit the screen, reports when it is shown and clicked,
 * and forwards show, click and close events to a listener. Callers set the listener through the
 * companion, then call start with the ad model and its native size as intent extras. onInitView
 * fits the ad into the available area, sizes the frame and container, and posts showAd so the
 * image loads after layout. The listener lives in a static field and markExited clears it, so it
 * has to be set again before each later display.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.network.ApiClient
import app.ad.AdCallback
import com.bluetooth.assistant.AnalyticsTracker
import com.bluetooth.assistant.data.CustomerAdModel
import com.bluetooth.assistant.data.safeNetWorkRequest
import app.databinding.ActivityInsertAdBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bluetooth.assistant.R
import app.util.AppUtils
import app.util.ImageLoader
import app.util.ScreenUtils
import com.bluetooth.assistant.viewmodels.EmptyViewModel

class InsertAdActivity : BaseActivity<ActivityInsertAdBinding, EmptyViewModel>() {

    companion object {
        private const val KEY_WIDTH = "width"
        private const val KEY_HEIGHT = "height"
        private const val KEY_AD_MODEL = "ad_model"

        /**
         * Shared by every instance, so only one listener is held at a time.
         */
        private var adListener: AdCallback? = null

        fun start(context: Context, adModel: CustomerAdModel.AdModel, width: Int, height: Int) {
            val intent = Intent(context, InsertAdActivity::class.java)
            intent.putExtra(KEY_WIDTH, width)
            intent.putExtra(KEY_HEIGHT, height)
            intent.putExtra(KEY_AD_MODEL, adModel)
            context.startActivity(intent)
        }

        fun setAdListener(listener: AdCallback?) {
            adListener = listener
        }
    }

    private val width by lazy { intent.getIntExtra(KEY_WIDTH, 720) }
    private val height by lazy { intent.getIntExtra(KEY_HEIGHT, 1280) }
    /**
     * A missing or mismatched extra gives a default model, which onInitView closes at once if it
     * has no image path.
     */
    private val adModel by lazy { intent.getSerializableExtra(KEY_AD_MODEL) as? CustomerAdModel.AdModel ?: CustomerAdModel.AdModel() }

    override fun createViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun createViewBinding(): ActivityInsertAdBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_insert_ad)
    }

    override fun onInitView() {
        super.onInitView()
        binding.run {
            if (adModel.imagePath.isNullOrEmpty()) {
                finish()
                return
            }
            // The available area is the screen width less 96dp by 82% of the screen height.
            val screenWidth = ScreenUtils.screenWidth() - ScreenUtils.dp(96)
            val screenHeight = (ScreenUtils.screenHeight() * 0.82).toInt()
            // Fit by aspect ratio: a 720x1280 ad has ratio 0.5625; in an 800x1900 area (ratio
            // about 0.42) it is bound by width, giving 800x1422; an ad with ratio 0.3 is bound by
            // height, giving 570x1900.
            val ratio = (width * 1.0f / height)
            var adWidth = screenWidth
            var adHeight = (screenWidth / ratio).toInt()
            if (ratio < (screenWidth * 1.0f / screenHeight)) {
                adHeight = screenHeight
                adWidth = (screenHeight * ratio).toInt()
            }
            adFrame.updateLayoutParams {
                // The frame is 32dp wider than the ad container.
                this.width = adWidth + ScreenUtils.dp(32)
                this.height = adHeight
            }
            adContainer.updateLayoutParams {
                this.width = adWidth
                this.height = adHeight
            }
            // Posting waits for the new layout params to be applied before the image is loaded at
            // that size.
            adContainer.post { showAd(adWidth, adHeight) }
            jumpArrow.visibility = if (adModel.jumpUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            tvType.text = adModel.type ?: "广告"
            adContainer.setOnClickListener { onAdClicked(it) }
            closeButton.setOnClickListener { onCloseClicked(it) }
        }
    }

    override fun markExited() {
        super.markExited()
        adListener = null
    }

    override fun shouldUseImmersive(): Boolean = true

    override fun onBackPressed() {
        // Back is ignored; the ad is closed only with the close button
    }

    private fun showAd(adWidth: Int, adHeight: Int) {
        binding.run {
            ImageLoader.loadSized(ivInsert, adModel.imagePath!!, adWidth, adHeight)
            // Tracking and the exhibit report switch to the main dispatcher inside an IO scope;
            // the empty second lambda means failures are not handled here.
            safeNetWorkRequest(CoroutineScope(Dispatchers.IO), {
                withContext(Dispatchers.Main) {
                    AnalyticsTracker.trackPageView("CustomerInsertAd", "exhibit ${adModel.id}")
                    ApiClient.getService().reportAdExhibit(adModel.id)
                }
            }, {
            })
            // Fired without waiting for the image load or the report.
            adListener?.onAdShow()
        }
    }

    private fun onAdClicked(view: View) {
        // The click callback fires even when there is no jump URL.
        adListener?.onAdClick()
        if (adModel.jumpUrl.isNullOrEmpty()) return
        safeNetWorkRequest(CoroutineScope(Dispatchers.IO), {
            withContext(Dispatchers.Main) {
                AnalyticsTracker.trackPageView("CustomerInsertAd", "click ${adModel.id}")
                ApiClient.getService().reportAdClick(adModel.id)
            }
        }, {
        })
        // Inner pages open in WebActivity; other URLs go to AppUtils.openUrl with the model's
        // package and class names.
        if (adModel.isJumpInnerPage) {
            WebActivity.start(this, "", adModel.jumpUrl!!)
        } else {
            AppUtils.openUrl(adModel.jumpUrl!!, adModel.packageName, adModel.className)
        }
    }

    private fun onCloseClicked(view: View) {
        // The listener hears the close before finish; it is cleared later, in markExited.
        adListener?.onAdClose()
        finish()
    }

}
