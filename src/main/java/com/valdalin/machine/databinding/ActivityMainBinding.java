/*
 * Holds the main screen's bottom navigation view and a MainViewModel slot, both set by a subclass.
 * Code outside reaches the navigation view through the public final field.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the bottom navigation of the main layout and holds the MainViewModel.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    
    public final com.google.android.material.bottomnavigation.BottomNavigationView mainBottomNavigation;

    /**
     * Null until the subclass setter assigns it.
     */
    protected com.valdalin.machine.vm.MainViewModel mViewModel;

    protected ActivityMainBinding(Object _bindingComponent
            , View _root, int _localFieldCount, com.google.android.material.bottomnavigation.BottomNavigationView mainBottomNavigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainBottomNavigation = mainBottomNavigation;
    }
}
