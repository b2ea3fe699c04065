package com.valdalin.machine.ui

import app.config.LayoutIds
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityContactWxminiBinding
import com.valdalin.machine.vm.ContactWXMiniViewModel

/** 客服-微信小程序页面 */
class ContactWXMiniActivity(
    override val getLayoutResId: Int = LayoutIds.activity_contact_wxmini,
    override val viewModelId: Int = 2
) : BaseMVVMActivity<ActivityContactWxminiBinding, ContactWXMiniViewModel>() {

    override fun initView() {
        // Missing extras or a missing "wxData" key leave wechatId at its current value.
        intent?.extras?.getString("wxData")?.let { viewModel.wechatId.value = it }
    }
}
