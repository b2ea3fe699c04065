package com.valdalin.machine.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

/**
 * Status-bar handling shared by every screen: full-status screens draw under a transparent
 * status bar, and a screen that names a bar view gets it sized to the status bar.
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun isFullStatus(): Boolean = false

    open fun getBarView(): View? = null

    fun initImmersionBar() {
        val bar = ImmersionBar.with(this).statusBarDarkFont(true)
        if (isFullStatus() || getBarView() != null) bar.transparentStatusBar()
        getBarView()?.let { bar.statusBarView(it) }
        bar.init()
    }
}
