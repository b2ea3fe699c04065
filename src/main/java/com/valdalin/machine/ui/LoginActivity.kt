/*
 * Login-method chooser: one button starts LoginOrganizationActivity and the other starts
 * LoginAccountActivity. Its view model type is the same LoginViewModel the account page uses.
 */
package com.valdalin.machine.ui

import android.content.Intent
import app.config.LayoutIds
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityLoginBinding
import com.valdalin.machine.vm.LoginViewModel

/** 登录-登录方式选择页面 */
class LoginActivity(
    private val layoutResId: Int = LayoutIds.activity_login,
    private val viewModelId: Int = 7
) : BaseMVVMActivity<ActivityLoginBinding, LoginViewModel>() {
    override fun getLayoutResId(): Int = layoutResId
    override fun getViewModelId(): Int = viewModelId

    override fun isFullStatus(): Boolean = true

    /**
     * Neither listener finishes this activity, so it stays on the back stack and Back from either
     * login page returns here.
     */
    override fun initView() {
        binding.tvLoginOrganization.setOnClickListener {
            startActivity(Intent(this, LoginOrganizationActivity::class.java))
        }
        binding.tvLoginAccount.setOnClickListener {
            startActivity(Intent(this, LoginAccountActivity::class.java))
        }
    }
}
