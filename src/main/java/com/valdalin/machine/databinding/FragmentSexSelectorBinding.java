/*
 * Inflates the sex wheel layout and exposes its root, cancel and confirm texts, and the wheel as
 * typed public fields. A dialog wires the two texts and reads the chosen item from the wheel.
 * Instances come only from inflate, which builds the views without a parent, so the caller
 * attaches getRoot().
 */
package com.valdalin.machine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.config.LayoutIds;
import app.config.ViewIds;

/**
 * ViewBinding of the sex wheel dialog.
 */
public final class FragmentSexSelectorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final android.widget.TextView cancelText;
    public final android.widget.TextView confirmText;
    /**
     * The wheel view from which the selected item is read.
     */
    public final com.contrarywind.view.WheelView sexWheel;

    private FragmentSexSelectorBinding(LinearLayout rootView, android.widget.TextView cancelText, android.widget.TextView confirmText, com.contrarywind.view.WheelView sexWheel) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.sexWheel = sexWheel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSexSelectorBinding inflate(LayoutInflater inflater) {
        // Inflated detached with a null parent and false. The root must be a LinearLayout, or the
        // cast below throws ClassCastException.
        View rootView = inflater.inflate(LayoutIds.fragment_sex_selector, null, false);
        // The arguments follow the constructor's order. A missing id leaves that field null, and a
        // view of another type throws ClassCastException.
        return new FragmentSexSelectorBinding((LinearLayout) rootView
                , (android.widget.TextView) rootView.findViewById(ViewIds.tvSexSelectorCancel)
                , (android.widget.TextView) rootView.findViewById(ViewIds.tvSexSelectorConfirm)
                , (com.contrarywind.view.WheelView) rootView.findViewById(ViewIds.wvSex));
    }
}
