/*
 * Holds typed references to the nine views of the account login screen and a LoginViewModel slot.
 * A subclass finds the views in the inflated layout and fills the fields once through the
 * protected constructor. Callers then read the public final fields directly instead of searching
 * the view tree.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of the account login layout and holds the LoginViewModel. Field names are the
 * view ids.
 */
public abstract class ActivityLoginAccountBinding extends ViewDataBinding {
    
    public final android.widget.ImageView ivLoginAccountCountryArrow;
    public final android.widget.EditText etLoginAccountCode;
    public final android.widget.EditText etLoginAccountMobile;
    public final android.widget.TextView tvLoginAccountCodeGet;
    public final android.widget.TextView tvLoginAccountButton;
    public final android.widget.TextView tvLoginAccountCountryCode;
    public final android.widget.CheckBox cbLoginAccountPrivacy;
    public final android.widget.TextView tvLoginAccountPrivacy;
    public final android.view.View viewLoginAccountMobileBG;

    /**
     * Protected and not final, so it stays null until the subclass setter assigns it, and any
     * reader must allow for that.
     */
    protected com.valdalin.machine.vm.LoginViewModel mViewModel;

    /**
     * The views arrive in field order, and the caller must keep to it. The two EditTexts (code,
     * mobile) and the four TextViews share types, so a swapped argument still compiles but fills
     * the wrong field.
     */
    protected ActivityLoginAccountBinding(Object _bindingComponent
            , View _root, int _localFieldCount, android.widget.ImageView ivLoginAccountCountryArrow, android.widget.EditText etLoginAccountCode, android.widget.EditText etLoginAccountMobile, android.widget.TextView tvLoginAccountCodeGet, android.widget.TextView tvLoginAccountButton, android.widget.TextView tvLoginAccountCountryCode, android.widget.CheckBox cbLoginAccountPrivacy, android.widget.TextView tvLoginAccountPrivacy, android.view.View viewLoginAccountMobileBG) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoginAccountCountryArrow = ivLoginAccountCountryArrow;
        this.etLoginAccountCode = etLoginAccountCode;
        this.etLoginAccountMobile = etLoginAccountMobile;
        this.tvLoginAccountCodeGet = tvLoginAccountCodeGet;
        this.tvLoginAccountButton = tvLoginAccountButton;
        this.tvLoginAccountCountryCode = tvLoginAccountCountryCode;
        this.cbLoginAccountPrivacy = cbLoginAccountPrivacy;
        this.tvLoginAccountPrivacy = tvLoginAccountPrivacy;
        this.viewLoginAccountMobileBG = viewLoginAccountMobileBG;
    }
}
