/*
 * Binds the submit result layout, whose only expression is the back icon's click. Construction
 * wraps this object in a CallbackClickListener with source id 1. The first executeBindings,
 * triggered by the 0x2 flag that invalidateAll sets, installs that listener on the icon. onClick
 * then calls finish on whichever view model is held at click time. Setting the view model raises
 * flag 0x1 and requests a rebind, but executeBindings acts only on 0x2, so the listener is
 * installed once per full invalidation.
 */
package com.valdalin.machine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdalin.machine.base.BaseViewModel;

import callback.CallbackClickListener;

/**
 * Only the back icon is bound: its click finishes the screen through the view model.
 */
public class ActivityOrganizationSubmitBindingImpl extends ActivityOrganizationSubmitBinding implements CallbackClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is looked up by plain id; the back icon and root are placed in
     * their slots through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public ActivityOrganizationSubmitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root plus the back icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityOrganizationSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Once the icon has been placed in its slot, its tag is no longer needed, so it is reset
        // to null.
        this.ivOrganizationSubmitBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackClickListener(this, 1);
        // Comes after the listener is created, so the pass this schedules finds mCallback1 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; the view model bit 0x1 stays clear until
                // setViewModel runs.
                mDirtyFlags = 0x2L;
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
        // Variable id 10 selects the view model; any other id returns false.
        if (10 == variableId) {
            setViewModel((com.valdalin.machine.vm.OrganizationSubmitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.valdalin.machine.vm.OrganizationSubmitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit: if the model is set before the first pass, flags
            // 0x2 become 0x3 and the listener is still installed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 10, the same id setVariable accepts, to listeners registered on this
        // binding.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set by a concurrent setter land
        // in the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidation bit installs the listener. A view model change alone (0x1)
        // skips it, which works because the listener reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivOrganizationSubmitBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // back button: viewModel.finish()
        BaseViewModel viewModel = mViewModel;

        // When no view model has been set, the click is ignored.
        if (viewModel != null) {
            viewModel.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
