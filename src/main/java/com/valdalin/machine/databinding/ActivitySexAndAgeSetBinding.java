/*
 * Holds the views of the sex-and-age layout as public final fields, along with a protected view
 * model reference for the generated subclass to fill. The subclass picks each view out of its
 * mapBindings array and passes it to this constructor, which only stores them.
 */
package com.valdalin.machine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySexAndAgeSetBinding extends ViewDataBinding {
    
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.RadioButton manRadio;
    public final android.widget.RadioButton womenRadio;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView confirmText;
    public final android.view.View  viewStatusBar;
    public final android.widget.EditText tvInputAge;

    /**
     * Written by the subclass's setViewModel and read during its binding passes.
     */
    protected com.valdalin.machine.vm.SexAndAgeSetViewModel mViewModel;

    protected ActivitySexAndAgeSetBinding(Object _bindingComponent
            , View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.RadioButton manRadio, android.widget.RadioButton womenRadio, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView confirmText, android.view.View  viewStatusBar, android.widget.EditText tvInputAge) {
        // _localFieldCount is the number of LiveData slots the subclass observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.manRadio = manRadio;
        this.womenRadio = womenRadio;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.viewStatusBar = viewStatusBar;
        this.tvInputAge = tvInputAge;
    }
}
