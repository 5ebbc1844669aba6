/*
 * Runs the settings screen: each row opens another screen or a dialog, the version row shows the
 * result of an app version check, the language row saves a choice and restarts the process, and
 * the account row offers logout or account cancellation. Two view models take part. `viewModel`
 * (UserViewModel) does logout and logoff and reports the logoff outcome through `status`.
 * `userViewModel` (AppVersionViewModel) reports version info, which sets `agreed` and fills
 * `cacheDialog` before the version row acts on taps. Every dialog is built lazily the first time
 * it is shown.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivitySettingBinding
import app.dialog.ActionSheetDialog
import app.dialog.ConfirmDialog
import app.dialog.LanguageDialog
import app.dialog.TipConfirmDialog
import app.res.Layouts
import app.res.RewardResourceIds
import app.util.AppUtils
import app.util.ContextPrefs
import app.util.LocaleHelper
import app.util.MarketLauncher
import app.util.ResourceHelper
import app.util.ToastUtils
import app.util.UserSession
import app.viewmodel.AppVersionViewModel
import app.viewmodel.UserViewModel
import com.bluetooth.assistant.data.AppVersionInfo
import com.jakewharton.processphoenix.ProcessPhoenix

class SettingActivity : BaseActivity<ActivitySettingBinding, UserViewModel>() {
    override fun createViewModel(): UserViewModel {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes.
        val v = ViewModelProvider(this)[UserViewModel::class.java]
        return v
    }

    override fun createViewBinding(): ActivitySettingBinding {
        return DataBindingUtil.setContentView(this, Layouts.activitySetting)
    }

    override fun getHintAnchor(): android.view.View {
        return binding.titleView
    }

    override fun onInitView() {
        super.onInitView()
        binding.appPermission.setOnClickListener { v -> openAppPermission(v) }
        binding.userProtocol.setOnClickListener { v ->
            openUserProtocol(v)
        }
        binding.userPrivate.setOnClickListener { v ->
            openUserPrivacy(v)
        }
        binding.checkVersion.setOnClickListener { v ->
            onVersionClick(v)
        }
        // This must come after setOnClickListener, because setting a listener makes the view
        // clickable again; the row stays inert until onVersionInfoChanged runs.
        binding.checkVersion.isClickable = false
        binding.language.setOnClickListener { v ->
            showLanguageDialog(v)
        }
        binding.account.setOnClickListener { v ->
            showAccountDialog(v)
        }
    }

    override fun onInitData() {
        super.onInitData()
        // The version check result arrives here asynchronously, and this is the only place that
        // enables the version row.
        userViewModel.versionInfo.observe(this) { it ->
            onVersionInfoChanged(it)
        }
        userViewModel.checkAppVersion()
        // Status codes from logoff are handled by onLogoutStateChanged; codes other than 2 and 3
        // are ignored.
        viewModel.status.observe(this) { it ->
            onLogoutStateChanged(it)
        }
    }

    public override fun onResume() {
        super.onResume()
        // This is recomputed on every resume so that a login or logout made in another screen is
        // reflected; the row is hidden when no user is logged in or when
        // AppUtils.isGoogleChannel() is true.
        binding.account.visibility =
            if (UserSession.loggedIn() && !AppUtils.isGoogleChannel()) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
    }

    /**
     * This is a second view model, separate from `viewModel`, used only for the version check.
     */
    private val userViewModel: AppVersionViewModel by lazy { createUserViewModel() }

    /**
     * Becomes true only once the check reports an update; from then on a tap on the version row
     * opens the update prompt instead of the toast.
     */
    var agreed: Boolean = false

    /**
     * Built by createLogoutDialog: an update prompt whose right button opens the app market.
     */
    private val cacheDialog: ConfirmDialog by lazy { createLogoutDialog() }

    val languageDialog: LanguageDialog by lazy { createLanguageDialog() }

    val logoutDialog: ActionSheetDialog by lazy { createAccountDialog() }

    /**
     * Built by createCacheDialog: the account cancellation confirmation, shown to non-VIP users.
     */
    val vipDialog: ConfirmDialog by lazy { createCacheDialog() }

    /**
     * Shown in place of vipDialog when the current user is VIP.
     */
    val tipDialog: TipConfirmDialog by lazy { createTipDialog() }

    private fun openAppPermission(view: android.view.View?) {
        AppPermissionActivity.start(this)
    }

    private fun openUserProtocol(view: android.view.View?) {
        UserProtocolActivity.start(this)
    }

    private fun openUserPrivacy(view: android.view.View?) {
        UserPrivateActivity.start(this)
    }

    private fun onVersionClick(view: android.view.View?) {
        // Before any update is reported, and whenever none exists, a tap only shows the
        // latest-version toast.
        if (agreed) {
            cacheDialog.show()
        } else {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.resIdLatestVersion))
        }
    }

    private fun showLanguageDialog(view: android.view.View?) {
        languageDialog.show()
    }

    private fun showAccountDialog(view: android.view.View?) {
        logoutDialog.show()
    }

    private fun onVersionInfoChanged(info: AppVersionInfo) {
        binding.checkVersion.isClickable = true
        // Title is the prefix string plus versionName, for example prefix + "2.1.0". The
        // description is picked by language code: "zh_CN" and "zh_TW" have their own text, any
        // other code falls back to English, and a null description becomes an empty string.
        if (info.isUpdated) {
            cacheDialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.resIdNewVersionTitle) + info.versionName)
            val code = LocaleHelper.getLanguageCode()
            val content =
                when (code) {
                    "zh_CN" -> info.describeInfo_zh_CN
                    "zh_TW" -> info.describeInfo_zh_TW
                    else -> info.describeInfo_en
                }
            cacheDialog.setHtmlContent(content ?: "")
            binding.versionText.text = ResourceHelper.getStringRes(RewardResourceIds.resIdNewVersionAvailable) + info.versionName
            agreed = true
        } else {
            binding.versionText.text = ResourceHelper.getStringRes(RewardResourceIds.resIdLatestVersion)
        }
    }

    // 2: account cancelled, 3: cancellation failed
    private fun onLogoutStateChanged(state: Int?) {
        // On success the loading indicator is hidden, the account row is hidden and the screen
        // closes. On state 3 only the indicator is hidden and a failure toast appears, and null or
        // other values change nothing.
        if (state == 2) {
            hideLoading()
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.resIdLogoffSuccess))
            binding.account.visibility = android.view.View.GONE
            finish()
        } else if (state == 3) {
            hideLoading()
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.resIdLogoffFailed))
        }
    }

    private fun createLanguageDialog(): LanguageDialog {
        val dialog = LanguageDialog(this)
        dialog.onLanguageSelected = { it -> onLanguageSelected(it) }
        return dialog
    }

    private fun onLanguageSelected(language: String) {
        // The choice is stored before ProcessPhoenix.triggerRebirth is called.
        ContextPrefs.putString(this, "language", language)
        // Restarting the whole process means the saved language is read fresh at startup; nothing
        // after this call in the activity is relied on.
        ProcessPhoenix.triggerRebirth(this)
    }

    private fun createCacheDialog(): ConfirmDialog {
        val dialog = ConfirmDialog(this)
        dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.resIdTips))
        dialog.setContent(ResourceHelper.getStringRes(RewardResourceIds.resIdLogoffConfirmContent))
        dialog.setButtonLabels(ResourceHelper.getStringRes(RewardResourceIds.resIdCancel), ResourceHelper.getStringRes(RewardResourceIds.resIdConfirm))
        // Confirming starts the logoff request, whose outcome comes back through `status`.
        dialog.onRightClick = { onClearCacheConfirmed() }
        return dialog
    }

    private fun onClearCacheConfirmed() {
        // The loading indicator stays visible until onLogoutStateChanged receives state 2 or 3.
        showLoading()
        viewModel.logoff()
    }

    private fun createTipDialog(): TipConfirmDialog {
        val dialog = TipConfirmDialog(this, "")
        dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.resIdTips))
        dialog.hideCheckBox()
        dialog.setContent(ResourceHelper.getStringRes(RewardResourceIds.resIdVipLogoffTip))
        dialog.setOnConfirmListener { type, checked -> onTipSelected(type, checked) }
        return dialog
    }

    private fun onTipSelected(tipType: String, checked: Boolean) {}

    private fun createLogoutDialog(): ConfirmDialog {
        val dialog = ConfirmDialog(this)
        dialog.setButtonLabels(ResourceHelper.getStringRes(RewardResourceIds.resIdUpdateLater), ResourceHelper.getStringRes(RewardResourceIds.resIdUpdateNow))
        dialog.onRightClick = { onLogoutConfirmed() }
        return dialog
    }

    private fun onLogoutConfirmed() {
        // Reached from the right button of cacheDialog.
        MarketLauncher.openMarket(this)
    }

    protected fun createUserViewModel(): AppVersionViewModel {
        return ViewModelProvider(this).get(AppVersionViewModel::class.java)
    }

    private fun createAccountDialog(): ActionSheetDialog {
        val dialog = ActionSheetDialog(this)
        // The second action logs out, hides the account row, toasts and closes the screen without
        // waiting for any result.
        dialog.setSecondAction { onAccountDeleted() }
        // The third action leads to account cancellation, branching on VIP status.
        dialog.setThirdAction { onAccountDialogAction() }
        return dialog
    }

    private fun onAccountDeleted() {
        viewModel.logout()
        binding.account.visibility = android.view.View.GONE
        ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.resIdLogoutSuccess))
        finish()
    }

    private fun onAccountDialogAction() {
        val user = UserSession.user
        // A missing user counts as non-VIP, so vipDialog is shown.
        if (user?.isVip ?: false) {
            tipDialog.show()
        } else {
            vipDialog.show()
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
