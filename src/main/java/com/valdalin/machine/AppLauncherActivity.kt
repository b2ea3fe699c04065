/*
 * Decides where the app goes at launch. If the privacy terms were already accepted, initView
 * forwards at once to the main or login screen, depending on login state. Otherwise it shows a
 * dialog that cannot be cancelled. Agreeing records the choice, initialises SDKManager with the
 * application and then forwards. Quitting ends the process. The notice text in the dialog gets
 * three clickable, coloured title spans, each of which opens a policy page.
 */
package com.valdalin.machine

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.config.ColorIds
import app.config.LayoutIds
import app.config.ViewIds
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityAppLauncherBinding
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.PageManager
import com.valdalin.machine.manager.PrivacyManager
import com.valdalin.machine.manager.SDKManager
import com.valdalin.machine.vm.AppLauncherViewModel

class AppLauncherActivity
constructor(private val layoutResId: Int = LayoutIds.activity_app_launcher, private val viewModelId: Int = 1) :
    BaseMVVMActivity<ActivityAppLauncherBinding, AppLauncherViewModel>() {
    // Picks the destination from the login state and then finishes this activity, so pressing Back
    // from the next screen does not return here.
    private fun gotoNextPage() {
        if (AccountManager.instance.isLoggedIn()) {
            PageManager.goMain(this)
        } else {

            PageManager.goLogin(this)
        }

        finish()
    }

    private fun showPrivacyDialog() {

        val builder = AlertDialog.Builder(this)
        // Back presses and outside touches cannot close the dialog, so the user has to choose
        // agree or quit.
        builder.setCancelable(false)

        val dialogView = View.inflate(this, LayoutIds.dialog_userprivate_notice, null)
        builder.setView(dialogView)

        val tv_normalupdate = dialogView.findViewById<TextView>(ViewIds.tv_normalupdate)
        val tv_user_protocol = dialogView.findViewById<TextView>(ViewIds.tv_user_protocol)

        val tv_quit = dialogView.findViewById<TextView>(ViewIds.tv_quit)

        // The dialog is created before the listeners are set so that both click handlers can
        // dismiss it.
        val dialog = builder.create()
        tv_quit.setOnClickListener {
            exitApp(dialog)
        }

        tv_normalupdate.setOnClickListener {
            onAgreeClicked(dialog)
        }

        applyPrivacyLinks(tv_user_protocol)


        // The window attributes are changed after show(), so the dialog's own setup during show
        // does not replace the width.
        dialog.show()
        //调节宽度
        val window = dialog.window

        val display = windowManager.defaultDisplay
        //获取对话框当前的参数值
        val p = window!!.attributes
        //宽度
        p.width = (display.width * 0.95).toInt()
        //显示位置
        p.gravity = Gravity.CENTER

        window.attributes = p
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)//设置透明背景

    }

    // Each span range is taken from the lengths of prefixes of the same literal, so every span
    // covers exactly one bracketed title, brackets included. For example, "点击" has length 2 and
    // "点击《隐私政策》" has length 8, so the first range is [2, 8). If the text changes, every prefix
    // must change to match.
    private fun applyPrivacyLinks(view: TextView) {

        val stringBuilder = SpannableStringBuilder(
            "点击《隐私政策》和《用户使用协议》与《儿童隐私政策》查看完整版"
        )


        // Each title gets a clickable span and a separate colour span over the same range.
        stringBuilder.setSpan(
            PrivacySpan(),
            "点击".length, "点击《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        stringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, ColorIds.color_2f7de2)),
            "点击".length, "点击《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        stringBuilder.setSpan(
            UserAgreementSpan(),
            "点击《隐私政策》和".length,
            "点击《隐私政策》和《用户使用协议》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        stringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, ColorIds.color_2f7de2)),
            "点击《隐私政策》和".length,
            "点击《隐私政策》和《用户使用协议》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        stringBuilder.setSpan(
            ChildPrivacySpan(),
            "点击《隐私政策》和《用户使用协议》与".length,
            "点击《隐私政策》和《用户使用协议》与《儿童隐私政策》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        stringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, ColorIds.color_2f7de2)),
            "点击《隐私政策》和《用户使用协议》与".length,
            "点击《隐私政策》和《用户使用协议》与《儿童隐私政策》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        view.text = stringBuilder
        // Without LinkMovementMethod, taps are not routed to the ClickableSpan onClick handlers.
        view.movementMethod = LinkMovementMethod.getInstance()


    }

    // Agreement is stored before the SDK starts and navigation happens, so on the next launch
    // initView goes straight to gotoNextPage.
    private fun onAgreeClicked(dialog: AlertDialog) {


        dialog.dismiss()

        PrivacyManager.setPrivacyAgreed()

        SDKManager.initWithPrivacyAgree(application)

        gotoNextPage()
    }

    private fun exitApp(dialog: AlertDialog) {
        dialog.dismiss()

        finish()


        // Ends the process with status 0, so no further code runs after it.
        kotlin.system.exitProcess(0)


    }


    override fun getLayoutResId() = layoutResId

    override fun getViewModelId() = viewModelId

    override fun initView() {
        if (PrivacyManager.isPrivacyAgreed()) {
            gotoNextPage()
        } else {
            showPrivacyDialog()
        }
    }
}
