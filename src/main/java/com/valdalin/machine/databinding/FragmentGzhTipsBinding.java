/*
 * Inflates the QR tips layout and hands out its root and two image views as typed public fields.
 * The constructor is private, so inflate is the one way to build an instance here. inflate builds
 * the views without a parent, so the caller attaches getRoot() wherever it shows the dialog and
 * then wires clicks on closeIcon and sets the picture on qrCodeImage.
 */
package com.valdalin.machine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.config.LayoutIds;
import app.config.ViewIds;

/**
 * ViewBinding of the report push QR dialog.
 */
public final class FragmentGzhTipsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView closeIcon;
    public final android.widget.ImageView qrCodeImage;

    private FragmentGzhTipsBinding(LinearLayout rootView, android.widget.ImageView closeIcon, android.widget.ImageView qrCodeImage) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.qrCodeImage = qrCodeImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentGzhTipsBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the layout gets no layout params from a container. The
        // root must be a LinearLayout, or the cast below throws ClassCastException.
        View rootView = inflater.inflate(LayoutIds.fragment_gzh_tips, null, false);
        // A missing id makes findViewById return null, and that null is stored in the field
        // unchecked.
        return new FragmentGzhTipsBinding((LinearLayout) rootView
                , (android.widget.ImageView) rootView.findViewById(ViewIds.ivGZHTipsClose)
                , (android.widget.ImageView) rootView.findViewById(ViewIds.ivGZHTipsQRCode));
    }
}
