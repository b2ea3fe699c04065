/*
 * A link span that opens the children's privacy page by passing the clicked view's context, a
 * title and the AppUrls address to PageManager.goH5.
 */
package com.valdalin.machine

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config.AppUrls
import com.valdalin.machine.manager.PageManager

/*
* 作用：儿童隐私
*/
class ChildPrivacySpan() : ClickableSpan() {
    override fun onClick(widget: View) {
        PageManager.goH5(widget.context, "儿童隐私政策", AppUrls.getChildrenPrivacyUrl())
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The base class applies link styling first, then this removes the underline and paints a
        // white background.
        ds.isUnderlineText = false
        ds.bgColor = Color.WHITE
    }
}
