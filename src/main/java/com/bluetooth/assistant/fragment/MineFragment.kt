/*
 * Builds the account page: a header showing login, user type and VIP state, a three-column menu
 * grid, an optional banner ad and a rewarded-ad flow. onInitView fills the menu once, choosing
 * entries from AccountManager and AppFeatures flags, and onMenuItemClick routes each click by the
 * entry's numeric type. updateUserUi redraws the header from UserManager on every resume, on each
 * user LiveData change and on each RewardEvent. The banner is created on first resume and torn
 * down once the user is ad-free or a reward event arrives. The reward ad, its dialog and the
 * contact dialog are each built on first use.
 */
package com.bluetooth.assistant.fragment

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bluetooth.assistant.R
import com.bluetooth.assistant.RewardAd
import com.bluetooth.assistant.activity.AboutActivity
import com.bluetooth.assistant.activity.LoginActivity
import com.bluetooth.assistant.activity.SettingActivity
import com.bluetooth.assistant.activity.UserFeedbackActivity
import com.bluetooth.assistant.activity.VipBuyActivity
import com.bluetooth.assistant.adapters.MenuAdapter
import com.bluetooth.assistant.data.MenuInfo
import com.bluetooth.assistant.data.User
import com.bluetooth.assistant.databinding.FragmentMineBinding
import com.bluetooth.assistant.viewmodels.MineViewModel
import com.bluetooth.assistant.viewmodels.ProductViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

import utils.AccountManager
import utils.AdSwitch
import utils.AppFeatures
import utils.ConfigUtils
import utils.DateFormatter
import utils.DialogHelper
import utils.ImageLoader
import utils.NavigationHelper
import utils.StringResolver
import utils.ToastUtils
import utils.UserManager

import callback.AdCallback

import dialog.MessageDialog

import ad.AdBanner
import ad.RewardParams

import event.RewardEvent

class MineFragment : BaseFragment<FragmentMineBinding?, MineViewModel?>() {
    /**
     * Null until loadAd runs and set back to null when the banner is removed; loadAd's null check
     * stops a second banner being built while one exists.
     */
    private var adBanner: AdBanner? = null

    /**
     * onMenuItemClick reads menuAdapter.data by position, so the list set in onInitView is what
     * click positions index into.
     */
    val menuAdapter = MenuAdapter()

