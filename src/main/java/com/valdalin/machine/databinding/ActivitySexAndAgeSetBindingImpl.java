/*
 * Binds the sex-and-age screen: it shows the view model's liveTitle in confirmText and wires two
 * views to the view model's sex and age methods. There are three dirty bits: 0 for a liveTitle
 * change, 1 for a new view model and 2 for a full invalidation. executeBindings copies and clears
 * them under the lock, then updates only what they cover. The liveTitle text goes to confirmText,
 * not titleText, and confirmText's click calls age while slot 2's click calls sex.
 */
package com.valdalin.machine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.ViewIds;

public class ActivitySexAndAgeSetBindingImpl extends ActivitySexAndAgeSetBinding {

    /**
     * No included layouts are mapped for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3–7 for views that have an id but no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: rbMan goes to slot 6
        // (manRadio) and rbWomen to slot 5 (womenRadio), so swapping them here would swap the
        // fields.
        sViewsWithIds.put(ViewIds.viewStatusBar, 3);
        sViewsWithIds.put(ViewIds.tvAgeAndSexSetTitle, 4);
        sViewsWithIds.put(ViewIds.rbWomen, 5);
        sViewsWithIds.put(ViewIds.rbMan, 6);
        sViewsWithIds.put(ViewIds.tvInputAge, 7);
    }
    // variables
    private long mDirtyFlags = -1L;
    /**
     * The slot 2 text view is kept only here and receives the sex listener.
     */
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // listeners
    private SexClickListener mViewModelSexListener;
    /**
     * Both listener fields are created on first use in executeBindings and re-pointed at each new
     * view model.
     */
    private AgeClickListener mViewModelAgeListener;

    public ActivitySexAndAgeSetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 8 slots: 0 is the root, 1 and 2 are bound text views, and 3–7 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySexAndAgeSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed local field: slot 0 holds liveTitle.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[7]
            );
        // Clears the tags the layout used to mark bound views for mapBindings.
        this.rootLayout.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-invalidation bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone runs every branch, because both masks 0x7 and 0x6 include it.
                mDirtyFlags = 0x4L;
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
        // Variable id 13 is the only one accepted.
        if (13 == variableId) {
            setViewModel((com.valdalin.machine.vm.SexAndAgeSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.valdalin.machine.vm.SexAndAgeSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is in both 0x7 and 0x6, so a new view model re-reads the title, re-observes it
            // and re-wires both click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (liveTitle) is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLiveTitle, int fieldId) {
        // Only fieldId 0 sets bit 0, and a true return lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps changes made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelLiveTitle = null;
        java.lang.String viewModelLiveTitleGet = null;
        com.valdalin.machine.vm.SexAndAgeSetViewModel viewModel = mViewModel;
        SexClickListener viewModelSexListener = null;
        AgeClickListener viewModelAgeListener = null;

        // 0x7 matches any bit, so the title is re-read on every pass; for example, a title-only
        // change (0x1) reads it but skips the listeners, since 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.liveTitle
                    viewModelLiveTitle = viewModel.getLiveTitle();
                }
                // A null LiveData, as when no view model is set, stops observing the previous one
                // in slot 0.
                updateLiveDataRegistration(0, viewModelLiveTitle);

                if (viewModelLiveTitle != null) {
                    // read viewModel.liveTitle.getValue()
                    viewModelLiveTitleGet = viewModelLiveTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model both listener locals stay null, and the setters below
                // then remove the click listeners.
                if (viewModel != null) {
                    // viewModel::sex
                    viewModelSexListener = (((mViewModelSexListener == null) ? (mViewModelSexListener = new SexClickListener()) : mViewModelSexListener).setValue(viewModel));
                    // viewModel::age
                    viewModelAgeListener = (((mViewModelAgeListener == null) ? (mViewModelAgeListener = new AgeClickListener()) : mViewModelAgeListener).setValue(viewModel));
                }
        }
        // Same mask as the block above, so the listener locals were just assigned for this pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(viewModelSexListener);
            this.confirmText.setOnClickListener(viewModelAgeListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Same mask as the title read, so the text always matches the value read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, viewModelLiveTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class SexClickListener implements android.view.View.OnClickListener{
        /**
         * setValue returns null for a null view model, so no listener without a target gets
         * attached.
         */
        private com.valdalin.machine.vm.SexAndAgeSetViewModel value;
        public SexClickListener setValue(com.valdalin.machine.vm.SexAndAgeSetViewModel value) {
            this.value = value;
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the click to the view model's sex method.
            this.value.sex(arg0); 
        }
    }
    /**
     * Same pattern as SexClickListener, forwarding to age; it is attached to confirmText.
     */
    public static class AgeClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.SexAndAgeSetViewModel value;
        public AgeClickListener setValue(com.valdalin.machine.vm.SexAndAgeSetViewModel value) {
            this.value = value;
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.age(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.liveTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
