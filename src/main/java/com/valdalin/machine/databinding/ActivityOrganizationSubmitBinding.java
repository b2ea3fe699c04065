/*
 * Holds the back icon of the organisation submit result screen and an OrganizationSubmitViewModel
 * slot. A subclass fills both and handles the icon's click.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the back icon of the submit result layout and holds the OrganizationSubmitViewModel.
 */
public abstract class ActivityOrganizationSubmitBinding extends ViewDataBinding {
    
    public final android.widget.ImageView ivOrganizationSubmitBack;

    /**
     * Read when the back icon is clicked, so it may be set or replaced any time before a click.
     */
    protected com.valdalin.machine.vm.OrganizationSubmitViewModel mViewModel;

    protected ActivityOrganizationSubmitBinding(Object _bindingComponent
            , View _root, int _localFieldCount, android.widget.ImageView ivOrganizationSubmitBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOrganizationSubmitBack = ivOrganizationSubmitBack;
    }
}
