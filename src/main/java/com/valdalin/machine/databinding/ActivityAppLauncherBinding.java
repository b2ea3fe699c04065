package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the launcher layout, which has no views of its own besides the root.
 */
public abstract class ActivityAppLauncherBinding extends ViewDataBinding {

    protected com.valdalin.machine.vm.AppLauncherViewModel mViewModel;

    protected ActivityAppLauncherBinding(Object _bindingComponent
            , View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
