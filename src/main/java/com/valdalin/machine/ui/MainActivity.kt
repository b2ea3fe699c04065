/*
 * Hosts the bottom-navigation shell by wiring the bar to the NavHostFragment's controller and
 * styling its labels. On every resume it refreshes the user through AccountManager and posts the
 * outcome to navigationEvent. After the first successful refresh it may redirect once to the
 * sex-and-age page. Back uses a two-press exit, and destroying the activity wipes WebStorage data
 * and the QbSdk WebView cache.
 */
package com.valdalin.machine.ui

import android.content.res.ColorStateList
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationBarView
import app.config.ColorIds
import app.config.LayoutIds
import app.config.ViewIds
import app.config.AppLogger
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityMainBinding
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.PageManager
import com.valdalin.machine.vm.MainViewModel
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebStorage
import kotlin.system.exitProcess

class MainActivity(
    private val layoutResId: Int = LayoutIds.activity_main,

    private val viewModelId: Int = 8,
) : BaseMVVMActivity<ActivityMainBinding, MainViewModel>() {
    override fun getLayoutResId(): Int = layoutResId

    override fun getViewModelId(): Int = viewModelId

    /**
     * 是否全屏模式
     */
    override fun isFullStatus(): Boolean = true

    private var lastBackPressTime: Long = 0

    override fun initView() {

        // The cast throws if the fragment with this id is missing or is not a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment_activity_main) as NavHostFragment).navController

        binding.mainBottomNavigation.setupWithNavController(navController)


        binding.mainBottomNavigation.labelVisibilityMode =
            NavigationBarView.LABEL_VISIBILITY_LABELED


        binding.mainBottomNavigation.itemIconTintList = null

        // The unchecked state (-state_checked) is listed first, so unchecked labels get
        // color_c2c1c1 and the checked label gets color_0C0A01.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(this, ColorIds.color_c2c1c1),
            ContextCompat.getColor(this, ColorIds.color_0C0A01)
        )


        binding.mainBottomNavigation.itemTextColor = ColorStateList(states, colors)

    }

    override fun onDestroy() {
        WebStorage.getInstance().deleteAllData()
        QbSdk.clearAllWebViewCache(this, true)

        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // lastBackPressTime starts at 0, so the first press always toasts. For example, a press at
        // 10000 ms stores 10000. A press at 11500 ms has a gap of 1500 and exits. A press at 12500
        // ms has a gap of 2500 and toasts again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断退出程序的时间间隔是否大于2秒
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // 提示再按一次退出程序
                AppLogger.showToast("再按一次将退出程序", this)
                // 更新上次返回键被按下的时间
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // 如果两次按下的时间间隔小于等于2秒，则退出程序
                finish()
                // Ends the whole process, not only this activity.
                exitProcess(0)
            }
            // 消费这个事件
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Becomes false after the first successful refresh, so the age redirect can happen at most
     * once per activity instance.
     */
    private var pendingCheck = true

    override fun onResume() {
        super.onResume()

        AccountManager.instance.refreshUserInfo(viewModel) { success ->
            viewModel.navigationEvent.postValue(success)

            if (success) {
                val user = AccountManager.instance.getUser()
                val age = user?.ageInt ?: 0
                // A missing user counts as age 0 and also redirects; ageInt 2 redirects, while
                // ageInt 3 does not.
                if (pendingCheck && age < 3) {
                    PageManager.goSexAndAgeSet(this)
                    finish()
                }
                pendingCheck = false
            }
        }
    }

}
