package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of the account login layout and holds the LoginViewModel. Field names are the
 * ones the screen reads, not the view ids.
 */
public abstract class ActivityLoginAccountBinding extends ViewDataBinding {
    
    public final android.widget.ImageView clearPasswordIcon;
    public final android.widget.EditText etLoginAccountCode;
    public final android.widget.EditText etLoginAccountMobile;
    public final android.widget.TextView forgotPasswordText;
    public final android.widget.TextView loginButton;
    public final android.widget.TextView registerText;
    public final android.widget.CheckBox rememberCheckBox;
    public final android.widget.TextView tvLoginAccountPrivacy;
    public final android.view.View viewLoginAccountMobileBG;

    protected com.valdalin.machine.vm.LoginViewModel mViewModel;

    protected ActivityLoginAccountBinding(Object _bindingComponent
            , View _root, int _localFieldCount, android.widget.ImageView clearPasswordIcon, android.widget.EditText etLoginAccountCode, android.widget.EditText etLoginAccountMobile, android.widget.TextView forgotPasswordText, android.widget.TextView loginButton, android.widget.TextView registerText, android.widget.CheckBox rememberCheckBox, android.widget.TextView tvLoginAccountPrivacy, android.view.View viewLoginAccountMobileBG) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearPasswordIcon = clearPasswordIcon;
        this.etLoginAccountCode = etLoginAccountCode;
        this.etLoginAccountMobile = etLoginAccountMobile;
        this.forgotPasswordText = forgotPasswordText;
        this.loginButton = loginButton;
        this.registerText = registerText;
        this.rememberCheckBox = rememberCheckBox;
        this.tvLoginAccountPrivacy = tvLoginAccountPrivacy;
        this.viewLoginAccountMobileBG = viewLoginAccountMobileBG;
    }
}
