/*
 * Shows the settings page: after base setup it asks SettingViewModel to load user info, and each
 * value posted to avatarEvent is drawn into the avatar image through AppLogger.loadImage.
 */
package com.valdalin.machine.ui

import app.config.LayoutIds
import app.config.AppLogger
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivitySettingBinding
import com.valdalin.machine.vm.SettingViewModel

class SettingActivity(
    private val layoutResId: Int = LayoutIds.activity_setting,

    private val viewModelId: Int = 12,


) : BaseMVVMActivity<ActivitySettingBinding, SettingViewModel>() {
    override fun getLayoutResId(): Int = layoutResId
    override fun getViewModelId(): Int = viewModelId

    /**
     * The activity is the lifecycle owner, so avatar updates arrive only while it is started.
     */
    override fun initObserve() {
        super.initObserve()

        viewModel.avatarEvent.observe(this) {
            AppLogger.loadImage(binding.avatarImage, it)
        }
    }

    override fun initRequestData() {
        super.initRequestData()
        viewModel.loadUserInfo()
    }

    override fun initView() {

    }
}
