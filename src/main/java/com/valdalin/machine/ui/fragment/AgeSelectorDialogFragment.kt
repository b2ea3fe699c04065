/*
 * Bottom sheet dialog with a non-cyclic wheel of ages 3 to 18, preselected from the current user's
 * age. The caller shows it with show, which adds it synchronously through showNow. The caller then
 * sets a callback that receives the chosen age on confirm, and cancel just dismisses.
 */
package com.valdalin.machine.ui.fragment

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.contrarywind.adapter.WheelAdapter
import com.valdalin.machine.base.BaseDialogFragment
import com.valdalin.machine.databinding.FragmentAgeSelectorBinding
import com.valdalin.machine.manager.AccountManager

class AgeSelectorDialogFragment : BaseDialogFragment<FragmentAgeSelectorBinding>() {

    companion object {
        fun show(fragmentManager: FragmentManager): AgeSelectorDialogFragment {
            val fragment = AgeSelectorDialogFragment()
            fragment.showNow(fragmentManager, "com_age")
            return fragment
        }
    }

    private var callback: ((Int) -> Unit)? = null

    fun setCallback(block: (Int) -> Unit) {
        this.callback = block
    }

    override fun getViewBinding(): FragmentAgeSelectorBinding =
        FragmentAgeSelectorBinding.inflate(layoutInflater)

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        binding.cancelText.setOnClickListener { dismiss() }
        binding.confirmText.setOnClickListener {
            // Wheel position 0 is age 3.
            callback?.invoke(binding.ageWheel.getCurrentItem() + 3)
            dismiss()
        }
        binding.ageWheel.setCyclic(false)
        val items = mutableListOf<String>()
        // Builds 16 entries, for ages 3 through 18, because the upper bound of until is exclusive.
        for (i in 3 until 19) {
            items.add("${i}岁")
        }
        binding.ageWheel.adapter = object : WheelAdapter<String> {
            override fun getItemsCount(): Int = items.size
            override fun getItem(index: Int): String = items[index]
            override fun indexOf(o: String): Int = items.indexOf(o)
        }
        AccountManager.instance.getUser()?.let {
            val age = it.ageInt
            // Ages outside the list leave the wheel at its default. For example, age 7 selects
            // index 4.
            if (age in 3..18) {
                // Any exception from setCurrentItem is swallowed here.
                runCatching {
                    binding.ageWheel.setCurrentItem(age - 3)
                }
            }
        }
    }

}
