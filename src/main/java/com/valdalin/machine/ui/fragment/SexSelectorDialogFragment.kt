/*
 * Shows a bottom-anchored dialog with a non-cyclic two-entry wheel, preselected from the stored
 * user's sexStr. Confirm passes the wheel position to the callback from setOnSelected, then
 * dismisses; cancel only dismisses.
 */
package com.valdalin.machine.ui.fragment

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.contrarywind.adapter.WheelAdapter
import com.valdalin.machine.base.BaseDialogFragment
import com.valdalin.machine.databinding.FragmentSexSelectorBinding
import com.valdalin.machine.manager.AccountManager

class SexSelectorDialogFragment : BaseDialogFragment<FragmentSexSelectorBinding>() {

    private var onSelected: ((Int) -> Unit)? = null

    override fun getViewBinding(): FragmentSexSelectorBinding {
        return FragmentSexSelectorBinding.inflate(layoutInflater)
    }

    fun setOnSelected(block: (Int) -> Unit) {
        onSelected = block
    }

    override fun initView() {
        binding.cancelText.setOnClickListener(::onCancelClick)
        binding.confirmText.setOnClickListener(::onConfirmClick)
        val sexArrayList = arrayListOf("男", "女")
        binding.sexWheel.setCyclic(false)
        binding.sexWheel.adapter = SexItemAdapter(sexArrayList)
        val sex = AccountManager.instance.getUser()?.sexStr
        // indexOf yields -1 when no user is stored or sexStr matches neither entry.
        binding.sexWheel.currentItem = sexArrayList.indexOf(sex)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * The first entry reports 1 and the second reports 2. With no callback set, the dialog just
     * closes.
     */
    private fun onConfirmClick(v: View) {
        // The selected sex is reported 1-based
        onSelected?.invoke(binding.sexWheel.currentItem + 1)
        dismiss()
    }

    /**
     * Exposes the fixed string list to the wheel; indexOf returns -1 for a value not in the list.
     */
    private class SexItemAdapter(private val items: ArrayList<String>) : WheelAdapter<String> {
        override fun getItemsCount(): Int {
            return items.size
        }

        override fun getItem(index: Int): String {
            return items[index]
        }

        override fun indexOf(o: String): Int {
            return items.indexOf(o)
        }

    }

    companion object Launcher {

        fun show(fragmentManager: FragmentManager): SexSelectorDialogFragment {
            return SexSelectorDialogFragment().also {
                // showNow commits immediately under tag com_sex. The returned instance lets the
                // caller attach setOnSelected afterwards.
                it.showNow(fragmentManager, "com_sex")
            }
        }
    }
}
