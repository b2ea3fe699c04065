/*
 * Builds the account login binding from a laid-out root. The static id table assigns each view a
 * slot, mapBindings fills a ten-slot array, and the private constructor casts the slots into the
 * parent's fields. Only the whole-layout flag ever exists, and executeBindings just clears it, so
 * no view is updated from the view model. setViewModel stores the reference without asking for a
 * rebind.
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
public class ActivityLoginAccountBindingImpl extends ActivityLoginAccountBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is read below as the root LinearLayout; mapBindings
        // stores each view it finds at the index given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.viewLoginAccountMobileBG, 1);
        sViewsWithIds.put(ViewIds.tvLoginAccountCountryCode, 2);
        sViewsWithIds.put(ViewIds.ivLoginAccountCountryArrow, 3);
        sViewsWithIds.put(ViewIds.etLoginAccountMobile, 4);
        sViewsWithIds.put(ViewIds.etLoginAccountCode, 5);
        sViewsWithIds.put(ViewIds.tvLoginAccountCodeGet, 6);
        sViewsWithIds.put(ViewIds.tvLoginAccountButton, 7);
        sViewsWithIds.put(ViewIds.cbLoginAccountPrivacy, 8);
        sViewsWithIds.put(ViewIds.tvLoginAccountPrivacy, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover the root plus the nine ids in sViewsWithIds; a smaller count leaves no
        // room for slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the arrow in slot 3 goes
        // first and the mobile background in slot 1 goes last. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding so the binding can later be found from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, since 0x1 is the only flag this class
                // defines.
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
        // 5 is the view model's variable id for this layout; any other id is refused with false so
        // the caller can tell the variable does not exist here.
        if (5 == variableId) {
            setViewModel((com.valdalin.machine.vm.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.valdalin.machine.vm.LoginViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, because no expression reads the view
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable field is registered, so a field change never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, so hasPendingBindings reports false after each pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
