/*
 * Abstract base holding the mine layout's four views as public fields, plus the MineViewModel
 * reference that FragmentMineBindingImpl binds. The constructor receives views already resolved
 * from the layout. It hands the binding component, root and count of observed fields on to
 * ViewDataBinding.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of the mine layout and holds the MineViewModel.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    
    public final androidx.recyclerview.widget.RecyclerView functionList;
    public final com.valdalin.machine.view.RoundImageView ivMineUserHeader;
    public final android.widget.TextView tvMineID;
    public final android.widget.TextView tvMineNickname;

    /**
     * Null until the subclass's setViewModel stores a model; executeBindings reads it on each
     * pass.
     */
    protected com.valdalin.machine.vm.MineViewModel mViewModel;

    protected FragmentMineBinding(Object _bindingComponent
            , View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView functionList, com.valdalin.machine.view.RoundImageView ivMineUserHeader, android.widget.TextView tvMineID, android.widget.TextView tvMineNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.functionList = functionList;
        this.ivMineUserHeader = ivMineUserHeader;
        this.tvMineID = tvMineID;
        this.tvMineNickname = tvMineNickname;
    }
}
