/*
 * Binds customer ad models to banner pages. Each bind first resets the holder's image, label,
 * badge and click listener. It then fills them only when the ad's image file exists and reports a
 * nonzero size. Image loading is queued on the view instead of done during binding. Clicks send a
 * report off the caller and open the ad's URL, either in WebActivity or through AppUtils.
 */
package app.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import app.util.AppUtils
import app.util.ImageLoader
import app.util.AdImageLoader
import com.bluetooth.assistant.AnalyticsTracker
import com.bluetooth.assistant.R
import com.bluetooth.assistant.activity.WebActivity
import com.bluetooth.assistant.data.CustomerAdModel.AdModel
import com.bluetooth.assistant.data.safeNetWorkRequest
import com.youth.banner.adapter.BannerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Banner adapter that shows customer ad images and opens the ad target on click.
 */
class BannerAdAdapter : BannerAdapter<AdModel, BannerAdAdapter.BannerViewHolder> {
    constructor(data: List<AdModel>) : super(data)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.o0, parent, false)
        return BannerViewHolder(view)
    }

    /**
     * The reset comes before the checks because holders are recycled. Without it, a page whose
     * image is missing would keep the previous ad's picture and click target.
     */
    override fun onBindView(holder: BannerViewHolder?, adModel: AdModel, position: Int, size: Int) {
        val imagePath = adModel.imagePath
        holder?.run {
            image.setImageDrawable(null)
            typeLabel.text = ""
            badge.visibility = View.INVISIBLE
            itemView.setOnClickListener(null)
        }

        // With no path or a missing file, the holder stays cleared.
        if (imagePath.isEmpty() || !File(adModel.imagePath).exists()) {
            return
        }

        val imageSize = AdImageLoader.readImageSize(adModel.imagePath)
        // If either dimension is zero, the product is zero, so an image read as 300 by 0 leaves
        // the holder cleared.
        if (imageSize[0] * imageSize[1] == 0) {
            return
        }
        holder?.run {
            image?.let {
                it.run {
                    typeLabel.text = adModel.type ?: ""
                    // A null type shows an empty label and a hidden badge. An empty type does the
                    // same.
                    badge.visibility = if (adModel.type?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
                    // loadImage posts once more, so the width and height it passes to loadSized
                    // are read later, not during binding.
                    post {
                        loadImage(adModel)
                    }
                    itemView.setOnClickListener {
                        onItemClick(adModel)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when jumpUrl is null or empty. The click report is started on an IO scope, but
     * its tracking and reportAdClick call run inside withContext on Main. Navigation below does
     * not wait for the report, and the second lambda given to safeNetWorkRequest is empty.
     */
    private fun BannerViewHolder.onItemClick(data: AdModel) {
        if (!data.jumpUrl.isNullOrEmpty()) {
            safeNetWorkRequest(CoroutineScope(Dispatchers.IO), {
                withContext(Dispatchers.Main) {
                    AnalyticsTracker.trackPageView("CustomerBannerAd", "click ${data.id}")
                    ApiClient.apiService().reportAdClick(data.id)
                }
            }, {
            })
            // When isJumpInnerPage is true, the URL opens in WebActivity with an empty second
            // argument. Otherwise AppUtils.openUrl also gets the ad's packageName and className.
            if (data.isJumpInnerPage) WebActivity.start(
                itemView.context,
                "",
                data.jumpUrl
            ) else {
                AppUtils.openUrl(data.jumpUrl, data.packageName, data.className)
            }
        }
    }


    private fun BannerViewHolder.loadImage(data: AdModel) {
        image.post {
            ImageLoader.loadSized(image, data.imagePath, image.width, image.height)
        }
    }

    /**
     * Views are looked up once per holder. The !! makes construction throw if the inflated layout
     * lacks any of these ids.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container = itemView.findViewById<View>(R.id.s)!!
        val image = itemView.findViewById<ImageView>(R.id.i1)!!
        val typeLabel = itemView.findViewById<TextView>(R.id.d6)!!
        val badge = this.itemView.findViewById<View>(R.id.Q2)!!
    }
}
