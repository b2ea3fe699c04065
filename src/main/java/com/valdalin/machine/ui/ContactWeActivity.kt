/*
 * Shows the customer-service QR code and lets a long press save it as an image. setupQrImage sizes
 * and places the view from the screen width, then Glide loads the drawable into it. A long press
 * draws the view into a bitmap. On Android Q and later the bitmap is saved at once; earlier
 * versions need WRITE_EXTERNAL_STORAGE. When that permission is missing, a request with code 1001
 * is sent, and onRequestPermissionsResult draws the view again and saves it if the permission is
 * now held.
 */
package com.valdalin.machine.ui

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.drawToBitmap
import app.config.AppLogger
import app.config.DrawableIds
import app.config.LayoutIds
import com.bumptech.glide.Glide
import com.valdalin.machine.base.BaseMVVMActivity
import com.valdalin.machine.databinding.ActivityContactWeBinding
import com.valdalin.machine.manager.PermissionUtils
import util.ImageSaver
import com.valdalin.machine.vm.ContactWeViewModel

/** 客服中心页面 */
class ContactWeActivity(
    private val layoutResId: Int = LayoutIds.activity_contact_we,
    private val viewModelId: Int = 3
) : BaseMVVMActivity<ActivityContactWeBinding, ContactWeViewModel>() {
    override fun getLayoutResId(): Int = layoutResId
    override fun getViewModelId(): Int = viewModelId

    override fun initView() {
        setupQrImage(binding.ivQRCode)
        binding.ivQRCode.setOnLongClickListener {
            saveQrBitmap(binding.ivQRCode.drawToBitmap())
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    /** 二维码高度 = 屏宽 - 2 * 边距, 边距 = 195 * 屏宽 / 375 / 2, 距顶 = 屏宽 * 741.5 / 375 * 145.5 / 741.5 */
    private fun setupQrImage(imageView: AppCompatImageView) {
        val screenWidth = AppLogger.getScreenWidth(imageView.context)
        // For a 375-pixel screen, 195 * 375 / 375 / 2 = 97.5, which truncates to 97, so size = 375
        // - 194 = 181.
        val sideMargin = (195.0 * screenWidth / 375.0 / 2).toInt()
        val size = screenWidth - sideMargin * 2
        // The 741.5 factors cancel, leaving screenWidth * 145.5 / 375; a 375-pixel screen gives
        // 145.
        val topMargin = (screenWidth * 741.5 / 375.0 * 145.5 / 741.5).toInt()
        (imageView.layoutParams as FrameLayout.LayoutParams).let {
            it.height = size
            it.topMargin = topMargin
            it.leftMargin = sideMargin
            it.rightMargin = sideMargin
        }
        Glide.with(this).load(DrawableIds.image_kefu_qr_code as Any).into(imageView)
    }

    private fun saveQrBitmap(bitmap: Bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageSaver.save(this, bitmap, "")
        } else if (PermissionUtils.checkOnlyPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ImageSaver.save(this, bitmap, "")
        } else {
            PermissionUtils.requestAllPermission(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1001)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001 && PermissionUtils.checkOnlyPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ImageSaver.save(this, binding.ivQRCode.drawToBitmap(), "")
        }
    }
}