    override fun createViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): MineViewModel {
        // Scoped to this fragment through ViewModelProvider(this), so the instance lives in the
        // fragment's ViewModelStore.
        return ViewModelProvider(this)[MineViewModel::class.java]
    }

    private fun loadAd() {
        // Returns early when a banner already exists, so repeated calls don't stack banners in
        // adContainer.
        if (adBanner != null) return
        // The banner appears only when the meAd switch is on; its id comes from the remote config
        // and the customer flag from the same switch set.
        if (AdSwitch.getSwitches().meAd) {
            adBanner =
                AdBanner(
                    binding!!.adContainer, AdSwitch.getConfig().bannerMe, null, AdSwitch.getSwitches()
                        .meAdCustomer
                )
            adBanner?.show()
        }
    }

    override fun onFirstResume() {
        loadAd()
    }

    override fun onCleanup() {
        super.onCleanup()
        // Releases the banner's resources when the base class cleans up.
        adBanner?.destroy()
    }

    override fun onInitView() {
        super.onInitView()
        // Three columns, so eight entries lay out as rows of 3, 3 and 2.
        binding!!.rvMenu.layoutManager = GridLayoutManager(activity, 3)
        binding!!.rvMenu.adapter = menuAdapter
        val itemAnimator = binding!!.rvMenu.itemAnimator
        // With change animations off, item updates redraw in place instead of cross-fading.
        if (itemAnimator != null && itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // The status label and the login block have separate handlers: the first opens the
        // purchase page unless the user is ad-free, the second picks login or purchase by account
        // mode.
        binding!!.tvVipStatus.setOnClickListener { view: View? -> onAdFreeClick(view) }
        binding!!.layoutLogin.setOnClickListener { view: View? -> onVipClick(view) }
        // The third MenuInfo argument is the type code onMenuItemClick switches on, and the order
        // of adds is the display order. A non-overseas account with isVip() false gets eight
        // entries: notice, navigation, settings, feedback, contact, group, about and reward.
        val list = ArrayList<MenuInfo>()
        list.add(MenuInfo(StringResolver.get(R.string.menu_notice), R.drawable.ic_menu_notice, 4))
        if (!AccountManager.isOverseas()) {
            list.add(MenuInfo(StringResolver.get(R.string.menu_navigation), R.drawable.ic_menu_navigation, 3))
        }
        list.add(MenuInfo(StringResolver.get(R.string.menu_settings), R.drawable.ic_menu_settings, 2))
        // Feedback, contact and group entries appear only when isVip() is false; when it is true,
        // the type 10 feature entry is added instead if AppFeatures is enabled.
        if (!AccountManager.isVip()) {
            list.add(MenuInfo(StringResolver.get(R.string.menu_feedback), R.drawable.ic_menu_settings, 7))
            list.add(MenuInfo(StringResolver.get(R.string.menu_contact), R.drawable.ic_menu_contact, 9))
            list.add(MenuInfo(StringResolver.get(R.string.menu_qq_group), R.drawable.ic_menu_qq_group, 8))
        } else if (AppFeatures.isEnabled()) {
            list.add(MenuInfo(StringResolver.get(R.string.menu_app_feature), R.drawable.ic_menu_app_feature, 10))
        }
        list.add(MenuInfo(StringResolver.get(R.string.menu_about), R.drawable.ic_menu_about, 5))
        list.add(MenuInfo(StringResolver.get(R.string.menu_reward_ad), R.drawable.ic_menu_reward_ad, 11))
        // The list is set once here and isn't rebuilt when account flags change later.
        menuAdapter.setList(list)
        menuAdapter.setOnItemClickListener { adapter, view, position ->
            this.onMenuItemClick(
                adapter, view, position
            )
        }
    }

    override fun onInitData() {
        super.onInitData()
        // The observer uses the fragment as owner, so each RewardEvent, including those from
        // postRewardEvent, refreshes the header and removes the banner.
        LiveEventBus.get(RewardEvent::class.java).observe(this) { event: RewardEvent ->
            this.onRewardEvent(event)
        }
        // The observer is tied to the view lifecycle, so onUserChanged runs on user LiveData changes
        // while the view is active; the fetch only runs for logged-in users.
        viewModel!!.getUser().observe(viewLifecycleOwner) { user: User? -> this.onUserChanged(user) }
        if (UserManager.isLoggedIn()) {
            viewModel!!.fetchUserInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        adBanner?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume. An ad-free user has the banner destroyed and its container
        // emptied, so no stale ad views remain.
        if (UserManager.isAdFree()) {
            adBanner?.destroy()
            adBanner = null
            binding!!.adContainer.removeAllViews()
        }
        // After the teardown above, adBanner is null and this does nothing; otherwise the banner
        // paused in onPause resumes.
        adBanner?.resume()
        // The header is redrawn on every resume, so it reflects any UserManager state that changed
        // while the fragment was paused.
        updateUserUi()
        // When configured, the product view model reports back by posting a reward event
        if (ConfigUtils.getString("google_o_to").isNotEmpty()) {
            // The position passed in is not used; each callback posts a fresh RewardEvent.
            productViewModel.setCallback { position: Int ->
                this.postRewardEvent(
                    position
                )
            }
        }
    }

    /**
     * The header depends on three inputs: whether the user is logged in, AccountManager.isVip()
     * and the user's own isVip. Being logged out, or isVip() true with a non-VIP user, falls back
     * to showLoggedOutState. A logged-in user with isVip() false gets a name, a type badge and an
     * avatar.
     */
    fun updateUserUi() {
        if (UserManager.isLoggedIn()) {
            binding!!.layoutLogin.visibility = View.GONE
            binding!!.layoutUserInfo.visibility = View.VISIBLE
            // If no user is stored, only the two layout visibilities are switched and the fields
            // keep their previous content.
            val user = UserManager.getUser()
            if (user != null) {
                if (AccountManager.isVip()) {
                    if (user.isVip) {
                        binding!!.tvUserName.text = StringResolver.get(R.string.vip_user_name)
                        binding!!.tvUserType.visibility = View.GONE
                    } else {
                        showLoggedOutState()
                    }
                } else {
                    binding!!.tvVipStatus.visibility = View.VISIBLE
                    val userType = user.userType
                    val tempText: String
                    // userType 1 and 2 each get a label, badge background and text colour. Any
                    // other value empties the label but leaves the previous background and colour.
                    if (userType == 1) {
                        tempText = StringResolver.get(R.string.user_type_1_label)
                        binding!!.tvUserType.setBackgroundResource(R.drawable.bg_user_type_1)
                        binding!!.tvUserType.setTextColor(StringResolver.getColor(R.color.user_type_1_text))
                    } else if (userType == 2) {
                        tempText = StringResolver.get(R.string.user_type_2_label)
                        binding!!.tvUserType.setBackgroundResource(R.drawable.bg_user_type_2)
                        binding!!.tvUserType.setTextColor(StringResolver.getColor(R.color.user_type_2_text))
                    } else {
                        tempText = ""
                    }
                    binding!!.tvUserName.text = user.userName
                    binding!!.tvUserType.text = tempText
                    // A null or empty avatarUrl falls back to the bundled default image; otherwise
                    // ImageLoader loads the URL with this fragment passed as its first argument.
                    if (TextUtils.isEmpty(user.avatarUrl)) {
                        binding!!.ivAvatar.setImageResource(R.mipmap.ic_default_avatar)
                    } else {
                        ImageLoader.load(this, binding!!.ivAvatar, user.avatarUrl)
                    }
                }
                // The ripple on the status label is off for VIP users and on for everyone else.
                if (user.isVip) {
                    val date = DateFormatter.format(user.vipExpiryDate)
                    setRippleEnabled(false)

                    // roleId picks the label. Roles 2 and 4 also show the formatted expiry date,
                    // role 5 hides the expiry, and any other role hides the expiry and keeps
                    // whatever label text was already set.
                    when (user.roleId) {
                        2 -> {

                            binding!!.tvVipStatus.text = StringResolver.get(R.string.role_2_label)

                            binding!!.tvVipExpiry.text =
                                StringResolver.format(R.string.vip_expiry_format, date)
                            binding!!.tvVipExpiry.visibility = View.VISIBLE
                        }

                        4 -> {

                            binding!!.tvVipStatus.text = StringResolver.get(R.string.role_4_label)

                            binding!!.tvVipExpiry.text =
                                StringResolver.format(R.string.vip_expiry_format, date)
                            binding!!.tvVipExpiry.visibility = View.VISIBLE
                        }

                        5 -> {

                            binding!!.tvVipStatus.text = StringResolver.get(R.string.role_5_label)
                            binding!!.tvVipExpiry.visibility = View.GONE
                        }

                        else -> {

                            binding!!.tvVipExpiry.visibility = View.GONE
                        }
                    }
                } else {
                    // Non-VIP users see the open-VIP prompt on the status label.
                    binding!!.tvVipStatus.text = StringResolver.get(R.string.open_vip)
                    setRippleEnabled(true)
                }
            }
        } else {
            showLoggedOutState()
        }
    }

    /**
     * Resolves the theme's selectableItemBackground to a resource id and sets that drawable as the
     * label's foreground. A resourceId of 0 means no resource was found, and the foreground is
     * then left unchanged.
     */
    fun setRippleEnabled(enable: Boolean) {
        if (enable) {
            val typedValue = TypedValue()
            requireActivity().theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                typedValue,
                true
            )
            if (typedValue.resourceId != 0) {
                binding!!.tvVipStatus.foreground = StringResolver.getDrawable(typedValue.resourceId)
            }
        } else {
            binding!!.tvVipStatus.foreground = null
        }
    }

    /**
     * In VIP account mode, a guest name and prompt with a ripple are shown inside the user-info
     * block. Otherwise the login block replaces the user-info block and the status label is
     * hidden.
     */
    fun showLoggedOutState() {
        binding!!.ivAvatar.setImageResource(R.mipmap.ic_default_avatar)
        if (AccountManager.isVip()) {
            binding!!.tvVipStatus.visibility = View.VISIBLE
            setRippleEnabled(true)
            binding!!.tvVipStatus.text = StringResolver.get(R.string.guest_vip_prompt)
            binding!!.layoutLogin.visibility = View.GONE
            binding!!.layoutUserInfo.visibility = View.VISIBLE
            binding!!.tvUserType.visibility = View.GONE
            binding!!.tvUserName.text = StringResolver.get(R.string.guest_user_name)
        } else {
            binding!!.tvVipStatus.visibility = View.GONE
            binding!!.layoutLogin.visibility = View.VISIBLE
            binding!!.layoutUserInfo.visibility = View.GONE
            binding!!.tvUserType.visibility = View.VISIBLE
        }
    }

    fun onUserChanged(user: User?) {
        updateUserUi()
    }

    /**
     * In VIP account mode the click opens the purchase page. Otherwise logged-in users get no
     * action and logged-out users go to login.
     */
    fun onVipClick(view: View?) {
        if (AccountManager.isVip()) {
            VipBuyActivity.start(requireActivity())
        } else if (UserManager.isLoggedIn()) return
        else LoginActivity.start(requireActivity())
    }

    fun onAdFreeClick(view: View?) {
        // Only users who are not ad-free are sent to the purchase page.
        if (!UserManager.isAdFree()) {
            VipBuyActivity.start(requireActivity())
        }
    }

    fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data, which is the list set in onInitView.
        val item = menuAdapter.data[position]
        // Each type code matches one added in onInitView; any other code does nothing.
        when (item.type) {
            2 -> {
                SettingActivity.start(requireActivity())
            }

            3 -> {
                NavigationHelper.open(requireActivity(), true)
            }

            4 -> {
                DialogHelper.show(
                    requireActivity(),
                    StringResolver.get(R.string.notice_title),
                    StringResolver.get(R.string.notice_content)
                )
            }

            5 -> {
                AboutActivity.start(requireActivity())
            }

            7 -> {
                // Feedback needs a logged-in user; otherwise the login screen opens instead.
                if (UserManager.isLoggedIn()) {
                    UserFeedbackActivity.start(requireActivity())
                } else {
                    LoginActivity.start(requireContext())
                }
            }

            8 -> {
                openQqGroup()
            }

            9 -> {
                contactDialog.show()
            }

            10 -> {
                AppFeatures.launch(requireActivity())
            }

            11 -> {
                // When ConfigUtils reports the limit reached for this reward ad id and limit
                // value, a toast is shown in place of the confirmation dialog.
                if (ConfigUtils.isRewardLimited(
                        AdSwitch.getConfig().devReward,
                        AdSwitch.getSwitches().devRewardLimit
                    )
                ) {
                    ToastUtils.showShort(R.string.reward_limit_reached)
                } else {
                    adDialog.show()
                }
            }

            else -> {}
        }
    }

    /**
     * Refreshes the header, then destroys the banner, drops the reference and empties its
     * container.
     */
    fun onRewardEvent(event: RewardEvent?) {
        updateUserUi()
        adBanner?.destroy()
        adBanner = null
        binding!!.adContainer.removeAllViews()
    }


    /**
     * Built on first access, so requireActivity() runs only when the reward entry is first
     * confirmed through the dialog path.
     */
    val adDialog: MessageDialog by lazy { createAdDialog() }

    fun createAdDialog(): MessageDialog {
        val dialog = MessageDialog(requireActivity())
        dialog.setTitle(StringResolver.get(R.string.dialog_title))
        dialog.setMessage(StringResolver.get(R.string.reward_ad_dialog_message))
        dialog.setButtons(StringResolver.get(R.string.dialog_first_button), StringResolver.get(R.string.dialog_second_button))
        dialog.setConfirmListener { this.onAdDialogConfirm() }
        return dialog
    }

    /**
     * The loading state stays visible until RewardAdCallback reports that the ad was shown or
     * failed.
     */
    fun onAdDialogConfirm() {
        showLoading()
        rewardAd.show()
    }

    /**
     * Created once and reused for later shows; its callback holds this fragment.
     */
    private val rewardAd: RewardAd by lazy { createRewardAd() }

    fun createRewardAd(): RewardAd {
        return RewardAd(
            requireActivity(),
            AdSwitch.getConfig().devReward,
            RewardAdCallback(this)
        )
    }

    // Hides the loading state once the reward ad shows or fails
    private inner class RewardAdCallback(private val fragment: MineFragment) : AdCallback {
        /**
         * This fragment does not use the reward parameters.
         */
        override fun onAdRewardParams(rewardParams: RewardParams) {}

        override fun onAdError() {
            fragment.dismissLoading()
            ToastUtils.showLong(StringResolver.get(R.string.ad_load_failed))
        }

        override fun onAdShow() {
            fragment.dismissLoading()
        }

        /**
         * Closing only shows a tip, because loading was already dismissed when the ad was shown.
         */
        override fun onAdClose() {
            ToastUtils.showShort(R.string.ad_closed_tip)
        }
    }

    /**
     * position is ignored. Every call posts a new RewardEvent, which onRewardEvent handles through
     * the observer registered in onInitData.
     */
    fun postRewardEvent(position: Int) {
        LiveEventBus.get(RewardEvent::class.java).post(RewardEvent())
    }

    /**
     * Built lazily like adDialog; confirming it calls openQqChat.
     */
    val contactDialog: MessageDialog by lazy { createContactDialog() }

    fun createContactDialog(): MessageDialog {
        val dialog = MessageDialog(requireActivity())
        dialog.setTitle(StringResolver.get(R.string.dialog_title))
        dialog.setMessage(StringResolver.get(R.string.contact_dialog_message))
        dialog.setButtons(StringResolver.get(R.string.dialog_first_button), StringResolver.get(R.string.dialog_second_button))
        dialog.setConfirmListener { this.onContactConfirm() }
        return dialog
    }

    fun onContactConfirm() {
        openQqChat()
    }

    /**
     * Fetched lazily from this fragment's ViewModelProvider, so it shares the same store as
     * MineViewModel.
     */
    private val productViewModel: ProductViewModel by lazy { createProductViewModel() }

    fun createProductViewModel(): ProductViewModel {
        return ViewModelProvider(this).get(
            ProductViewModel::class.java
        )
    }

    /**
     * The intent carries only a data URI and no action. If starting it throws for any reason, such
     * as no app handling the scheme, a toast is shown instead.
     */
    fun openQqGroup() {
        try {
            val intent = Intent()
            val data = Uri.parse(
                ("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2F"
                        + "cgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3D"
                        + "webapi%26k%3D"
                        + "YOUR_QQ_GROUP_KEY")
            )
            intent.setData(data)
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showLong(StringResolver.get(R.string.open_qq_failed))
        }
    }


    /**
     * Uses the same fallback as openQqGroup: any exception while starting the ACTION_VIEW intent
     * shows a toast.
     */
    fun openQqChat() {
        try {
            val uri = "mqqwpa://im/chat?chat_type=wpa&uin=YOUR_QQ_NUMBER"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
            ToastUtils.showLong(StringResolver.get(R.string.open_qq_failed))
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments.
         */
        fun create(): MineFragment {
            return MineFragment()
        }
    }
}
