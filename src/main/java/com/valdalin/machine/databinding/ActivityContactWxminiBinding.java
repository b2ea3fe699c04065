package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the back icon of the mini program layout and holds the ContactWXMiniViewModel.
 */
public abstract class ActivityContactWxminiBinding extends ViewDataBinding {
    
    public final android.widget.ImageView ivContactWXMiniBack;

    protected com.valdalin.machine.vm.ContactWXMiniViewModel mViewModel;

    protected ActivityContactWxminiBinding(Object _bindingComponent
            , View _root, int _localFieldCount, android.widget.ImageView ivContactWXMiniBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContactWXMiniBack = ivContactWXMiniBack;
    }
}
