/*
 * Keeps the mine screen's nickname and id texts in step with two LiveData of MineViewModel and
 * hooks the settings entry's click to the model. Each change ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits under the lock and redoes only
 * the parts they touch. setViewModel marks everything that reads the model, while a LiveData
 * change marks only its own text. One SettingClickListener is created once and repointed at the
 * current model.
 */
package com.valdalin.machine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.ViewIds;

/**
 * Binds the mine layout: nickname and id texts follow the view model's LiveData, slot 3 opens the
 * settings.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * No included layouts, so mapBindings has no include to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get their array index here; views with
     * expressions take indexes 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Header image at index 4 and list at index 5; the constructor casts bindings[4] and
        // bindings[5] to match.
        sViewsWithIds.put(ViewIds.ivMineUserHeader, 4);
        sViewsWithIds.put(ViewIds.rvMineFunction, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Carries only the click binding to onSettingClick.
     */
    private final android.widget.TextView mboundView3;
    // listeners
    private SettingClickListener mViewModelSettingListener;

    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Index 2 becomes tvMineID and index 1 becomes tvMineNickname, so the two texts are not in id
     * order.
     */
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 is nicknameLive, 1 is idLive.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.valdalin.machine.view.RoundImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has found the views, their tags are cleared so they are free for other
        // use.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvMineID.setTag(null);
        this.tvMineNickname.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // The first pass binds everything, even with no model yet: both texts become null and the
        // settings entry has no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and every mask in executeBindings (0xf, 0xd, 0xe,
                // 0xc) contains it. Assigning instead of ORing loses nothing, because every part
                // rebinds anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id handled here. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (9 == variableId) {
            setViewModel((com.valdalin.machine.vm.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.valdalin.machine.vm.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of 0xd, 0xe and 0xc, so a new model re-reads both LiveData and repoints
            // the listener.
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's observers of variable 9. requestRebind only schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for nicknameLive, 1 for
        // idLive. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNicknameLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIdLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNicknameLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNicknameLive, int fieldId) {
        // Sets 0x1, which only mask 0xd tests, so only the nickname text is redone. For example,
        // flags 0x1 give 0x1 & 0xe = 0, leaving the id text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIdLive, int fieldId) {
        // Sets 0x2, which only 0xe among the bit-specific masks tests, so only the id text is
        // redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelNicknameLive = null;
        java.lang.String viewModelNicknameLiveGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIdLive = null;
        java.lang.String viewModelIdLiveGet = null;
        com.valdalin.machine.vm.MineViewModel viewModel = mViewModel;
        SettingClickListener viewModelSettingListener = null;

        // 0xf is any of the four bits.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is nicknameLive, viewModel and invalidate-all. For example, flags of just 0x2
            // give 0x2 & 0xd = 0, so this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.nicknameLive
                    viewModelNicknameLive = viewModel.getNicknameLive();
                }
                // This runs even when the LiveData is null, so slot 0 stops watching the previous
                // model's LiveData when the model is replaced or cleared.
                updateLiveDataRegistration(0, viewModelNicknameLive);

                // A null LiveData or a null value leaves the text argument null.
                if (viewModelNicknameLive != null) {
                    viewModelNicknameLiveGet = viewModelNicknameLive.getValue();
                }
            }
            // 0xe is idLive, viewModel and invalidate-all.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.idLive
                    viewModelIdLive = viewModel.getIdLive();
                }
                // Slot 1 follows idLive the same way slot 0 follows nicknameLive.
                updateLiveDataRegistration(1, viewModelIdLive);

                if (viewModelIdLive != null) {
                    viewModelIdLiveGet = viewModelIdLive.getValue();
                }
            }
            // 0xc is viewModel and invalidate-all only, so LiveData updates never touch the
            // listener.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // viewModel::onSettingClick
                    viewModelSettingListener = (((mViewModelSettingListener == null) ? (mViewModelSettingListener = new SettingClickListener()) : mViewModelSettingListener).setValue(viewModel));
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model the listener stays null, which removes the click handler from the
            // settings entry.
            this.mboundView3.setOnClickListener(viewModelSettingListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // viewModelIdLiveGet stays null when the id block was skipped, but this line runs
            // under the same 0xe mask, so it never writes a stale null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMineID, viewModelIdLiveGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMineNickname, viewModelNicknameLiveGet);
        }
    }
    // Listener Stub Implementations
    public static class SettingClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; setValue replaces it on each bind.
         */
        private com.valdalin.machine.vm.MineViewModel value;
        public SettingClickListener setValue(com.valdalin.machine.vm.MineViewModel value) {
            this.value = value;
            // Returning null for a null model means the caller installs no listener.
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view to the model's onSettingClick.
            this.value.onSettingClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nicknameLive
        flag 1 (0x2L): viewModel.idLive
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
