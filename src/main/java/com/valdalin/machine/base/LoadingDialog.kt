/*
 * Shows one app-wide loading spinner as a dialog held in a shared companion field. show closes
 * whatever dialog that field holds, then creates and shows a new one; cancel closes and forgets
 * it. Because both go through the same field, at most one dialog made here is tracked at a time.
 * Errors in either call are traced, not thrown.
 */
package com.valdalin.machine.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.config.DimenIds
import app.config.DrawableIds
import common.TRACE

class LoadingDialog(context: Context) : Dialog(context) {
    companion object {

        /**
         * Holds the dialog last shown by show; it is null before any show and after cancel.
         */
        private var dialog: LoadingDialog? = null

        fun cancel() {
            runCatching {
                dialog?.takeIf { it.isShowing }?.cancel()
                // Dropped once cancelled, so the shared field keeps no closed dialog or its activity.
                dialog = null
            }.onFailure {
                "LoadingDialog cancel onFailure--------->${it.message}:::${it.cause}".TRACE()
            }
        }

        fun show(context: Context) {
            runCatching {
                // Closing the previous dialog first means a second show replaces the spinner
                // rather than stacking another.
                cancel()
                dialog = LoadingDialog(context)
                dialog?.show()
            }.onFailure {
                "LoadingDialog show onFailure--------->${it.message}:::${it.cause}".TRACE()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //transparent
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dim of zero leaves the screen behind the spinner undarkened.
        window?.setDimAmount(0f)

        val frameLayout = FrameLayout(context)
        val size = frameLayout.context.resources.getDimensionPixelSize(DimenIds.app_dp_60)
        frameLayout.layoutParams = ViewGroup.LayoutParams(size, size)
        frameLayout.setBackgroundResource(DrawableIds.shape_translate_80_18)
        // Padding of app_dp_10 on each side of a box asked to be app_dp_60 square leaves the inner
        // area for the spinner.
        val padding = frameLayout.context.resources.getDimensionPixelSize(DimenIds.app_dp_10)
        frameLayout.setPadding(padding,padding,padding,padding)

        val progressBar = ProgressBar(context)
        // The spinner fills the padded box.
        progressBar.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        progressBar.setBackgroundColor(Color.TRANSPARENT)

        frameLayout.addView(progressBar)
        setContentView(frameLayout)
    }
}
