/*
 * Binds the mini program layout: mapBindings collects the root, the back icon and a text view at
 * slots 0 to 2, all by tag since the id map is null. executeBindings attaches the back listener on
 * invalidate-all only, while the text view's listener is recomputed whenever the view model or
 * invalidate-all flag is set. The back click goes through CallbackClickListener to onClick here;
 * the text view click goes through OpenWeChatClickListener to the view model's openWeChat.
 */
package com.valdalin.machine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdalin.machine.base.BaseViewModel;

import callback.CallbackClickListener;

/**
 * Binds the mini program layout: the back icon finishes the screen, slot 2 opens the mini program.
 */
public class ActivityContactWxminiBindingImpl extends ActivityContactWxminiBinding implements CallbackClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Created on first need and reused on later rebinds; setValue only repoints it at the current
     * view model.
     */
    private OpenWeChatClickListener mViewModelOpenWeChatListener;

    public ActivityContactWxminiBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityContactWxminiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.ivContactWXMiniBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 2 returns false.
        if (2 == variableId) {
            setViewModel((com.valdalin.machine.vm.ContactWXMiniViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.valdalin.machine.vm.ContactWXMiniViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valdalin.machine.vm.ContactWXMiniViewModel viewModel = mViewModel;
        OpenWeChatClickListener viewModelOpenWeChatListener = null;

        // Mask 0x3 covers both flags. For example setViewModel gives 0x1, so this block runs while
        // the back listener block below, testing 0x2, is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the local stays null, so the text view's click listener
                // is cleared below rather than left on an old model.
                if (viewModel != null) {
                    // viewModel::openWeChat
                    viewModelOpenWeChatListener = (((mViewModelOpenWeChatListener == null) ? (mViewModelOpenWeChatListener = new OpenWeChatClickListener()) : mViewModelOpenWeChatListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivContactWXMiniBack.setOnClickListener(mCallback1);
        }
        // Same mask as above, so the listener set here is always the one just computed, possibly
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setOnClickListener(viewModelOpenWeChatListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // back button: viewModel.finish()
        BaseViewModel viewModel = mViewModel;

        // A back click before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.finish();
        }
    }
    // Listener Stub Implementations
    public static class OpenWeChatClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.ContactWXMiniViewModel value;
        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener and
         * detach the listener; here it is only called with a non-null model.
         */
        public OpenWeChatClickListener setValue(com.valdalin.machine.vm.ContactWXMiniViewModel value) {
            this.value = value;
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // value is non-null whenever this listener is attached, because it is attached only
            // after setValue returned this.
            this.value.openWeChat(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
