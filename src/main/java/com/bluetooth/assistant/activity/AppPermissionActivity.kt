/*
 * Lists the app's permissions and offers a switch for personalized ads. Tapping a row's child view
 * opens the system settings for that row's permission. The list is refilled from the view model in
 * every onResume, so it is rebuilt after returning from those settings. The switch starts from the
 * "personalized_advertising" preference, and each change goes to PersonalAdsManager as "1" or "0"
 * and is then stored back under the same key. The switch container is hidden when the channel
 * check returns true.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluetooth.assistant.adapters.AppPermissionAdapter
import app.databinding.SettingsBinding
import permission.ActivityUtils
import app.res.Ids
import app.res.Layouts
import app.util.AppUtils
import app.util.PersonalAdsManager
import app.util.PrefsStore
import com.bluetooth.assistant.viewmodels.AppPermissionViewModel

class AppPermissionActivity : BaseActivity<SettingsBinding, AppPermissionViewModel>() {

    /**
     * Created with the activity; onInitView attaches it to the list and onResume fills it.
     */
    val adapter = AppPermissionAdapter()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AppPermissionActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getHintAnchor(): View = this@AppPermissionActivity.binding.titleView


    override fun createViewModel(): AppPermissionViewModel {
        return ViewModelProvider(this)[AppPermissionViewModel::class.java]
    }

    override fun createViewBinding(): SettingsBinding {
        return DataBindingUtil.setContentView(
            this, Layouts.appPermissionActivity
        )
    }

    override fun onInitView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only clicks on views with this id reach the child-click listener. Its position i indexes
        // adapter.data, which is the list last passed to setList.
        adapter.addChildClickViewIds(Ids.permissionChildView)
        adapter.setOnItemChildClickListener { _, _, i ->
            ActivityUtils.openPermissionSettings(this, adapter.data[i].permissionStr)
        }
        // GONE removes the ad switch area from the layout entirely. The switch is still
        // initialized and wired below.
        binding.container.visibility = if (AppUtils.isGoogleChannel()) View.GONE else View.VISIBLE
        // The stored value defaults to true when nothing is saved. The change listener is attached
        // only after this call, so showing the initial state does not call savePersonalizedAds.
        binding.switchButton.setCheckedImmediatelyNoEvent(
            PrefsStore.getBoolean("personalized_advertising", true)
        )
        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            savePersonalizedAds(if (isChecked) "1" else "0")
            PrefsStore.putBoolean("personalized_advertising", isChecked)
        }
    }

    private fun savePersonalizedAds(newType: String) {
        PersonalAdsManager.updatePersonalAdsType(newType)
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume rather than once in onInitView, so the list is rebuilt each time the
        // screen returns to the foreground.
        adapter.setList(viewModel.getPermissionList())
    }
}
