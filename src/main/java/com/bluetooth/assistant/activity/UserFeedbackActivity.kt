/*
 * Collects free-text feedback, shows a live character count and sends the text through
 * FeedbackViewModel, closing the screen once the send succeeds. Tapping the title's right text
 * opens FeedbackReceiveActivity. onSubmitClick checks the text and the login state, shows the
 * loading indicator and calls submitFeedback. The view model's loading LiveData, observed from
 * onInitData, carries the boolean result back to onSubmitResult.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.AbstractDialogBinding
import app.res.Layouts
import app.res.Strings
import app.util.ToastUtils
import app.util.UserSession
import app.viewmodel.FeedbackViewModel
import com.bluetooth.assistant.data.toStr

class UserFeedbackActivity : BaseActivity<AbstractDialogBinding, FeedbackViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserFeedbackActivity::class.java))
        }
    }

    override fun getHintAnchor(): View = binding.titleView

    override fun createViewModel(): FeedbackViewModel =
        ViewModelProvider(this).get(FeedbackViewModel::class.java)

    override fun createViewBinding(): AbstractDialogBinding =
        DataBindingUtil.setContentView(this, Layouts.activityUserFeedback)

    override fun onInitView() {
        super.onInitView()
        binding.titleView.setRightTextCallback { openReceiveActivity() }
        val etContent = binding.inputEditText
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The counter reads the edit text again instead of using s. For 35 characters it
                // shows "35/ 200". The 200 is only displayed here and nothing in this class
                // enforces it.
                binding.statusText.text = "${binding.inputEditText.toStr().length}/ 200"
            }
        })
        binding.actionButton.setOnClickListener { view -> onSubmitClick(view) }
    }

    override fun onInitData() {
        super.onInitData()
        viewModel.loading.observe(this) { success -> onSubmitResult(success) }
    }

    private fun openReceiveActivity() {
        FeedbackReceiveActivity.start(this)
    }

    private fun onSubmitClick(view: View) {
        val etContent = binding.inputEditText
        // Empty input only shows a toast, so no loading indicator appears and nothing is sent.
        if (TextUtils.isEmpty(etContent.toStr())) {
            ToastUtils.showResource(Strings.feedbackContentEmpty)
            return
        }
        // Without a logged-in user the click is dropped with no message and no loading indicator.
        if (!UserSession.isLoggedIn()) {
            return
        }
        showLoading()
        viewModel.submitFeedback(binding.inputEditText.toStr())
    }

    private fun onSubmitResult(success: Boolean) {
        // Hiding first clears the indicator shown in onSubmitClick on both outcomes. After a
        // failure the text stays in place for another try.
        hideLoading()
        if (success) {
            ToastUtils.showResource(Strings.feedbackSuccess)
            finish()
        } else {
            ToastUtils.showResource(Strings.feedbackFailed)
        }
    }
}
