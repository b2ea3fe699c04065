/*
 * Holds typed references to the settings screen's views and a SettingViewModel slot. The views
 * form rows of label, value or image, and arrow for avatar, nickname, age and sex, alongside the
 * back icon, the account-switch text and the root ConstraintLayout. All view fields are final and
 * set once by the protected constructor. The view model slot stays null until a subclass assigns
 * it.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of the settings layout and holds the SettingViewModel. The subclass locates
 * the views.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    
    public final androidx.appcompat.widget.AppCompatImageView arrowAge;
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    /**
     * RoundImageView is the app's own view class, the only non-library type among these fields.
     */
    public final com.valdalin.machine.view.RoundImageView avatarImage;
    public final androidx.appcompat.widget.AppCompatImageView arrowAvatar;
    public final androidx.appcompat.widget.AppCompatImageView arrowNickname;
    public final androidx.appcompat.widget.AppCompatImageView arrowSex;
    /**
     * The root layout is exposed as a public field, unlike the other bindings in this package,
     * which keep their root private.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView ageValue;
    public final androidx.appcompat.widget.AppCompatTextView ageLabel;
    public final androidx.appcompat.widget.AppCompatTextView avatarLabel;
    public final androidx.appcompat.widget.AppCompatTextView nicknameValue;
    public final androidx.appcompat.widget.AppCompatTextView nicknameLabel;
    public final androidx.appcompat.widget.AppCompatTextView sexValue;
    public final androidx.appcompat.widget.AppCompatTextView sexLabel;
    public final androidx.appcompat.widget.AppCompatTextView switchAccountText;

    /**
     * Null until a subclass stores a view model.
     */
    protected com.valdalin.machine.vm.SettingViewModel mViewModel;

    /**
     * Fifteen views arrive in a fixed order that mixes arrows, labels and values. Several share
     * the AppCompatImageView or AppCompatTextView type, so a caller passing them out of order
     * would still compile but could, for example, place the age label's view in ageValue.
     */
    protected ActivitySettingBinding(Object _bindingComponent
            , View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView arrowAge, androidx.appcompat.widget.AppCompatImageView backIcon, com.valdalin.machine.view.RoundImageView avatarImage, androidx.appcompat.widget.AppCompatImageView arrowAvatar, androidx.appcompat.widget.AppCompatImageView arrowNickname, androidx.appcompat.widget.AppCompatImageView arrowSex, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatTextView ageValue, androidx.appcompat.widget.AppCompatTextView ageLabel, androidx.appcompat.widget.AppCompatTextView avatarLabel, androidx.appcompat.widget.AppCompatTextView nicknameValue, androidx.appcompat.widget.AppCompatTextView nicknameLabel, androidx.appcompat.widget.AppCompatTextView sexValue, androidx.appcompat.widget.AppCompatTextView sexLabel, androidx.appcompat.widget.AppCompatTextView switchAccountText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given; no view is checked for null here.
        this.arrowAge = arrowAge;
        this.backIcon = backIcon;
        this.avatarImage = avatarImage;
        this.arrowAvatar = arrowAvatar;
        this.arrowNickname = arrowNickname;
        this.arrowSex = arrowSex;
        this.rootLayout = rootLayout;
        this.ageValue = ageValue;
        this.ageLabel = ageLabel;
        this.avatarLabel = avatarLabel;
        this.nicknameValue = nicknameValue;
        this.nicknameLabel = nicknameLabel;
        this.sexValue = sexValue;
        this.sexLabel = sexLabel;
        this.switchAccountText = switchAccountText;
    }
}
