/*
 * Full-height dialog that asks for a nickname and passes the trimmed text to a callback set after
 * show. A blank entry shows a toast and keeps the dialog open. The back icon dismisses without
 * calling back.
 */
package com.valdalin.machine.ui.fragment

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config.AppLogger
import com.valdalin.machine.base.BaseDialogFragment
import com.valdalin.machine.databinding.FragmentInputBinding

class InputDialogFragment : BaseDialogFragment<FragmentInputBinding>() {

    companion object {
        fun show(fragmentManager: FragmentManager): InputDialogFragment {
            val fragment = InputDialogFragment()
            fragment.showNow(fragmentManager, "com_input")
            return fragment
        }
    }

    private var callback: ((String) -> Unit)? = null

    fun setCallback(block: (String) -> Unit) {
        this.callback = block
    }

    override fun getViewBinding(): FragmentInputBinding =
        FragmentInputBinding.inflate(layoutInflater)

    override fun initView() {
        binding.backIcon.setOnClickListener { dismiss() }
        binding.confirmText.setOnClickListener {
            // Trimming first means input made only of spaces counts as blank.
            val nickname = binding.nicknameInput.text.toString().trim()
            if (nickname.isBlank()) {
                AppLogger.showToast("请输入昵称！", it.context)
                return@setOnClickListener
            }
            // Dismissal comes before the callback, so the callback runs with the dialog already
            // closing.
            dismiss()
            callback?.invoke(nickname)
        }
    }

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

}
