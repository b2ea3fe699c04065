/*
 * Phone-number login page. The text fields and the privacy checkbox push their values into
 * LoginViewModel's LiveData, and the buttons ask the view model to send an SMS code, show the
 * country-code popup or log in. When the view model invokes the sendSmsCode callback,
 * CodeCountDownTimer locks the get-code button and counts down for 180 seconds. The privacy
 * sentence carries three clickable spans that open the policy pages through PageManager's H5 page.
 */
package com.valdalin.machine.ui

import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.config.AppUrls
import app.config.ColorIds
import app.config.LayoutIds
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityLoginAccountBinding
import com.valdalin.machine.manager.PageManager
import com.valdalin.machine.vm.LoginViewModel

/** 登录-账号登录页面 */
class LoginAccountActivity(
    private val layoutResId: Int = LayoutIds.activity_login_account,
    private val viewModelId: Int = 5
) : BaseMVVMActivity<ActivityLoginAccountBinding, LoginViewModel>() {
    override fun getLayoutResId(): Int = layoutResId
    override fun getViewModelId(): Int = viewModelId

    /**
     * There is one timer per activity, and onDestroy cancels it so that no tick or finish touches
     * binding after the activity is gone.
     */
    private val countDownTimer = CodeCountDownTimer()

    /** 180 秒倒计时按钮 */
    inner class CodeCountDownTimer : CountDownTimer(180000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvLoginAccountCodeGet.isClickable = false
            // Shows whole seconds left, truncated, so 179500 ms remaining displays 179. Clicks
            // stay disabled until onFinish.
            binding.tvLoginAccountCodeGet.text = (millisUntilFinished / 1000).toInt().toString()
        }

        override fun onFinish() {
            binding.tvLoginAccountCodeGet.isClickable = true
            binding.tvLoginAccountCodeGet.text = "获取验证码"
        }
    }

    override fun isFullStatus(): Boolean = true

    override fun initView() {
        // Seeds agreementAccepted with the checkbox's starting state, because the change listener
        // below fires only on later toggles.
        viewModel.agreementAccepted.value = binding.cbLoginAccountPrivacy.isChecked
        viewModel.initCountryCode()
        setupPrivacyText(binding.tvLoginAccountPrivacy)
        binding.etLoginAccountMobile.doAfterTextChanged { text ->
            viewModel.phoneNumber.value = text.toString()
        }
        binding.etLoginAccountCode.doAfterTextChanged { text ->
            viewModel.verifyCode.value = text.toString()
        }
        binding.tvLoginAccountCodeGet.setOnClickListener {
            // The countdown starts only if the view model calls this callback; otherwise the
            // button stays clickable.
            viewModel.sendSmsCode { countDownTimer.start() }
        }
        // Both popup callbacks are empty; the chosen code reaches tvLoginAccountCountryCode through
        // countryCodeText.
        binding.ivLoginAccountCountryArrow.setOnClickListener { viewModel.showCountryCodePopup(binding.viewLoginAccountMobileBG, {}, {}) }
        binding.tvLoginAccountButton.setOnClickListener { viewModel.login() }
        binding.cbLoginAccountPrivacy.setOnCheckedChangeListener { _, isChecked -> viewModel.agreementAccepted.value = isChecked }
    }

    private fun setupPrivacyText(textView: TextView) {
        val text = "请先阅读并同意《隐私政策》和《用户使用协议》与《儿童隐私政策》"
        val spannable = SpannableStringBuilder(text)
        // Offsets come from prefix lengths. The first 7 characters come before 《, so 《隐私政策》 covers
        // 7..13, 《用户使用协议》 covers 14..22 and 《儿童隐私政策》 covers 23..31. Each range includes its
        // brackets and leaves out the joining 和 and 与.
        spannable.setSpan(PrivacyPolicySpan(), 7, "请先阅读并同意《隐私政策》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each link range also gets a ForegroundColorSpan with the same bounds.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, ColorIds.color_2f7de2)), 7, "请先阅读并同意《隐私政策》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UserAgreementSpan(), "请先阅读并同意《隐私政策》和".length, "请先阅读并同意《隐私政策》和《用户使用协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, ColorIds.color_2f7de2)), "请先阅读并同意《隐私政策》和".length, "请先阅读并同意《隐私政策》和《用户使用协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ChildPrivacySpan(), "请先阅读并同意《隐私政策》和《用户使用协议》与".length, "请先阅读并同意《隐私政策》和《用户使用协议》与《儿童隐私政策》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, ColorIds.color_2f7de2)), "请先阅读并同意《隐私政策》和《用户使用协议》与".length, "请先阅读并同意《隐私政策》和《用户使用协议》与《儿童隐私政策》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // none of the links would open.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initObserve() {
        super.initObserve()
        // Displays the code with a leading plus, so an emitted 86 shows as +86.
        viewModel.countryCode.observe(this) { binding.tvLoginAccountCountryCode.text = "+$it" }
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            PageManager.goH5(widget.context, "用户协议", AppUrls.userAgreementUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link styling; then the underline is removed and the
            // background painted white. The other two spans repeat this.
            super.updateDrawState(ds); ds.isUnderlineText = false; ds.bgColor = Color.WHITE
        }
    }

    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            PageManager.goH5(widget.context, "隐私政策", AppUrls.privacyPolicyUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds); ds.isUnderlineText = false; ds.bgColor = Color.WHITE
        }
    }

    class ChildPrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            PageManager.goH5(widget.context, "儿童隐私政策", AppUrls.childrenPrivacyUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds); ds.isUnderlineText = false; ds.bgColor = Color.WHITE
        }
    }

}
