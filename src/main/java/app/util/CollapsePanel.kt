/*
 * Slides a panel vertically by animating its top margin between collapsedMargin (shown) and minus
 * the panel's measured height (pushed above its slot), and optionally rotates an arrow view in
 * step. A call to toggle first measures the panel after layout if no height is known, pins its
 * layout height, then runs the arrow animation and either the show or hide margin animation. Each
 * animation frame writes the margin, reports a hidden flag and a progress value to the optional
 * listener, and reassigns the layout params so the view lays out again. The animating flag, the
 * measured height and the panel's current top margin are the shared state that decides direction
 * and blocks overlapping toggles.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import kotlin.math.abs

/**
 * 可折叠顶部面板控制器。
 * 通过修改视图的顶部外边距实现展开/收起效果，支持箭头旋转动画、回调通知和瞬时切换。
 */
class CollapsePanel(
    collapseView: View,
    arrowView: View? = null,
    collapsedRotation: Int = 90,
    collapsedMargin: Int = 0,
    expandedRotation: Float = 0f
) {

    /** 展开/收起状态变化回调 */
    interface CollapseListener {
        fun onStateChange(hidden: Boolean, progress: Float)
    }

    /**
     * Used as the duration of the show, hide and arrow animations, so all three finish together.
     */
    private var durationMs: Int = 300
    /**
     * Zero means not yet measured: toggle then measures the panel first, and animateShow sets it
     * back to zero when it ends.
     */
    private var expandedHeight: Int = 0
    /**
     * Set only by toggle and cleared only in the end listeners of animateHide and animateShow, so
     * a second toggle during a run is ignored.
     */
    private var animating: Boolean = false
    private var stateListener: CollapseListener? = null

    private var collapseView: View = collapseView
    private val arrowView: View? = arrowView
    private var expandedRotation: Float = expandedRotation
    private val collapsedRotation: Int = collapsedRotation
    /**
     * Top margin of the panel in its shown position, used as the start of the hide animation and
     * the end of the show animation.
     */
    private var collapsedMargin: Int = collapsedMargin

    fun setStateListener(listener: CollapseListener?) {
        stateListener = listener
    }

    fun setExpandedHeight(height: Int) {
        expandedHeight = height
    }

    // ========== 瞬时切换（无动画） ==========

    /** 瞬间收起（移到上方之外） */
    fun hideInstant() {
        val params = getMarginParams()
        // With no measured height the margin falls back to hideOffset. For example, a measured
        // height of 240 gives a margin of -240, which puts the panel exactly one panel height
        // above its slot.
        val offset = if (expandedHeight == 0) hideOffset else -expandedHeight
        params.topMargin = offset

        // Posted so the arrow's width and height are measured before they are halved into the
        // rotation pivot.
        arrowView?.post { applyExpandedRotation(arrowView) }
        applyMargins()
    }

    /** 瞬间展开（恢复默认位置） */
    fun showInstant() {
        val params = getMarginParams()
        params.topMargin = collapsedMargin

        arrowView?.post { applyCollapsedRotation(arrowView) }
        applyMargins()
    }

    private fun applyExpandedRotation(arrow: View) {
        arrow.pivotX = (arrowView?.let { it.width shr 1 }?:0).toFloat()
        arrow.pivotY = (arrowView?.let { it.height shr 1 }?:0).toFloat()
        arrow.rotation = expandedRotation
    }

    private fun applyCollapsedRotation(arrow: View) {
        arrow.pivotX = (arrowView?.let { it.width shr 1 }?:0).toFloat()
        arrow.pivotY = (arrowView?.let { it.height shr 1 }?:0).toFloat()
        arrow.rotation = collapsedRotation.toFloat()
    }

    // ========== 动画驱动收缩 ==========

    /** 收起面板（从 collapsedMargin → -expandedHeight） */
    fun animateHide() {
        val animator = createMarginAnimator(collapsedMargin, -expandedHeight)
        animator.duration = durationMs.toLong()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                stateListener?.onStateChange(true, 0f)
            }
        })
        animator.start()
    }

    /** 创建 topMargin 插值动画 */
    fun createMarginAnimator(from: Int, to: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(from, to)
        // Runs on every frame. For example, hiding with expandedHeight 200 passes through margin
        // -50, which reports hidden=true and progress 1 - 50/200 = 0.75. The hidden flag is fixed
        // by the sign of the target for the whole run.
        animator.addUpdateListener { animation ->
            val currentMargin = animation.animatedValue as Int
            getMarginParams().topMargin = currentMargin

            val hidden = to < 0
            val progress = 1f - abs(currentMargin.toFloat() / expandedHeight)

            stateListener?.onStateChange(hidden, progress)
            applyMargins()
        }
        return animator
    }

    /** 展开面板（从 -expandedHeight → collapsedMargin） */
    fun animateShow() {
        val animator = createMarginAnimator(-expandedHeight, collapsedMargin)
        animator.duration = durationMs.toLong()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                stateListener?.onStateChange(false, 1f)
                // Releases the height that onLayoutReady pinned and clears the measured height, so
                // the next toggle measures the panel again.
                getMarginParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                setExpandedHeight(0)
            }
        })
        animator.start()
    }

    fun getMarginParams(): ViewGroup.MarginLayoutParams {
        return collapseView.layoutParams as ViewGroup.MarginLayoutParams
    }

    fun isAnimating(): Boolean {
        return animating
    }

    fun isExpanded(): Boolean {
        // True when the top margin is negative, meaning the panel sits above its slot.
        // animateToggle and animateArrow both use this to choose their direction before any margin
        // changes.
        return getMarginParams().topMargin < 0
    }

    fun resetExpandedHeight() {
        expandedHeight = 0
    }

    fun applyMargins() {
        // Assigning the layout params back to the view makes it lay out again with the changed
        // margin. Without this step, edits to the shared params object would not show.
        collapseView.layoutParams = getMarginParams()
    }

    fun animateArrow() {
        arrowView?.let {
            it.pivotX = (it.width shr 1).toFloat()
            it.pivotY = (it.height shr 1).toFloat()

            // A negative margin turns the arrow from expandedRotation to collapsedRotation,
            // matching showInstant. Otherwise it turns the reverse way, matching hideInstant.
            val animator = if (isExpanded()) {
                ObjectAnimator.ofFloat(it, "rotation", expandedRotation, collapsedRotation.toFloat())
            } else {
                ObjectAnimator.ofFloat(it, "rotation", collapsedRotation.toFloat(), expandedRotation)
            }
            animator.duration = durationMs.toLong()
            animator.interpolator = LinearInterpolator()
            animator.start()
        }
    }

    fun animateToggle() {
        animateArrow()
        if (isExpanded()) {
            animateShow()
        } else {
            animateHide()
        }
    }

    /** 切换面板展开/收起状态 */
    fun toggle() {
        if (animating) return
        // Set before any work, including the posted measurement, so that repeated taps before
        // layout cannot queue a second toggle.
        animating = true

        if (expandedHeight <= 0) {
            // Waits for a layout pass so that collapseView.height is a real measured value before
            // it is used as the animation range.
            collapseView.post { onLayoutReady() }
        } else {
            animateToggle()
        }
    }

    private fun onLayoutReady() {
        expandedHeight = collapseView.height
        // Fixes the layout height at the measured value so the panel keeps its size while its
        // margin moves.
        getMarginParams().height = expandedHeight
        animateToggle()
    }

    companion object Defaults {
        /** 尚未测得面板高度时，瞬间收起所用的顶部外边距 */
        private val hideOffset = ScreenUtils.getScreenHeight() * -10
    }
}
