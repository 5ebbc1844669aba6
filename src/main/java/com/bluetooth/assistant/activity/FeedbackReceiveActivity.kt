/*
 * Shows feedback loaded through FeedbackViewModel in a vertical list. onInitView posts
 * loadFeedbackList, which shows the loading view and calls query. onInitData observes
 * feedbackList, and each emission hides loading, replaces the adapter's list and sets the empty
 * view.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TitleBaseBinding
import app.res.Layouts
import app.res.RewardResourceIds
import app.util.ResourceHelper
import app.viewmodel.FeedbackViewModel
import com.bluetooth.assistant.adapters.UserFeedbackAdapter
import com.bluetooth.assistant.data.Feedback

class FeedbackReceiveActivity : BaseActivity<TitleBaseBinding, FeedbackViewModel>() {
    private val feedbackAdapter: UserFeedbackAdapter = UserFeedbackAdapter()

    private fun loadFeedbackList() {
        showLoading()
        (viewModel as FeedbackViewModel).query()
    }

    /**
     * Each emission replaces the whole list rather than appending to it.
     */
    private fun onFeedbackListLoaded(items: ArrayList<Feedback>) {
        hideLoading()
        feedbackAdapter.setList(items)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        val dataBinding = binding as TitleBaseBinding
        // An empty result shows the empty layout with the no-feedback message instead of a blank
        // list.
        if (feedbackAdapter.data.isEmpty()) {
            dataBinding.header.emptyLayout.visibility = View.VISIBLE
            dataBinding.header.emptyText.text = ResourceHelper
                .getStringRes(RewardResourceIds.no_feedback)
        } else {
            dataBinding.header.emptyLayout.visibility = View.GONE
        }
    }

    override fun getHintAnchor(): View = (binding as TitleBaseBinding).titleView

    override fun createViewModel(): FeedbackViewModel =
        ViewModelProvider(this).get(FeedbackViewModel::class.java)

    override fun createViewBinding(): TitleBaseBinding =
        DataBindingUtil.setContentView(this, Layouts.activity_feedback_receive)

    override fun onInitView() {
        super.onInitView()
        val dataBinding = binding as TitleBaseBinding
        // Posting delays the query until the title view's message queue runs, after this setup has
        // finished.
        dataBinding.titleView.post { loadFeedbackList() }
        dataBinding.list.layoutManager = LinearLayoutManager(this)
        dataBinding.list.adapter = feedbackAdapter
    }

    override fun onInitData() {
        super.onInitData()
        val feedbackList = (viewModel as FeedbackViewModel).feedbackList
        // The activity is the lifecycle owner, so updates stop when it is destroyed. LiveData also
        // hands a value set earlier to the observer once it becomes active.
        feedbackList.observe(this) {
            onFeedbackListLoaded(it)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackReceiveActivity::class.java))
        }
    }
}
