/*
 * Binds the settings screen: it copies the view model's age, nickname and sex LiveData strings
 * into three text views and attaches click listeners that forward to view model methods. Bits in
 * mDirtyFlags record what changed: bits 0–2 for each LiveData, bit 3 for a new view model and bit
 * 4 for a full invalidation. setViewModel, the onChange methods and invalidateAll set bits and
 * request a rebind. executeBindings then takes and clears the bits under the lock and updates only
 * the views those bits cover. The back icon gets a CallbackClickListener built with this object as
 * its ClickCallback, and this object's onClick calls finish on the current view model.
 */
package com.valdalin.machine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdalin.machine.base.BaseViewModel;

import callback.CallbackClickListener;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements CallbackClickListener.ClickCallback {

    /**
     * No included layouts are mapped for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means mapBindings has no id-only views to map here, so all 16 slots come from views
     * marked for binding.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any binding pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Slot 15 is kept only in this class, not in the base binding, and it receives the sign-out
     * listener.
     */
    private final AppCompatTextView mboundView15;
    /**
     * Built once in the constructor and attached to backIcon only when the full-invalidation bit
     * is set.
     */
    private final View.OnClickListener mCallback1;

    // listener instances reused across rebinds
    private SwitchAccountClickListener mViewModelSwitchAccountListener;
    /**
     * Each of these listener fields is created on first use in executeBindings, and setValue then
     * points it at the current view model.
     */
    private SexClickListener mViewModelSexListener;
    private SignOutClickListener mViewModelSignOutListener;
    private NicknameClickListener mViewModelNicknameListener;
    private AvatarClickListener mViewModelAvatarListener;
    private AgeClickListener mViewModelAgeListener;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 16 slots, indexed 0 to 15, which the private constructor casts to
        // concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: slot 0 is age, slot 1 is nickname and slot
        // 2 is sex, matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.valdalin.machine.view.RoundImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]);
        // Clears the tags the layout used to mark bound views for mapBindings.
        this.arrowAge.setTag(null);
        this.backIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.arrowAvatar.setTag(null);
        this.arrowNickname.setTag(null);
        this.arrowSex.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.ageValue.setTag(null);
        this.ageLabel.setTag(null);
        this.avatarLabel.setTag(null);
        this.nicknameValue.setTag(null);
        this.nicknameLabel.setTag(null);
        this.sexValue.setTag(null);
        this.sexLabel.setTag(null);
        this.switchAccountText.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackClickListener(this, 1);
        // Replaces the initial -1 with the single full-invalidation bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, so a bit set by another thread is
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough to run every branch, because each mask in executeBindings
            // (0x1f, 0x19, 0x1a, 0x1c, 0x18, 0x10) includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 12 is the only one accepted, and any other id returns false.
        if (12 == variableId) {
            setViewModel((com.valdalin.machine.vm.SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.valdalin.machine.vm.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 3 appears in the masks 0x19, 0x1a, 0x1c and 0x18, so a new view model causes all
            // three LiveData values to be re-read and re-observed and the row listeners to be
            // re-attached; it does not touch the back icon, whose mask is 0x10.
            mDirtyFlags |= 0x8L;
        }
        // Reports that the variable with id 12 has changed to listeners on this binding.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; for an unknown slot the
        // method returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAge((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSex((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks age as dirty (bit 0); a true return lets the base class request a
     * rebind.
     */
    private boolean onChangeViewModelAge(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the age handler, but it sets bit 1 (0x2) for nickname.
     */
    private boolean onChangeViewModelNickname(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the age handler, but it sets bit 2 (0x4) for sex.
     */
    private boolean onChangeViewModelSex(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local stays null when its branch is skipped, and the setter that would use it is
        // skipped too, because it checks the same mask.
        java.lang.String viewModelAgeGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNickname = null;
        java.lang.String viewModelNicknameGet = null;
        java.lang.String viewModelSexGet = null;
        com.valdalin.machine.vm.SettingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSex = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAge = null;
        SwitchAccountClickListener viewModelSwitchAccountListener = null;
        SexClickListener viewModelSexListener = null;
        SignOutClickListener viewModelSignOutListener = null;
        NicknameClickListener viewModelNicknameListener = null;
        AvatarClickListener viewModelAvatarListener = null;
        AgeClickListener viewModelAgeListener = null;

        // 0x1f covers bits 0 to 4, so any dirty bit leads into the LiveData reads below.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 combines bits 0, 3 and 4; for example, a nickname-only change (0x2) gives 0x2 &
            // 0x19 = 0, so age is not re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.age
                    viewModelAge = viewModel.getAgeLive();
                }
                // With no view model, a null is registered in slot 0, which stops observing the
                // previous age LiveData.
                updateLiveDataRegistration(0, viewModelAge);

                if (viewModelAge != null) {
                    // A LiveData with no value yet gives null, which setText then receives as is.
                    viewModelAgeGet = viewModelAge.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.getNicknameLive();
                }
                updateLiveDataRegistration(1, viewModelNickname);

                if (viewModelNickname != null) {
                    viewModelNicknameGet = viewModelNickname.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.sex
                    viewModelSex = viewModel.getSexLive();
                }
                updateLiveDataRegistration(2, viewModelSex);

                if (viewModelSex != null) {
                    viewModelSexGet = viewModelSex.getValue();
                }
            }
        }
        // 0x18 means only a new view model or a full invalidation rebuilds the listeners; a
        // LiveData value change leaves them alone.
        if ((dirtyFlags & 0x18L) != 0) {

                // With a null view model every listener local stays null, and the setters below
                // then clear each view's click listener.
                if (viewModel != null) {
                    // viewModel::switchAccount
                    viewModelSwitchAccountListener = (((mViewModelSwitchAccountListener == null) ? (mViewModelSwitchAccountListener = new SwitchAccountClickListener()) : mViewModelSwitchAccountListener).setValue(viewModel));
                    // viewModel::sex
                    viewModelSexListener = (((mViewModelSexListener == null) ? (mViewModelSexListener = new SexClickListener()) : mViewModelSexListener).setValue(viewModel));
                    // viewModel::signOut
                    viewModelSignOutListener = (((mViewModelSignOutListener == null) ? (mViewModelSignOutListener = new SignOutClickListener()) : mViewModelSignOutListener).setValue(viewModel));
                    // viewModel::nickname
                    viewModelNicknameListener = (((mViewModelNicknameListener == null) ? (mViewModelNicknameListener = new NicknameClickListener()) : mViewModelNicknameListener).setValue(viewModel));
                    // viewModel::avatar
                    viewModelAvatarListener = (((mViewModelAvatarListener == null) ? (mViewModelAvatarListener = new AvatarClickListener()) : mViewModelAvatarListener).setValue(viewModel));
                    // viewModel::age
                    viewModelAgeListener = (((mViewModelAgeListener == null) ? (mViewModelAgeListener = new AgeClickListener()) : mViewModelAgeListener).setValue(viewModel));
                }
        }
        // Uses the same mask as the age read above, so viewModelAgeGet holds the value that was
        // just read.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageValue, viewModelAgeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameValue, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sexValue, viewModelSexGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // One listener instance is shared by every view of a row; for example, the avatar
            // listener goes on the image, the arrow and the label. switchAccountText calls
            // switchAccount, while slot 15 calls signOut.
            this.arrowAge.setOnClickListener(viewModelAgeListener);
            this.avatarImage.setOnClickListener(viewModelAvatarListener);
            this.arrowAvatar.setOnClickListener(viewModelAvatarListener);
            this.arrowNickname.setOnClickListener(viewModelNicknameListener);
            this.arrowSex.setOnClickListener(viewModelSexListener);
            this.mboundView15.setOnClickListener(viewModelSignOutListener);
            this.ageValue.setOnClickListener(viewModelAgeListener);
            this.ageLabel.setOnClickListener(viewModelAgeListener);
            this.avatarLabel.setOnClickListener(viewModelAvatarListener);
            this.nicknameValue.setOnClickListener(viewModelNicknameListener);
            this.nicknameLabel.setOnClickListener(viewModelNicknameListener);
            this.sexValue.setOnClickListener(viewModelSexListener);
            this.sexLabel.setOnClickListener(viewModelSexListener);
            this.switchAccountText.setOnClickListener(viewModelSwitchAccountListener);
        }
        // Only a full invalidation attaches the back listener, because its onClick reads
        // mViewModel when the click happens rather than holding a view model.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backIcon.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // back button: viewModel.finish()
        BaseViewModel viewModel = mViewModel;

        // sourceId is ignored, since this binding creates only one callback (id 1); a click before
        // any view model is set does nothing.
        if (viewModel != null) {
            viewModel.finish();
        }
    }
    /**
     * setValue returns null for a null view model, so executeBindings passes null to
     * setOnClickListener instead of a listener that has no target.
     */
    public static class AgeClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.SettingViewModel value;
        public AgeClickListener setValue(com.valdalin.machine.vm.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Assumes setValue was last called with a non-null view model, which executeBindings
            // ensures before attaching this listener.
            this.value.onAgeClick(arg0); 
        }
    }
    /**
     * Same pattern as AgeClickListener, forwarding to onAvatarClick.
     */
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.SettingViewModel value;
        public AvatarClickListener setValue(com.valdalin.machine.vm.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onAvatarClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onSwitchAccountClick.
     */
    public static class SwitchAccountClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.SettingViewModel value;
        public SwitchAccountClickListener setValue(com.valdalin.machine.vm.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onSwitchAccountClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onNicknameClick.
     */
    public static class NicknameClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.SettingViewModel value;
        public NicknameClickListener setValue(com.valdalin.machine.vm.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onNicknameClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onSexClick.
     */
    public static class SexClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.SettingViewModel value;
        public SexClickListener setValue(com.valdalin.machine.vm.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onSexClick(arg0); 
        }
    }
    /**
     * Same pattern; it is attached to slot 15 and forwards to onLogoutClick.
     */
    public static class SignOutClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.SettingViewModel value;
        public SignOutClickListener setValue(com.valdalin.machine.vm.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onLogoutClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.age
        flag 1 (0x2L): viewModel.nickname
        flag 2 (0x4L): viewModel.sex
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
