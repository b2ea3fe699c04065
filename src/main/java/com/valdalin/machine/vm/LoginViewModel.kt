/*
 * Backs the login screens. It holds bound form fields and checks them in order. It then shows the
 * LoadingDialog on the top activity and calls the Retrofit API. The API callback is posted back to
 * the UI thread, where a private handler cancels the dialog and either navigates or shows the
 * server's errorMsg. Phone login and SMS sending share the same phone checks, while organization
 * submission uses its own three fields. The country-code popup reads the list that initCountryCode
 * loads, so that call must come first, and the popup is built once and then reused.
 */
package com.valdalin.machine.vm

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppLogger
import app.config.DimenIds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valdalin.machine.adapter.AdapterCountryCode
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.base.LoadingDialog
import com.valdalin.machine.http.BaseResp
import com.valdalin.machine.http.RetrofitManager
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.ActivityStack
import com.valdalin.machine.manager.PageManager
import com.valdalin.machine.manager.PrivacyManager
import com.valdalin.machine.model.CountryCodeModel
import com.valdalin.machine.model.UserData
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebStorage
import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Built by the first showCountryCodePopup call that finds a list, then reused by later calls,
     * keeping its first size, adapter and callbacks.
     */
    private var popupWindow: PopupWindow? = null

    val phoneNumber = MutableLiveData<String>()
    /**
     * Starts as "86"; sent with login and SMS requests and replaced when an entry is picked in the
     * popup.
     */
    val countryCode = MutableLiveData<String>("86")
    val verifyCode = MutableLiveData<String>()
    val agreementAccepted = MutableLiveData<Boolean>()
    /**
     * Stays null until initCountryCode succeeds; showCountryCodePopup does nothing while it is
     * null or empty.
     */
    private val countryCodeList = MutableLiveData<ArrayList<CountryCodeModel>>()

    val organizationName = MutableLiveData<String>()
    val contactPhone = MutableLiveData<String>()
    val contactName = MutableLiveData<String>()

    /**
     * Parses the country-code JSON from PrivacyManager with Gson and sorts it by code. Any
     * failure, such as a code that is not a number, is swallowed by runCatching and leaves the
     * list unset.
     */
    fun initCountryCode() {
        runCatching {
            val content = PrivacyManager.getCountryCodeJson(getApplication())
            val type = object : TypeToken<ArrayList<CountryCodeModel>>() {}.type
            val list =
                Gson().fromJson<ArrayList<CountryCodeModel>>(content, type)
            // Sorts by numeric value, not text: codes "86", "1" and "44" become 1, 44, 86, and a
            // null entry or null code sorts as 0.
            list.sortWith { model, other ->
                (model?.code?.toInt() ?: 0) - (other?.code?.toInt() ?: 0)
            }
            countryCodeList.value = list
        }
    }

    /**
     * Checks, in order, for a non-blank phone of at least four characters, a non-blank code and an
     * accepted agreement, and stops with one message at the first failure. A null
     * agreementAccepted counts as not accepted.
     */
    fun login() {
        val phone = phoneNumber.value
        if (phone.isNullOrBlank()) {
            showMsg("请输入手机号")
            return
        }
        if (phone.length < 4) {
            showMsg("请输入正确的手机号")
            return
        }
        val code = verifyCode.value
        if (code.isNullOrBlank()) {
            showMsg("请输入验证码")
            return
        }
        if (agreementAccepted.value != true) {
            showMsg("请先阅读并同意用户协议与隐私政策")
            return
        }
        val activity = ActivityStack.instance.getTopActivity()
        // Shown on the top activity here and cancelled by handleLoginResult whatever the outcome.
        LoadingDialog.show(activity)
        viewModelScope.launch {
            RetrofitManager.getApi().loginAccount(
                phoneNumber.value ?: "",
                verifyCode.value ?: "",
                countryCode.value ?: ""
            ) {
                // Moves the callback result onto the main thread before it touches dialogs, web
                // storage or navigation.
                activity.runOnUiThread {
                    handleLoginResult(activity, it, this@LoginViewModel)
                }
            }
        }
    }

    private fun handleLoginResult(
        activity: Activity,
        resultBean: BaseResp<*>,
        viewModel: LoginViewModel
    ) {
        LoadingDialog.cancel()
        // Web storage and the WebView cache are cleared on every result, success or failure,
        // before the outcome is checked.
        WebStorage.getInstance().deleteAllData()
        QbSdk.clearAllWebViewCache(activity, true)
        if (resultBean.isSuccess) {
            // data is untyped, so it is written back to JSON and parsed again as UserData.
            val obj = Gson().fromJson(
                Gson().toJson(resultBean.data), UserData::class.java
            )
            // The token and user are stored before the age check, which reads the user back from
            // AccountManager.
            AccountManager.instance.setAccessToken(obj.access_token ?: "")
            AccountManager.instance.saveUser(obj.user)
            /**
             * 如果年龄没有那么跳转到设置页面
             */
            if ((AccountManager.instance.getUser()?.ageInt ?: 0) < 1) {
                // A missing age, or one below 1, opens the sex and age page; only the other branch
                // calls finishAllExceptMain.
                PageManager.goSexAndAgeSet(activity)
            } else {
                /**
                 * 登陆成功后 跳转到 mainActivity
                 */
                PageManager.goMain(activity)
                ActivityStack.instance.finishAllExceptMain()
            }
        } else {
            viewModel.showMsg(resultBean.errorMsg)
        }
    }

    /**
     * Applies the same two phone checks as login but needs no code or agreement; block runs on the
     * UI thread only when the server reports success.
     */
    fun sendSmsCode(block: () -> Unit) {
        val phone = phoneNumber.value
        if (phone.isNullOrBlank()) {
            showMsg("请输入手机号")
            return
        }
        if (phone.length < 4) {
            showMsg("请输入正确的手机号")
            return
        }
        val activity = ActivityStack.instance.getTopActivity()
        LoadingDialog.show(activity)
        viewModelScope.launch {
            RetrofitManager.getApi().sendSms(
                phoneNumber.value ?: "",
                countryCode.value ?: "",
            ) {
                activity.runOnUiThread {
                    handleSendSmsResult(it, block, this@LoginViewModel)
                }
            }
        }
    }

    private fun handleSendSmsResult(
        resultBean: BaseResp<*>,
        block: () -> Unit,
        viewModel: LoginViewModel
    ) {
        LoadingDialog.cancel()
        if (resultBean.isSuccess) {
            block.invoke()
        } else {
            viewModel.showMsg(resultBean.errorMsg)
        }
    }

    /**
     * Shows the country list under view. pDismiss runs whenever the popup closes, and block
     * receives the tapped entry.
     */
    fun showCountryCodePopup(
        view: View,
        pDismiss: () -> Unit,
        block: (CountryCodeModel) -> Unit
    ) {
        if (countryCodeList.value == null || countryCodeList.value!!.size < 1) return
        // A repeated call only shows the cached popup again, so a new pDismiss, block or view
        // width is ignored.
        if (popupWindow != null) {
            popupWindow!!.showAsDropDown(view)
            return
        }
        // Space left under the view. With a screen height of 2000, view.top 300, view.height 100
        // and app_dp_50 at 150, maxHeight is 2000 - 300 - 100 - 150 = 1450.
        val maxHeight =
            AppLogger.getScreenHeight(view.context) - view.top - view.height - view.context.resources.getDimension(
                DimenIds.app_dp_50
            )
        // True when maxHeight is under three app_dp_32 rows, and then the list wraps its content
        // instead of using maxHeight. For example, 250 against 3 × 96 = 288 gives wrap content.
        val isBelow = maxHeight < view.context.resources.getDimension(DimenIds.app_dp_32) * 3
        val rv = RecyclerView(view.context);
        if (isBelow) {
            rv.layoutParams = ViewGroup.LayoutParams(
                view.width, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            rv.layoutParams = ViewGroup.LayoutParams(
                view.width, maxHeight.toInt()
            )
        }
        rv.background = AppLogger.createRoundRectDrawable(
            rv.context, color = Color.WHITE,
            strokeColor = Color.parseColor("#eeeeee"),
            radiusDp = 5,
            strokeDp = 1,
        )
        rv.layoutManager = LinearLayoutManager(view.context)
        val adapter = AdapterCountryCode(countryCodeList.value ?: ArrayList())
        // A tap closes the popup first. It then stores the code in countryCode, passes the entry
        // to block and marks the entry selected by name.
        adapter.setOnItemClickListener { _, _, index ->
            popupWindow?.dismiss()
            countryCode.value = adapter.items[index].code
            block.invoke(adapter.items[index])
            adapter.setSelectedCountry(adapter.items[index].name)
        }
        rv.adapter = adapter
        popupWindow = PopupWindow(rv)
        popupWindow!!.width = view.width
        if (isBelow) {
            popupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        } else {
            popupWindow!!.height = maxHeight.toInt()
        }
        popupWindow!!.setOnDismissListener {
            pDismiss.invoke()
        }
        popupWindow!!.elevation = 1f
        popupWindow!!.isFocusable = true
        popupWindow!!.showAsDropDown(view)
    }

    /**
     * Requires organization name, contact phone and contact name, in that order, all non-blank;
     * unlike login, no phone length check applies.
     */
    fun submitOrganization() {
        val name = organizationName.value
        if (name.isNullOrBlank()) {
            showMsg("请输入机构名称")
            return
        }
        val phone = contactPhone.value
        if (phone.isNullOrBlank()) {
            showMsg("请输入联系电话")
            return
        }
        val contact = contactName.value
        if (contact.isNullOrBlank()) {
            showMsg("请输入联系人")
            return
        }

        val activity = ActivityStack.instance.getTopActivity()
        LoadingDialog.show(activity)
        viewModelScope.launch {
            RetrofitManager.getApi().submitOrganization(
                organizationName.value ?: "",
                contactPhone.value ?: "",
                contactName.value ?: "",
            ) {
                activity.runOnUiThread {
                    handleSubmitResult(it, activity, this@LoginViewModel)
                }
            }
        }
    }

    private fun handleSubmitResult(
        baseResult: BaseResp<*>,
        activity: Activity,
        viewModel: LoginViewModel
    ) {
        LoadingDialog.cancel()
        if (baseResult.isSuccess) {
            //如果成功，跳转结果展示页面
            PageManager.goSubmitResult(activity)
            // Called only after the result page has been opened, and only on success.
            viewModel.finish()
        } else {
            viewModel.showMsg(baseResult.errorMsg)
        }
    }

}
