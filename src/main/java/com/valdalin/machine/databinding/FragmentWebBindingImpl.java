/*
 * Maps the web layout's views into FragmentWebBinding's fields: the root at index 0, the web view
 * at 1 and the progress bar at 2. The single flag is only set and cleared, because executeBindings
 * sets no view. Assigning a model stores it without dirtying the binding, so no bind pass follows.
 */
package com.valdalin.machine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.ViewIds;

/**
 * No view of this layout has a binding expression; the view model is only held.
 */
public class FragmentWebBindingImpl extends FragmentWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Both views are found by id, as neither has a binding expression.
        sViewsWithIds.put(ViewIds.web, 1);
        sViewsWithIds.put(ViewIds.webProgress, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three entries, indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; bindings[2] is the progress bar and bindings[1] the web view.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (com.tencent.smtt.sdk.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 16 is the variable id handled here; any other id returns false.
        if (16 == variableId) {
            setViewModel((com.valdalin.machine.vm.WebFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.valdalin.machine.vm.WebFragmentViewModel ViewModel) {
        // Sets no dirty bit, sends no notifyPropertyChanged and requests no rebind, and no binding
        // here reads the field.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there is no view state to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
