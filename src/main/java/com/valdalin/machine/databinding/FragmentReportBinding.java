/*
 * Abstract base holding the report layout's two image views and the ReportViewModel reference that
 * FragmentReportBindingImpl binds. The constructor takes the views already resolved and passes the
 * root and observed-field count on to ViewDataBinding.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the two report entries and holds the ReportViewModel.
 */
public abstract class FragmentReportBinding extends ViewDataBinding {
    
    public final android.widget.ImageView ivReportEval;
    public final android.widget.ImageView ivReportTrain;

    /**
     * Null until the subclass's setViewModel stores a model.
     */
    protected com.valdalin.machine.vm.ReportViewModel mViewModel;

    protected FragmentReportBinding(Object _bindingComponent
            , View _root, int _localFieldCount, android.widget.ImageView ivReportEval, android.widget.ImageView ivReportTrain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivReportEval = ivReportEval;
        this.ivReportTrain = ivReportTrain;
    }
}
