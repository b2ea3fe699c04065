/*
 * Hosts a web page whose URL comes from the url argument that WebLauncher.create stores. It
 * supplies the layout and view model id to the base class, and shows a progress bar while the view
 * model reports loading progress.
 */
package com.valdalin.machine.ui.fragment

import androidx.core.os.bundleOf
import android.view.View
import app.config.LayoutIds
import com.valdalin.machine.databinding.FragmentWebBinding
import com.valdalin.machine.vm.WebFragmentViewModel
import com.tencent.smtt.sdk.WebView

class WebFragment constructor(
    private val layoutResId: Int = LayoutIds.fragment_web,
    private val viewModelId: Int = 16
) : BaseWebFragment<FragmentWebBinding, WebFragmentViewModel>() {

    override fun getWebView(): WebView {
        return binding.webView
    }

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun getViewModelId(): Int {
        return viewModelId
    }

    override fun initObserve() {
        super.initObserve()
        viewModel.progressLiveData.observe(this) {
            // A value of 45 shows the bar at 45. A value of 100, or anything outside 0..99, hides
            // it.
            if (it in 0..99) {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = it
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        // A missing url argument falls back to an empty string.
        val url = arguments?.getString("url") ?: ""
        // The URL is set before super.initView runs, and loading starts only after it returns.
        setUrl(url)
        super.initView()
        startLoadUrl()
    }

    companion object WebLauncher {
        fun create(url: String): WebFragment {
            val bundle = bundleOf(
                "url" to url
            )
            return WebFragment().also {
                it.arguments = bundle
            }
        }
    }
}
