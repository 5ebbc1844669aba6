/*
 * Gives fragments a fixed setup order: onCreateView builds the binding and view model from the
 * subclass factories, applies the immersive status bar, then calls onInitView and onInitData.
 * onResume reapplies the bar and fires onFirstResume once per instance. Cleanup runs through
 * onCleanup once per view, guarded by exitHandled, which onCreateView resets. The loading tip and
 * overlay views are created lazily from the host activity.
 */
package com.bluetooth.assistant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.bluetooth.assistant.R
import com.gyf.immersionbar.ImmersionBar
import utils.StringResolver
import widget.LoadingView
import widget.TopTipView

/**
 * Fragment基类
 */
abstract class BaseFragment<V : ViewBinding, M : ViewModel> : Fragment() {
    /**
     * 创建加载状态提示框
     */
    private val loadingDialog by lazy { TopTipView(requireActivity()) }

    /**
     * 创建内容蒙层
     */
    private val contentView by lazy {
        // Created on first access only; requireActivity throws if the fragment is not attached
        // then.
        LoadingView(requireActivity()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    /**
     * The first flag makes onFirstResume run once per instance. The second makes onCleanup run at
     * most once per view, from whichever of onPause, onDestroyView or onDestroy gets there first.
     */
    private var firstResumeDone = false
    private var exitHandled = false
    /**
     * Both are assigned in onCreateView, so reading them earlier throws for an uninitialized
     * lateinit property.
     */
    lateinit var binding: V
    lateinit var viewModel: M

    /**
     * 获取加载框
     */
    private fun getLoadingDialog(): TopTipView {
        return loadingDialog
    }

    /**
     * 应用沉浸式状态栏
     */
    private fun applyImmersionBar() {
        // The default getImmersionView returns null, so nothing is applied until a subclass
        // returns a view.
        if (isImmersionBarEnabled() && getImmersionView() != null) {
            ImmersionBar.with(this, false).apply {
                statusBarColor(R.color.g)
                navigationBarColor(R.color.A)
                autoDarkModeEnable(true)
                val immersionView = getImmersionView()
                if (immersionView != null) {
                    fitsLayoutOverlapEnable(true)
                    titleBar(immersionView)
                }
            }.init()
        }
    }

    /**
     * 创建VB
     */
    abstract fun createViewBinding(): V

    /**
     * 创建VM
     */
    abstract fun createViewModel(): M

    open fun onInitView() {

    }

    open fun onInitData() {

    }

    /**
     * 是否启用沉浸式状态栏
     */
    open fun isImmersionBarEnabled(): Boolean {
        return true
    }

    /**
     * 获取用于沉浸式状态栏的视图
     */
    open fun getImmersionView(): View? {
        return null
    }

    open fun onFirstResume() {

    }

    /**
     * 清理钩子
     */
    open fun onCleanup() {
        // Overrides should call this to keep the loading tip dismissed on exit.
        dismissLoading()
    }

    /**
     * 加载状态提示框
     */
    open fun showLoading(tip: String = StringResolver.getString(R.string.f2)) {
        getLoadingDialog().show(tip)
    }

    open fun dismissLoading() {
        // When detached the call is skipped, since a first lazy access would need requireActivity.
        if (isAdded) {
            getLoadingDialog().dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reset so a view recreated from the back stack gets its own cleanup.
        exitHandled = false
        // Binding and view model are set before the hooks below, which may read them.
        binding = createViewBinding()
        viewModel = createViewModel()
        applyImmersionBar()
        onInitView()
        onInitData()
        return binding.root
    }

    /**
     * Usually onDestroyView has already cleaned up, so this only covers a path where it did not.
     */
    override fun onDestroy() {
        if (!exitHandled) {
            onCleanup()
            exitHandled = true
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (!exitHandled) {
            onCleanup()
            exitHandled = true
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Fragment退出兜底：页面被销毁前完成清理
        if (activity?.isFinishing == true && !exitHandled) {
            onCleanup()
            exitHandled = true
        }
    }

    override fun onResume() {
        super.onResume()
        applyImmersionBar()
        if (!firstResumeDone) {
            firstResumeDone = true
            onFirstResume()
        }
    }
}
