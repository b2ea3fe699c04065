/*
 * Centered dialog showing a fixed QR code image with a close icon that dismisses it. show adds it
 * synchronously under the tag com_gzh and returns the instance.
 */
package com.valdalin.machine.ui.fragment

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import app.config.DrawableIds
import com.valdalin.machine.base.BaseDialogFragment
import com.valdalin.machine.databinding.FragmentGzhTipsBinding

class PushCodeDialogFragment : BaseDialogFragment<FragmentGzhTipsBinding>() {

    companion object {
        fun show(fragmentManager: FragmentManager): PushCodeDialogFragment {
            val fragment = PushCodeDialogFragment()
            fragment.showNow(fragmentManager, "com_gzh")
            return fragment
        }
    }

    override fun getViewBinding(): FragmentGzhTipsBinding = FragmentGzhTipsBinding.inflate(layoutInflater)

    override fun getGravity(): Int = Gravity.CENTER

    override fun initView() {
        binding.closeIcon.setOnClickListener { dismiss() }
        // The image is a bundled drawable, so nothing is fetched to show it.
        binding.qrCodeImage.setImageResource(DrawableIds.image_kefu_qr_code)
    }

}
