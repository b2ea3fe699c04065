/*
 * Web fragment that loads a fixed resolved url into its WebView and shows a progress bar while the
 * page loads. The url is set before super.initView configures the WebView, and loading starts only
 * after that setup.
 */
package com.valdalin.machine.ui.fragment

import android.view.View
import app.config.AppLogger
import app.config.AppUrls
import app.config.LayoutIds
import config.resolveUrl
import com.valdalin.machine.databinding.FragmentCourseBinding
import com.valdalin.machine.vm.WebFragmentViewModel
import com.tencent.smtt.sdk.WebView

class CourseFragmentBase(
    private val layoutResId: Int = LayoutIds.fragment_course,
    private val viewModelResId: Int = 4
) : BaseWebFragment<FragmentCourseBinding, WebFragmentViewModel>() {

    override fun getWebView(): WebView = binding.webCourse

    override fun getLayoutResId(): Int = layoutResId

    override fun getViewModelId(): Int = viewModelResId

    override fun initObserve() {
        super.initObserve()
        viewModel.progressLiveData.observe(this) {
            // The bar shows for 0 to 99, so 45 shows it at 45. A value of 100, or any value
            // outside that range, hides it.
            if (it in 0..<100) {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = it
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        setStatusBarPaddingTop()
        setUrl(AppUrls.medicalWxUrl.resolveUrl())
        super.initView()
        startLoadUrl()
    }

}
