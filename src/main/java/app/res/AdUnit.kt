/*
 * Base for ad units: holds an optional container, callback and ad model, plus play flags and a
 * load state, with empty lifecycle hooks for subclasses to override. A unit counts as preloaded
 * only in state 3.
 */
package app.res

import android.widget.FrameLayout
import com.bluetooth.assistant.data.CustomerAdModel
import app.ad.AdCallback

abstract class AdUnit(
    var container: FrameLayout?,
    var listener: AdCallback?,
    var adModel: CustomerAdModel?
) {
    companion object {
    }
    /** 等待播放 */
    var paused: Boolean = false
    /** 是否已显示 */
    var shown: Boolean = false
    /** 1 空闲，2 加载中，3 已加载 */
    var state: Int = 1

    /**
     * 判断是否已经预加载完成
     *
     * @return 是否可播放
     */
    open fun isPreloaded(): Boolean = this.state == 3

    open fun loadAd() {}

    open fun showCachedOrLoad() {}

    open fun onPause() {}

    open fun onResume() {}

    open fun onDestroy() {}

    /**
     * 释放内存（容器与监听）
     */
    open fun release() {
        // Only the container and listener are cleared; adModel and the flags keep their values.
        this.container = null
        this.listener = null
    }
}
