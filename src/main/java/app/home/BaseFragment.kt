/*
 * Gives fragments a shared lifecycle skeleton built on a view binding and a view model.
 * onCreateView creates the binding first and the view model second, then applies the immersion
 * bar, and only then calls initViews and initObservers, so both hooks can rely on binding and
 * viewModel being set. onResume applies the bar again on every resume and calls onFirstResume only
 * once per fragment instance. The destroyed flag is shared by onPause, onDestroyView and
 * onDestroy. The loading dialog and the content frame are built on first use from the hosting
 * activity.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.dialog.EmptyStateView
import app.dialog.MessageDialog
import app.res.RewardResourceIds
import app.res.Strings
import app.util.ResourceHelper
import com.gyf.immersionbar.ImmersionBar

/**
 * cleanup runs at most once per view: from onPause while the activity finishes, onDestroyView
 * or onDestroy, whichever comes first.
 */
abstract class BaseFragment<V: ViewBinding, M: ViewModel> : Fragment() {

    protected lateinit var binding: V
    protected lateinit var viewModel: M
    /**
     * Never reset, unlike destroyed, so onFirstResume runs once per fragment instance even when
     * the view is recreated.
     */
    private var firstResumed: Boolean = false
    /**
     * Set once cleanup has run and reset in onCreateView, so a recreated view gets its own cleanup.
     */
    private var destroyed: Boolean = false
    /**
     * Built on first access, which needs an attached activity because requireActivity throws
     * otherwise; the same dialog is reused after that.
     */
    private val loadingDialog: MessageDialog by lazy { createLoadingDialog() }
    private val contentFrame: EmptyStateView by lazy { createContentFrame() }

    private fun createContentFrame(): EmptyStateView {
        val contentFrame = EmptyStateView(requireActivity())
        contentFrame.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        return contentFrame
    }

    private fun applyImmersionBar() {
        // The default getImmersionView returns null, so the base class configures no bar unless a
        // subclass supplies a view and keeps isImmersionEnabled true.
        if (isImmersionEnabled() && getImmersionView() != null) {
            val immersionBar = ImmersionBar.with(this, false)
            immersionBar.statusBarColor(Strings.immersionBarColor)
            immersionBar.navigationBarColor(Strings.immersionSecondaryColor)
            immersionBar.autoDarkModeEnable(true)
            getImmersionView()?.let {
                immersionBar.fitsLayoutOverlapEnable(true)
                immersionBar.titleBar(it)
            }
            immersionBar.init()
        }
    }

    private fun createLoadingDialog(): MessageDialog {
        val dialog = MessageDialog(requireActivity())
        return dialog
    }

    /**
     * The default tip is read from resources again on every call that omits it.
     */
    protected open fun showLoading(
        tip: String = ResourceHelper.getStringRes(
            RewardResourceIds.loadingTip
        )
    ) {
        loadingDialog.showMessage(tip)
    }

    protected open fun onFirstResume() {}

    /**
     * Subclasses that override this should call super, or the loading dialog is no longer
     * dismissed on teardown.
     */
    protected open fun cleanup() {
        dismissLoading()
    }

    fun hideLoading() = dismissLoading()

    protected open fun dismissLoading() {
        // While detached, the lazy loadingDialog would call requireActivity and throw, so
        // dismissal is skipped.
        if (isAdded) {
            loadingDialog.dismissSilently()
        }
    }

    protected open fun isImmersionEnabled(): Boolean = true

    /**
     * Returning a non-null view here is what turns applyImmersionBar on.
     */
    protected open fun getImmersionView(): View? = null

    protected abstract fun createViewModel(): M

    protected abstract fun createBinding(): V

    protected open fun initViews() {}

    protected open fun initObservers() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        destroyed = false
        // Binding comes before viewModel, and both are assigned before any subclass hook reads
        // them.
        binding = createBinding()
        viewModel = createViewModel()
        applyImmersionBar()
        initViews()
        initObservers()
        return binding.root
    }

    override fun onDestroy() {
        if (!destroyed) {
            cleanup()
            destroyed = true
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (!destroyed) {
            cleanup()
            destroyed = true
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Cleanup starts early only when the whole activity is finishing; pausing a still-running
        // activity leaves the view and dialogs intact.
        if (activity?.isFinishing == true) {
            if (!destroyed) {
                cleanup()
                destroyed = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, in addition to the call in onCreateView.
        applyImmersionBar()
        if (!firstResumed) {
            firstResumed = true
            onFirstResume()
        }
    }
}
