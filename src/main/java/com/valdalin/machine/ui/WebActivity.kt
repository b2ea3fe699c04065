/*
 * Hosts one web page fragment full screen, taking an optional url and title from the launching
 * intent extras. initView routes back presses to finish, so back presses and direct finish calls
 * both walk the web history first in nav mode 1. Destroying the activity wipes web storage and the
 * WebView cache.
 */
package com.valdalin.machine.ui

import androidx.activity.addCallback
import app.config.LayoutIds
import app.config.ViewIds
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityWebBinding
import com.valdalin.machine.ui.fragment.WebFragment
import com.valdalin.machine.vm.WebActivityViewModel
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebStorage

class WebActivity(
    private val layoutResId: Int = LayoutIds.activity_web,
    private val viewModelResId: Int = 15
) : BaseMVVMActivity<ActivityWebBinding, WebActivityViewModel>() {

    private var webFragment: WebFragment? = null

    /**
     * In mode 1 the activity closes only when the page has no history to go back to. A null
     * fragment closes it at once.
     */
    override fun finish() {
        // In mode 1, step back through the web history before closing.
        if (viewModel.navMode == 1) {
            webFragment?.let {
                if (it.getWebView().canGoBack()) {
                    it.getWebView().goBack()
                    return
                }
            } ?: run {
                super.finish()
                return
            }
        }
        super.finish()
    }

    override fun getLayoutResId(): Int = layoutResId

    override fun getViewModelId(): Int = viewModelResId

    override fun initView() {
        // Back presses go through finish so they share its history handling.
        onBackPressedDispatcher.addCallback(this) { finish() }
        val url = intent?.extras?.getString("url")
        intent?.extras?.getString("title")?.let {
            viewModel.liveTitle.value = it
        }

        val transaction = supportFragmentManager.beginTransaction()
        // A missing url extra becomes an empty string, never null.
        webFragment = WebFragment.create(url ?: "")
        transaction.replace(ViewIds.fcvWeb, webFragment!!)
        transaction.commit()
    }

    override fun onDestroy() {
        // Stored web data is cleared before teardown, so the next visit starts empty.
        WebStorage.getInstance().deleteAllData()
        QbSdk.clearAllWebViewCache(this, true)
        super.onDestroy()
        webFragment = null
    }

}
