/*
 * Supplies the profile screen with a fixed menu and the cached user's nickname, ID and avatar.
 * loadUserInfo copies the cached account into the observable fields, and the settings handler
 * opens the settings page.
 */
package com.valdalin.machine.vm

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.config.IconIds
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.base.SingleLiveEvent
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.PageManager
import com.valdalin.machine.model.CommonModel

class MineViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Four fixed entries, built once for each view model; their last arguments run from "1" to
     * "4".
     */
    val menuItems: ArrayList<CommonModel> = arrayListOf(
        CommonModel(IconIds.icon_cycle_eval, "周期测评", false, "", "1"),
        CommonModel(IconIds.icon_report_push, "报告推送", false, "", "2"),
        CommonModel(IconIds.icon_contact_we, "联系我们", false, "", "3"),
        CommonModel(IconIds.icon_about_we, "关于我们", false, "", "4"),
    )

    val nicknameLive = MutableLiveData<String>()
    val idLive = MutableLiveData<String>()
    val avatarEvent = SingleLiveEvent<String>()

    fun onSettingClick(view: View) {
        PageManager.goSetting(view.context)
    }

    fun loadUserInfo() {
        // If no user is cached, all three fields keep their old values. postValue lets this run
        // off the main thread. An id of 42 is shown as "ID:42".
        AccountManager.instance.getUser()?.let { user ->
            nicknameLive.postValue(user.nickname ?: "")
            idLive.postValue("ID:${user.id}")
            avatarEvent.postValue(user.avatar_trans ?: "")
        }
    }
}
