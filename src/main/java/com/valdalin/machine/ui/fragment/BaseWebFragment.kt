/*
 * Base for fragments that show a web page: subclasses supply the WebView, set a url, then load it.
 * initView hands the WebView and view model to a WebViewManager. Activity results are forwarded to
 * that manager, and it is released when the view is destroyed. Subclasses must call setUrl before
 * startLoadUrl.
 */
package com.valdalin.machine.ui.fragment

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.valdalin.machine.base.BaseMVVMFragment
import com.valdalin.machine.base.BaseViewModel
import com.valdalin.machine.manager.WebViewManager
import com.tencent.smtt.sdk.WebView
import app.config.AppLogger

abstract class BaseWebFragment<VD : ViewDataBinding, VM : BaseViewModel> : BaseMVVMFragment<VD, VM>() {

    private val webAgent = WebViewManager()
    private var url: String = ""

    abstract fun getWebView(): WebView

    fun setUrl(url: String) {
        this.url = url
    }

    fun startLoadUrl() {
        AppLogger.log("call in startLoadUrl----------->$url")
        // A blank url loads nothing.
        if (url.isNotBlank()) {
            getWebView().loadUrl(url)
        }
    }

    override fun initView() {
        webAgent.setupWebView(activity as AppCompatActivity, getWebView(), viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webAgent.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        webAgent.release()
        super.onDestroyView()
    }

}
