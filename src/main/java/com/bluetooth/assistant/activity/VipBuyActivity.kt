/*
 * Runs the VIP purchase screen: it loads products, lets the user pick a product and a payment
 * method, creates an order and starts payment. After a confirmed result it refreshes the user and
 * the ad config, then closes. The flow is a chain of LiveData observers registered in onInitData.
 * productsLive leads to showProducts, and orderLive leads to onOrderCreated, which calls startPay.
 * payStatusLive leads to onPaymentResult, which calls queryPayResult. payResultLive leads to
 * onVipStatusResult, which calls fetchUser, and userInfo ends in fetchAdConfig and finish. payType
 * and orderParams carry state between these steps. When the "google_o_to" preference holds a
 * value, products are never loaded and a pay callback is registered instead.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MainContentBinding2
import res.Colors
import app.res.Layouts
import app.res.Strings
import app.util.AppUtils
import app.util.LocaleHelper
import app.util.PrefsStore
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.ToastUtils
import app.viewmodel.OrderViewModel
import app.viewmodel.UserViewModel2
import com.bluetooth.assistant.adapters.ProductAdapter
import com.bluetooth.assistant.data.OrderParams
import com.bluetooth.assistant.data.Product
import com.bluetooth.assistant.data.User
import com.chad.library.adapter.base.BaseQuickAdapter

class VipBuyActivity : BaseActivity<MainContentBinding2, OrderViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VipBuyActivity::class.java))
        }
    }

    /**
     * Created on first access, which happens when onInitData attaches its userInfo observer.
     */
    private val userViewModel: UserViewModel2 by lazy { createUserViewModel() }
    private lateinit var productAdapter: ProductAdapter
    /**
     * Saved by onOrderCreated so that onPaymentResult can query by its orderId. Before any order
     * exists it is null, and the query then gets an empty id.
     */
    private var orderParams: OrderParams? = null

    // 1、2--所选支付方式 3--google pay
    private var payType = 1

    private fun createUserViewModel(): UserViewModel2 =
        ViewModelProvider(this).get(UserViewModel2::class.java)

    private fun onVipStatusResult(success: Boolean) {
        // Only a confirmed result moves on to reloading the user. A failure just hides the
        // indicator and keeps the screen open with no message.
        if (success) {
            userViewModel.fetchUser()
        } else {
            hideLoading()
        }
    }

    private fun onUserLoaded(user: User?) {
        // The screen closes after the ad config is re-fetched, whatever value the callback reports.
        mainViewModel.fetchAdConfig { onUserUpdated(it) }
    }

    private fun onUserUpdated(updated: Boolean) {
        hideLoading()
        finish()
    }

    /**
     * The two images act as a radio pair: selecting method 2 deselects method 1. Tapping the image
     * that is already selected changes nothing, so a method can't be cleared by tapping it.
     */
    private fun onLifetimeClick(view: View) {
        if (!binding.iconImage.isSelected) {
            payType = 2
            binding.avatarImage.isSelected = false
            binding.iconImage.isSelected = true
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onProductItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        productAdapter.check(position)
    }

    private fun onBackPressedCallback() {
        onBackPressed()
    }

    private fun onOrderResult(result: Int) {
        hideLoading()
        if (result == 1) {
            finish()
        } else {
            ToastUtils.showResource(Strings.payFailed)
        }
    }

    /**
     * The checks run in order. First, a stored "google_o_to" value skips order creation and only
     * registers onPayCallback. Next, the agreement checkbox is required only while thirdRow is
     * visible, and showProducts shows that row only off the Google channel. Last, a product id of
     * -1 ends the click silently.
     */
    private fun onBuyClick(view: View) {
        if (PrefsStore.getString("google_o_to").isNotEmpty()) {
            showLoading()
            viewModel.setPayCallback { onPayCallback(it) }
            return
        }
        if (binding.thirdRow.visibility == View.VISIBLE && !binding.checkBox.isChecked) {
            ToastUtils.showResource(Strings.agreeProtocolHint)
            return
        }
        val productId = productAdapter.getProductId()
        if (productId == -1) return
        // The method comes from the image selection, so a selected avatarImage gives 1. With
        // neither image selected, which is the Google channel default set in onInitView, the
        // method is 3.
        payType = when {
            binding.avatarImage.isSelected -> 1
            binding.iconImage.isSelected -> 2
            else -> 3
        }
        showLoading()
        viewModel.createOrder(productId, payType)
    }

    private fun onPayCallback(result: Int) {
        hideLoading()
        if (result == 1) {
            finish()
        } else {
            ToastUtils.showResource(Strings.payFailed)
        }
    }

    /**
     * The label rows forward to the image clicks, so tapping the text behaves like tapping the
     * image.
     */
    private fun onMonthlyLabelClick(view: View) {
        binding.avatarImage.performClick()
    }

    private fun onMonthlyClick(view: View) {
        if (!binding.avatarImage.isSelected) {
            payType = 1
            binding.avatarImage.isSelected = true
            binding.iconImage.isSelected = false
        }
    }

    private fun onLifetimeLabelClick(view: View) {
        binding.iconImage.performClick()
    }

    private fun onProductsLoaded(list: ArrayList<Product>?) {
        // With a stored "google_o_to" value the list is ignored, matching onInitView, which then
        // never requests products.
        if (PrefsStore.getString("google_o_to").isEmpty()) {
            showProducts(list)
        }
    }

    private fun onOrderCreated(params: OrderParams?) {
        hideLoading()
        // A null order means creation failed: the toast appears only if the resource string is
        // non-empty, and payment is not started.
        if (params == null) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(Strings.createOrderFailed))
            return
        }
        orderParams = params
        if (AppUtils.isGoogleChannel()) {
            // On the Google channel, the adapter's price overwrites the orderParams field of the
            // order before startPay receives it.
            params.orderParams = productAdapter.getPrice()
        }
        showLoading()
        viewModel.startPay(this, params, payType)
    }

    private fun onPaymentResult(success: Boolean) {
        if (success) {
            // Method 3 counts a success as final and closes without any server query. Other
            // methods query with the saved order id and wait for payResultLive.
            if (payType == 3) {
                hideLoading()
                finish()
            } else {
                showLoading()
                val orderId = orderParams?.orderId.orEmpty()
                viewModel.queryPayResult(orderId)
            }
        } else {
            hideLoading()
            // Failures of methods 1 and 2 only hide the indicator, with no toast.
            if (payType == 3) {
                ToastUtils.showResource(Strings.payFailed)
            }
        }
    }

    private fun showProducts(list: ArrayList<Product>?) {
        hideLoading()
        // A null or empty list only hides the indicator, and every card stays hidden. Otherwise
        // the first product is preselected before the list is handed over.
        if (list == null || list.isEmpty()) return
        list[0].isSelected = true
        productAdapter.setNewInstance(list)
        if (!AppUtils.isGoogleChannel()) {
            binding.secondCard.visibility = View.VISIBLE
            binding.thirdRow.visibility = View.VISIBLE
        }
        binding.thirdCard.visibility = View.VISIBLE
        binding.firstCard.visibility = View.VISIBLE
        binding.secondRow.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
    }

    override fun getHintAnchor(): View = binding.contentLayout

    override fun createViewModel(): OrderViewModel =
        ViewModelProvider(this).get(OrderViewModel::class.java)

    override fun createViewBinding(): MainContentBinding2 =
        DataBindingUtil.setContentView(this, Layouts.activityVipBuy)

    override fun onInitView() {
        super.onInitView()
        binding.statusText.setText(
            ResourceHelper.getStringRes(if (AppUtils.isGoogleChannel()) Strings.vipBuyTipGoogle else Strings.vipBuyTip)
        )
        // Six 16dp gaps are taken from the screen width and the rest is split into thirds. For
        // example, if dpToPx(16) returns 48, a 1080px screen gives (1080 - 288) / 3 = 264px per
        // item.
        val totalGap = ScreenUtils.dpToPx(16) * 6
        val itemWidth = (ScreenUtils.screenWidth() - totalGap) / 3
        productAdapter = ProductAdapter(itemWidth)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = productAdapter
        productAdapter.setOnItemClickListener { adapter, view, position ->
            onProductItemClick(adapter, view, position)
        }
        // While the indicator is up it can be cancelled, and the registered callback then runs
        // onBackPressed.
        setLoadingCancelable(true)
        setLoadingCallback { onBackPressedCallback() }
        showLoading()
        // Off the Google channel, method 1 starts selected. On it, neither image is selected,
        // which makes onBuyClick choose 3.
        if (AppUtils.isGoogleChannel()) {
            binding.avatarImage.isSelected = false
            binding.iconImage.isSelected = false
        } else {
            binding.avatarImage.isSelected = true
            binding.iconImage.isSelected = false
        }
        // With a stored value the loading indicator stays up until the pay callback reports,
        // because no product request is made.
        if (PrefsStore.getString("google_o_to").isNotEmpty()) {
            viewModel.setPayCallback { onOrderResult(it) }
        } else {
            viewModel.loadProducts()
        }
        binding.actionButton.setOnClickListener { view -> onBuyClick(view) }
        binding.firstRow.setOnClickListener { view -> onMonthlyLabelClick(view) }
        binding.avatarImage.setOnClickListener { view -> onMonthlyClick(view) }
        binding.fourthRow.setOnClickListener { view -> onLifetimeLabelClick(view) }
        binding.iconImage.setOnClickListener { view -> onLifetimeClick(view) }
        binding.badgeImage.setOnClickListener { view -> onCloseClick(view) }

        val keywordProtocol = ResourceHelper.getStringRes(Strings.vipProtocolName)
        val fullProtocol = ResourceHelper.getFormattedString(Strings.vipProtocolAgreement, keywordProtocol)
        val builder = SpannableStringBuilder(fullProtocol)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(
                    this@VipBuyActivity,
                    ResourceHelper.getStringRes(Strings.vipProtocolTitle),
                    "https://www.vendor.example/resource/" + LocaleHelper.getInternalDirName() + "/vip_protocol.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // The link span and the color span cover the same range, the first occurrence of the
        // protocol name in the formatted agreement text. A name at index 10 with length 6 covers
        // characters 10 to 15.
        builder.setSpan(
            clickableSpan,
            fullProtocol.indexOf(keywordProtocol),
            fullProtocol.indexOf(keywordProtocol) + keywordProtocol.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(ResourceHelper.getColorValue(Colors.protocolLink)),
            fullProtocol.indexOf(keywordProtocol),
            fullProtocol.indexOf(keywordProtocol) + keywordProtocol.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.valueText.text = builder
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.valueText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onInitData() {
        viewModel.productsLive.observe(this) { list -> onProductsLoaded(list) }
        viewModel.orderLive.observe(this) { params -> onOrderCreated(params) }
        viewModel.payStatusLive.observe(this) { success -> onPaymentResult(success) }
        viewModel.payResultLive.observe(this) { success -> onVipStatusResult(success) }
        userViewModel.userInfo.observe(this) { user -> onUserLoaded(user) }
    }
}
