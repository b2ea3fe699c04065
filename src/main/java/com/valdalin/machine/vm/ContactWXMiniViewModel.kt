/*
 * On a view click, passes the non-blank wechatId to WeChatMiniProgramLauncher with the view's
 * context; a null or blank id does nothing, and any launch error is swallowed by runCatching.
 */
package com.valdalin.machine.vm

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.manager.WeChatMiniProgramLauncher

/**
 * 启动微信小程序
 */
class ContactWXMiniViewModel(application: Application) : BaseViewModel(application) {

    val wechatId = MutableLiveData<String>()

    fun openWeChat(view: View) {
        val realId = wechatId.value
        if (realId.isNullOrBlank()) return
        runCatching {
            WeChatMiniProgramLauncher.instance.launchMiniProgram(view.context, realId)
        }
    }
}
