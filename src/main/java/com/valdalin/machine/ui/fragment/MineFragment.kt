/*
 * Profile screen showing the user's avatar and a three-column grid of menu items from the view
 * model. User info loads on the first data request and again whenever the hosting MainActivity's
 * navigation event emits true. If the host is not a MainActivity, no reload observer is
 * registered. Each menu click is dispatched on the item's remark string.
 */
package com.valdalin.machine.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import app.config.AppLogger
import app.config.AppUrls
import app.config.LayoutIds
import config.resolveUrl
import com.valdalin.machine.adapter.MineFunctionAdapter
import com.valdalin.machine.base.BaseMVVMFragment
import com.valdalin.machine.databinding.FragmentMineBinding
import com.valdalin.machine.manager.PageManager
import com.valdalin.machine.ui.MainActivity
import com.valdalin.machine.vm.MineViewModel

class MineFragment(
    private val layoutResId: Int = LayoutIds.fragment_mine,
    private val viewModelResId: Int = 9
) : BaseMVVMFragment<FragmentMineBinding, MineViewModel>() {

    override fun getLayoutResId(): Int = layoutResId

    override fun getViewModelId(): Int = viewModelResId

    override fun initObserve() {
        super.initObserve()
        viewModel.avatarEvent.observe(this) {
            AppLogger.loadImage(binding.ivMineUserHeader, it)
        }
        (activity as? MainActivity)?.let {
            it.viewModel.navigationEvent.observe(this) { refresh ->
                if (refresh == true) {
                    viewModel.loadUserInfo()
                }
            }
        }
    }

    override fun initRequestData() {
        super.initRequestData()
        viewModel.loadUserInfo()
    }

    override fun initView() {
        setStatusBarPaddingTop()

        binding.functionList.layoutManager = GridLayoutManager(binding.functionList.context, 3)
        MineFunctionAdapter(viewModel.menuItems).also {
            it.setOnItemClickListener { _, _, position ->
                when (it.items[position].remark) {
                    "1" -> PageManager.goH5(it.context, "周期测评", AppLogger.wrapUrl(AppUrls.singleEvaluationUrl.resolveUrl()))
                    "2" -> PushCodeDialogFragment.show(childFragmentManager)
                    "3" -> PageManager.goContactWe(it.context)
                    "4" -> PageManager.goH5(it.context, "关于我们", AppUrls.aboutUsUrl)
                }
            }
        }.also { binding.functionList.adapter = it }
    }

}
