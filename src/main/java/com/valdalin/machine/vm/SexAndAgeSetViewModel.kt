package com.valdalin.machine.vm

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.ViewIds
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.http.RetrofitManager
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.PageManager
import kotlinx.coroutines.launch

/**
 * The sex radios (women checked by default) and the age typed in are sent together on confirm,
 * then the main screen opens.
 */
class SexAndAgeSetViewModel(application: Application) : BaseViewModel(application) {

    val liveTitle = MutableLiveData("确定")
    val inputAge = MutableLiveData<String>()

    /** Switches the checked radio to the other sex. */
    fun sex(view: View) {
        val man = view.rootView.findViewById<RadioButton>(ViewIds.rbMan)
        if (man.isChecked) view.rootView.findViewById<RadioButton>(ViewIds.rbWomen).isChecked = true else man.isChecked = true
    }

    /** Confirm: 1 is man and 2 is women, as UserModel.sex. */
    fun age(view: View) {
        val age = inputAge.value?.trim()
        if (age.isNullOrEmpty()) {
            showMsg("请输入年龄")
            return
        }
        val sex = if (view.rootView.findViewById<RadioButton>(ViewIds.rbMan).isChecked) 1 else 2
        viewModelScope.launch {
            RetrofitManager.getApi().updateUserInfo(null, null, sex.toString(), age) { resp ->
                if (!resp.isSuccess) {
                    showMsg(resp.errorMsg)
                    return@updateUserInfo
                }
                AccountManager.instance.getUser()?.let {
                    it.sex = sex
                    it.age = age
                    AccountManager.instance.saveUser(it)
                }
                PageManager.goMain(view.context)
                finish()
            }
        }
    }
}
