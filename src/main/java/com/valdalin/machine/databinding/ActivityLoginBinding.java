/*
 * Holds the login screen's two choice views, account and organisation, and a LoginViewModel slot.
 * A subclass supplies the views and sets the model.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the two login choices and holds the LoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    
    public final android.widget.TextView tvLoginAccount;
    public final android.widget.TextView tvLoginOrganization;

    protected com.valdalin.machine.vm.LoginViewModel mViewModel;

    /**
     * Both views are TextViews, so only the argument order decides which one becomes the account
     * choice.
     */
    protected ActivityLoginBinding(Object _bindingComponent
            , View _root, int _localFieldCount, android.widget.TextView tvLoginAccount, android.widget.TextView tvLoginOrganization) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLoginAccount = tvLoginAccount;
        this.tvLoginOrganization = tvLoginOrganization;
    }
}
