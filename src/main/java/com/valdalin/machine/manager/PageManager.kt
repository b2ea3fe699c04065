/*
 * Gives one helper per screen. Each helper builds an explicit Intent for its target activity and
 * starts it from the given context, and two of them attach string extras. No
 * FLAG_ACTIVITY_NEW_TASK is set, so Android requires an Activity context here. Passing the
 * application context would make startActivity throw.
 */
package com.valdalin.machine.manager

import android.content.Context
import android.content.Intent
import com.valdalin.machine.ui.ContactWXMiniActivity
import com.valdalin.machine.ui.ContactWeActivity
import com.valdalin.machine.ui.LoginActivity
import com.valdalin.machine.ui.MainActivity
import com.valdalin.machine.ui.OrganizationSubmitActivity
import com.valdalin.machine.ui.SettingActivity
import com.valdalin.machine.ui.SexAndAgeSetActivity
import com.valdalin.machine.ui.SwitchAccountActivity
import com.valdalin.machine.ui.WebActivity

/**
 * 路由控制器
 * 负责页面跳转等
 */
object PageManager {

    //跳转到main页面
    fun goMain(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        context.startActivity(intent)
    }

    //去设置页面
    fun goSetting(context: Context) {
        val intent = Intent(context, SettingActivity::class.java)
        context.startActivity(intent)
    }

    //去登录
    fun goLogin(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }

    //提交信息进度
    fun goSubmitResult(context: Context) {
        val intent = Intent(context, OrganizationSubmitActivity::class.java)
        context.startActivity(intent)
    }

    //联系我们
    fun goContactWe(context: Context) {
        val intent = Intent(context, ContactWeActivity::class.java)
        context.startActivity(intent)
    }

    //切换账号
    fun goSwitchAccount(context: Context) {
        val intent = Intent(context, SwitchAccountActivity::class.java)
        context.startActivity(intent)
    }

    //性别和年龄设置页面
    fun goSexAndAgeSet(context: Context) {
        val intent = Intent(context, SexAndAgeSetActivity::class.java)
        context.startActivity(intent)
    }

    //去打开公司添加的小程序或者公众号
    fun goAddService(context: Context, wxData: String) {
        val intent = Intent(context, ContactWXMiniActivity::class.java)
        // The caller's string is passed on unchanged under the key wxData.
        intent.putExtra("wxData", wxData)
        context.startActivity(intent)
    }

    //H5 页面
    fun goH5(context: Context, title: String, url: String) {
        val intent = Intent(context, WebActivity::class.java)
        // Title and url go as separate string extras under the keys title and url.
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

}
