/*
 * Customer-service page for a WeChat ID. On setup it copies the optional "wxData" string extra
 * into the view model's wechatId, where the bound layout can read it.
 */
package com.valdalin.machine.ui

import app.config.LayoutIds
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityContactWxminiBinding
import com.valdalin.machine.vm.ContactWXMiniViewModel

/** 客服-微信小程序页面 */
class ContactWXMiniActivity(
    private val layoutResId: Int = LayoutIds.activity_contact_wxmini,
    private val viewModelId: Int = 2
) : BaseMVVMActivity<ActivityContactWxminiBinding, ContactWXMiniViewModel>() {
    override fun getLayoutResId(): Int = layoutResId
    override fun getViewModelId(): Int = viewModelId

    override fun initView() {
        // A missing intent, extras bundle or key leaves wechatId at whatever value the view model
        // already holds.
        intent?.extras?.getString("wxData")?.let { viewModel.wechatId.value = it }
    }
}
