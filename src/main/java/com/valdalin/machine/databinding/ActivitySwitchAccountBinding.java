/*
 * Holds the switch-account layout's back button, root, swipe-menu account list and tips text as
 * public final fields, plus a protected view model reference. The generated subclass selects each
 * view from its mapBindings array and hands it to this constructor.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySwitchAccountBinding extends ViewDataBinding {
    
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.aitsuki.swipe.SwipeMenuRecyclerView accountList;
    public final androidx.appcompat.widget.AppCompatTextView tipsText;

    /**
     * Set by the subclass's setViewModel and read by its back-button callback at click time.
     */
    protected com.valdalin.machine.vm.SwitchAccountViewModel mViewModel;

    protected ActivitySwitchAccountBinding(Object _bindingComponent
            , View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView backButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.aitsuki.swipe.SwipeMenuRecyclerView accountList, androidx.appcompat.widget.AppCompatTextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.accountList = accountList;
        this.tipsText = tipsText;
    }
}
