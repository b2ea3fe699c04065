/*
 * A link span that opens the privacy policy page through PageManager.goH5, using the clicked
 * view's context and the AppUrls address.
 */
package com.valdalin.machine

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config.AppUrls
import com.valdalin.machine.manager.PageManager

/*
* 作用：隐私政策
*/
class PrivacySpan() : ClickableSpan() {
    override fun onClick(widget: View) {
        PageManager.goH5(widget.context, "隐私政策", AppUrls.getPrivacyPolicyUrl())
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // After the base link styling, the underline is removed and a white background is set.
        ds.isUnderlineText = false
        ds.bgColor = Color.WHITE
    }
}
