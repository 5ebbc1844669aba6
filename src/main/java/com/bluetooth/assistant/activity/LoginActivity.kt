/*
 * Runs a login screen that turns an agreement sentence into two colored, clickable links and hands
 * either login button to LoginViewModel, but only once the agreement checkbox is ticked. The view
 * model reports progress through the loginResult LiveData observed in onInitData, and
 * handleLoginResult reacts to it: state 1 shows loading, 2 saves the user and then opens the
 * purchase screen or waits for the ad config before finishing, and 3 shows the message.
 * onActivityResult passes every result on to the view model, which also receives this activity in
 * login. The toBuy flag arrives in the launching intent set by start.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bluetooth.assistant.data.LoginResult
import databinding.ActivityLoginBinding
import res.Colors
import app.res.Layouts
import app.res.Strings
import app.util.ResourceHelper
import app.util.ToastUtils
import app.util.UserSession
import app.viewmodel.LoginViewModel

class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {

    /**
     * Read from the intent once, on first access, and false when the extra is absent.
     */
    val toBuy: Boolean by lazy {
        intent.getBooleanExtra(KEY_TO_BUY, false)
    }

    override fun getHintAnchor(): View = binding.titleView

    override fun createViewModel(): LoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

    override fun onInitView() {
        super.onInitView()
        binding.imageLeft.setOnClickListener { onBackClick(it) }
        binding.imageRight.setOnClickListener { onFirstLoginClick(it) }
        binding.imageExtra.setOnClickListener { onSecondLoginClick(it) }
        // Each link range starts at the first place its name appears in the formatted title; for a
        // title "Read P and Q" with userPrivacy "P", the span covers indices 5 to 6.
        val userPrivacy = ResourceHelper.getStringRes(Strings.userPrivacy)
        val userProtocol = ResourceHelper.getStringRes(Strings.userProtocol)
        val title = ResourceHelper.getFormattedString(Strings.agreementFormat, userPrivacy, userProtocol)
        val spannableString = SpannableStringBuilder(title)
        // Make both agreement names clickable and colored inside the text
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                UserPrivateActivity.start(this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Only the underline is turned off here; the link color comes from the separate
                // ForegroundColorSpan added next.
                ds.isUnderlineText = false
            }
        }, title.indexOf(userPrivacy), title.indexOf(userPrivacy) + userPrivacy.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ResourceHelper.getColorValue(Colors.linkColor)), title.indexOf(userPrivacy), title.indexOf(userPrivacy) + userPrivacy.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                UserProtocolActivity.start(this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, title.indexOf(userProtocol), title.indexOf(userProtocol) + userProtocol.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ResourceHelper.getColorValue(Colors.linkColor)), title.indexOf(userProtocol), title.indexOf(userProtocol) + userProtocol.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.titleText.text = spannableString
        // The highlight color is drawn behind a link while it is pressed.
        binding.titleText.highlightColor = ResourceHelper.getColorValue(Colors.highlightColor)
        // Without LinkMovementMethod the ClickableSpan onClick handlers would not get touch
        // events.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        // Tapping the sentence toggles the checkbox through performClick, so its own listeners run
        // as for a direct tap.
        binding.titleText.setOnClickListener { onAgreementTextClick(it) }
    }

    override fun onInitData() {
        viewModel.loginResult.observe(this) {
            handleLoginResult(it)
        }
    }

    override fun createViewBinding(): ActivityLoginBinding =
        DataBindingUtil.setContentView(this, Layouts.activityLogin)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onFirstLoginClick(view: View) {
        // A hint toast is shown instead of logging in while the agreement is unticked; this
        // handler differs from onSecondLoginClick only in passing 1 to login.
        if (!binding.checkBox.isChecked) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(Strings.agreeTermsHint))
            return
        }
        viewModel.login(1, this)
    }

    private fun onSecondLoginClick(view: View) {
        if (!binding.checkBox.isChecked) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(Strings.agreeTermsHint))
            return
        }
        viewModel.login(2, this)
    }

    private fun onAgreementTextClick(view: View) {
        binding.checkBox.performClick()
    }

    private fun handleLoginResult(result: LoginResult) {
        // Any state other than 1, 2 or 3 is ignored, so loading stays as it was.
        when (result.state) {
            1 -> showLoading(ResourceHelper.getStringRes(Strings.loggingIn))
            2 -> {
                // A null user skips saving, and the VIP check below then reads whatever
                // UserSession already holds.
                result.user?.let { UserSession.saveUser(it) }
                // A non-VIP user who came here to buy goes straight to the purchase screen, and
                // the early return skips mainViewModel.fetchAdConfig.
                if (toBuy && !UserSession.isVip()) {
                    hideLoading()
                    VipBuyActivity.start(this)
                    finish()
                    return
                }
                // The loading indicator stays up until mainViewModel.fetchAdConfig runs this callback.
                mainViewModel.fetchAdConfig {
                    hideLoading()
                    finish()
                }
            }
            // The activity stays open on failure, so the user can try again after the toast.
            3 -> {
                ToastUtils.showIfNotEmpty(result.msg)
                hideLoading()
            }
        }
    }

    companion object {
        private const val KEY_TO_BUY = "toBuy"

        /**
         * With the default false, a successful login always goes through fetchAdConfig and then
         * finishes, and the purchase screen is never opened.
         */
        fun start(context: Context, toBuy: Boolean = false) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(KEY_TO_BUY, toBuy)
            context.startActivity(intent)
        }
    }

}
