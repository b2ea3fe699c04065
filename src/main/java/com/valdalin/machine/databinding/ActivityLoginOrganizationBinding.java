/*
 * Holds the organisation form's three text inputs, its submit button and a LoginViewModel slot,
 * the same view model type the login choice screens use. A subclass locates the views and passes
 * them in through the constructor.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of the organisation form and holds the LoginViewModel.
 */
public abstract class ActivityLoginOrganizationBinding extends ViewDataBinding {
    
    public final android.widget.EditText etOrganizationContact;
    public final android.widget.EditText etOrganizationMobile;
    public final android.widget.EditText etOrganizationName;
    public final android.widget.TextView tvOrganizationButton;

    protected com.valdalin.machine.vm.LoginViewModel mViewModel;

    /**
     * Three EditText parameters come in a row (contact, mobile, name), so the compiler cannot
     * catch a swapped order.
     */
    protected ActivityLoginOrganizationBinding(Object _bindingComponent
            , View _root, int _localFieldCount, android.widget.EditText etOrganizationContact, android.widget.EditText etOrganizationMobile, android.widget.EditText etOrganizationName, android.widget.TextView tvOrganizationButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etOrganizationContact = etOrganizationContact;
        this.etOrganizationMobile = etOrganizationMobile;
        this.etOrganizationName = etOrganizationName;
        this.tvOrganizationButton = tvOrganizationButton;
    }
}
