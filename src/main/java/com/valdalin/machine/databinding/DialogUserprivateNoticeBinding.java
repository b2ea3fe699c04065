/*
 * Implements ViewBinding by returning the rootLayout field as the root view.
 */
package com.valdalin.machine.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogUserprivateNoticeBinding implements ViewBinding {
    private LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
