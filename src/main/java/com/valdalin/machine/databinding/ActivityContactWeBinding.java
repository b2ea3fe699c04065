/*
 * Base for the contact layout binding: the subclass locates the back icon and the QR code view and
 * passes them up, where they become public final fields; mViewModel is set only by the subclass.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of the contact layout and holds the ContactWeViewModel.
 */
public abstract class ActivityContactWeBinding extends ViewDataBinding {
    
    public final android.widget.ImageView ivContactWeBack;
    public final androidx.appcompat.widget.AppCompatImageView ivQRCode;

    protected com.valdalin.machine.vm.ContactWeViewModel mViewModel;

    protected ActivityContactWeBinding(Object _bindingComponent
            , View _root, int _localFieldCount, android.widget.ImageView ivContactWeBack, androidx.appcompat.widget.AppCompatImageView ivQRCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContactWeBack = ivContactWeBack;
        this.ivQRCode = ivQRCode;
    }
}
