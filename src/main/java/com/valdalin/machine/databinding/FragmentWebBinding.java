package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the web view and progress bar of the web layout and holds the WebFragmentViewModel.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
    
    public final android.widget.ProgressBar progressBar;
    public final com.tencent.smtt.sdk.WebView webView;

    protected com.valdalin.machine.vm.WebFragmentViewModel mViewModel;

    protected FragmentWebBinding(Object _bindingComponent
            , View _root, int _localFieldCount, android.widget.ProgressBar progressBar, com.tencent.smtt.sdk.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
