/*
 * Fragment whose layout and view model ids come from constructor defaults. Its only setup is
 * padding its top for the status bar, and it overrides no observers or data requests.
 */
package com.valdalin.machine.ui.fragment

import app.config.LayoutIds
import com.valdalin.machine.base.BaseMVVMFragment
import com.valdalin.machine.databinding.FragmentReportBinding
import com.valdalin.machine.vm.ReportViewModel

class ReportFragment(
    private val layoutResId: Int = LayoutIds.fragment_report,
    private val viewModelResId: Int = 11
) : BaseMVVMFragment<FragmentReportBinding, ReportViewModel>() {

    override fun getLayoutResId(): Int = layoutResId

    override fun getViewModelId(): Int = viewModelResId

    override fun initView() {
        setStatusBarPaddingTop()
    }

}
