/*
 * Holds the web screen's fragment container, back button and root LinearLayout as public final
 * fields, along with a protected view model reference that the generated subclass assigns through
 * setViewModel.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {
    
    public final androidx.fragment.app.FragmentContainerView webContainer;
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    public final android.widget.LinearLayout rootLayout;

    /**
     * Read by the subclass for the title binding and the back-button callback.
     */
    protected com.valdalin.machine.vm.WebActivityViewModel mViewModel;

    protected ActivityWebBinding(Object _bindingComponent
            , View _root, int _localFieldCount, androidx.fragment.app.FragmentContainerView webContainer, androidx.appcompat.widget.AppCompatImageView backButton, android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webContainer = webContainer;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
    }
}
