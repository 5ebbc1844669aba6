/*
 * Shows each ad as a banner page with its local image, an optional type label with badge, and a
 * click action. The banner library inflates pages through onCreateHolder and fills them through
 * onBindView, which resets the recycled holder, checks the image file, then fills the views. A
 * click with a jump URL reports the ad id and then opens an in-app web page or another app.
 */
package com.bluetooth.assistant.customerad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bluetooth.assistant.AppLogger
import com.bluetooth.assistant.R
import com.bluetooth.assistant.activity.WebActivity
import com.bluetooth.assistant.data.CustomerAdModel.AdModel
import com.bluetooth.assistant.data.safeNetWorkRequest
import com.youth.banner.adapter.BannerAdapter
import app.network.ApiClient
import utils.AccountManager
import utils.ImageLoader
import utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 轮播适配器
 *
 */
class AdAdapter(
    data: MutableList<AdModel>
) : BannerAdapter<AdModel, AdAdapter.BannerViewHolder>(data) {

    /**
     * Looks up the four child views once per inflated page so every bind reuses them; the private
     * ones are reached through the getters.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val containerView: View = itemView.findViewById(R.id.s)
        private val imageView: ImageView = itemView.findViewById(R.id.i1)
        private val typeView: TextView = itemView.findViewById(R.id.d6)
        private val typeBadge: View = itemView.findViewById(R.id.Q2)

        fun getImageView(): ImageView = imageView

        fun getTypeView(): TextView = typeView

        fun getTypeBadge(): View = typeBadge
    }

    /**
     * Binding happens only when the image file exists and reports a non-zero size. Otherwise the
     * holder is left with cleared text, badge, image and click listener.
     */
    override fun onBindView(holder: BannerViewHolder?, adModel: AdModel, position: Int, size: Int) {
        // Holders are recycled across ads, so the previous ad's content and listener are cleared
        // first, and any early exit below leaves a blank page instead of stale content.
        holder?.getTypeView()?.text = ""
        holder?.getTypeBadge()?.visibility = View.INVISIBLE
        holder?.getImageView()?.setImageDrawable(null)
        holder?.itemView?.setOnClickListener(null)
        val filePath = adModel.imagePath
        if (filePath.isNotEmpty() && File(filePath).exists()) {
            // This local size is the image's dimension array and hides the size parameter; a
            // product of zero, such as 0 by 480, leaves the page blank.
            val size = ImageUtils.getImageSize(filePath)
            if (size[0] * size[1] == 0) {
                return
            }
            if (holder?.getImageView() != null) {
                holder.getTypeView().text = adModel.type ?: ""
                // With a null or empty type the text is empty and the badge stays invisible.
                holder.getTypeBadge().visibility = if (!adModel.type.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                // Posted twice so the image view has been measured before loading
                holder.getImageView().post {
                    holder.getImageView().post {
                        ImageLoader.load(
                            holder.getImageView(),
                            filePath,
                            holder.getImageView().width,
                            holder.getImageView().height
                        )
                    }
                }
                holder.itemView.setOnClickListener {
                    // 跳转链接
                    val url = adModel.jumpUrl
                    // A null or empty jumpUrl makes the click do nothing, including no report.
                    if (!url.isNullOrEmpty()) {
                        // The report is started in a new IO-dispatcher scope through
                        // safeNetWorkRequest with an empty second block, before the navigation
                        // below is issued.
                        CoroutineScope(Dispatchers.IO).safeNetWorkRequest({
                            withContext(Dispatchers.Main) {
                                AppLogger.log("CustomerBannerAd", "click ${adModel.id}")
                                ApiClient.service.reportAdClick(adModel.id)
                            }
                        }, {})
                        if (adModel.isJumpInnerPage) {
                            WebActivity.start(holder.itemView.context, "", url)
                        } else {
                            AccountManager.jumpToApp(url, adModel.packageName, adModel.className)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Inflated against parent without attaching, so the RecyclerView adds the page itself
        // while layout params come from parent.
        return BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.o0, parent, false)
        )
    }
}
