/*
 * Lists saved accounts from AccountManager in a vertical RecyclerView and lets the user delete one
 * or switch to one. Deleting drops the account keyed by the item's remark from AccountManager,
 * then from the adapter. Switching clears web data and installs the remark as the access token. It
 * then refreshes the user and, on success, calls ActivityStack.finishAllExceptMain.
 */
package com.valdalin.machine.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.config.LayoutIds
import app.config.ViewIds
import com.valdalin.machine.adapter.SwitchAccountAdapter
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivitySwitchAccountBinding
import com.valdalin.machine.manager.AccountManager
import com.valdalin.machine.manager.ActivityStack
import com.valdalin.machine.manager.PageManager
import com.valdalin.machine.vm.SwitchAccountViewModel
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebStorage

class SwitchAccountActivity(
    private val layoutResId: Int = LayoutIds.activity_switch_account,

    private val viewModelId: Int = 14,


    ) : BaseMVVMActivity<ActivitySwitchAccountBinding, SwitchAccountViewModel>() {
    override fun getLayoutResId(): Int = layoutResId

    override fun getViewModelId(): Int = viewModelId

    override fun initView() {

        binding.accountList.layoutManager = LinearLayoutManager(this)


        binding.accountList.adapter = SwitchAccountAdapter(
            AccountManager.instance.getSwitchAccountList()
        ).apply {

            addOnItemChildClickListener(
                ViewIds.ivSwitchAccountItemDelete
            ) { _, _, position ->

                AccountManager.instance.removeAccount(items[position].remark)
                removeAt(position)
            }

            addOnItemChildClickListener(
                ViewIds.clSwitchAccountItem
            ) { _, _, position ->
                val item = items[position]

                // An item with id -1 opens login instead of switching, and tapping the already
                // selected account does nothing.
                if (item.id == -1) {
                    PageManager.goLogin(context)
                    return@addOnItemChildClickListener
                } else if (item.selected) {
                    return@addOnItemChildClickListener
                }

                // 清除浏览器数据、缓存
                WebStorage.getInstance().deleteAllData()
                QbSdk.clearAllWebViewCache(this@SwitchAccountActivity, true)

                AccountManager.instance.setAccessToken(item.remark)
                // On failure nothing more happens here: the new token stays set and this screen
                // stays open.
                AccountManager.instance.refreshUserInfo(viewModel) { success ->
                    if (success) {
                        ActivityStack.instance.finishAllExceptMain()
                    }
                }

            }
        }


    }

}
