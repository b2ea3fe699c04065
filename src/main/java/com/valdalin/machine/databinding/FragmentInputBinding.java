/*
 * Inflates the nickname input layout and exposes its root, back icon, confirm text and nickname
 * field as typed public fields. A dialog can then wire clicks and read the typed text without its
 * own lookups. Instances come only from inflate, which builds the views without a parent. The
 * caller adds getRoot() to its own window.
 */
package com.valdalin.machine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.config.LayoutIds;
import app.config.ViewIds;

/**
 * ViewBinding of the nickname input dialog.
 */
public final class FragmentInputBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final android.widget.ImageView backIcon;
    public final android.widget.TextView confirmText;
    public final android.widget.EditText nicknameInput;

    private FragmentInputBinding(LinearLayout rootView, android.widget.ImageView backIcon, android.widget.TextView confirmText, android.widget.EditText nicknameInput) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.confirmText = confirmText;
        this.nicknameInput = nicknameInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentInputBinding inflate(LayoutInflater inflater) {
        // Inflated detached (null parent, false), so the root keeps no container layout params
        // until the caller adds it.
        View rootView = inflater.inflate(LayoutIds.fragment_input, null, false);
        // The arguments follow the constructor's parameter order. A view of another type under one
        // of these ids throws ClassCastException, and a missing id leaves that field null.
        return new FragmentInputBinding((LinearLayout) rootView
                , (android.widget.ImageView) rootView.findViewById(ViewIds.ivInputBack)
                , (android.widget.TextView) rootView.findViewById(ViewIds.tvInputConfirm)
                , (android.widget.EditText) rootView.findViewById(ViewIds.etInputNickname));
    }
}
