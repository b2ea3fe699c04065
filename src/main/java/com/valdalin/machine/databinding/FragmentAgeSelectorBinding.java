/*
 * Inflates the age selector layout without a parent and looks up its cancel text, confirm text and
 * wheel by id. It returns them in one immutable holder whose root is the LinearLayout.
 */
package com.valdalin.machine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.config.LayoutIds;
import app.config.ViewIds;

/**
 * ViewBinding of the age wheel dialog.
 */
public final class FragmentAgeSelectorBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final android.widget.TextView cancelText;
    public final android.widget.TextView confirmText;
    public final com.contrarywind.view.WheelView ageWheel;

    private FragmentAgeSelectorBinding(LinearLayout rootView, android.widget.TextView cancelText, android.widget.TextView confirmText, com.contrarywind.view.WheelView ageWheel) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.ageWheel = ageWheel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAgeSelectorBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view comes back detached and the root's
        // layout_ attributes are not applied. The caller must add the view somewhere, for example
        // as dialog content.
        View rootView = inflater.inflate(LayoutIds.fragment_age_selector, null, false);
        // findViewById returns null for an id missing from the layout and nothing checks the
        // results, so a missing id leaves a null field. A root that is not a LinearLayout makes
        // the first cast throw ClassCastException.
        return new FragmentAgeSelectorBinding((LinearLayout) rootView
                , (android.widget.TextView) rootView.findViewById(ViewIds.tvAgeSelectorCancel)
                , (android.widget.TextView) rootView.findViewById(ViewIds.tvAgeSelectorConfirm)
                , (com.contrarywind.view.WheelView) rootView.findViewById(ViewIds.wvAge));
    }
}
