/*
 * Hooks the two report images to ReportViewModel: the eval image to onOpenH5Click and the train
 * image to onCourseClick. There are no observed fields, so only setViewModel and invalidateAll
 * dirty this binding. executeBindings then repoints two reused listener objects at the model, or
 * removes both clicks when the model is null.
 */
package com.valdalin.machine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the report layout: slot 1 opens the report list, slot 2 the data report.
 */
public class FragmentReportBindingImpl extends FragmentReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views; all three indexes belong to views with expressions.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OpenH5ClickListener mViewModelOpenH5Listener;
    /**
     * Both listener objects are kept across rebinds and repointed instead of recreated.
     */
    private CourseClickListener mViewModelCourseListener;

    public FragmentReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three array entries: the root at 0 and the two images at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since no expression here reads LiveData or an observable. bindings[1]
        // is the eval image and bindings[2] the train image.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivReportEval.setTag(null);
        this.ivReportTrain.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit.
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
        // 11 is the variable id handled here; any other id returns false.
        if (11 == variableId) {
            setViewModel((com.valdalin.machine.vm.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.valdalin.machine.vm.ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks the model, and together with 0x2 it makes up the 0x3 mask tested in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed slots exist, so no field change ever causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setViewModel during this pass dirty the binding
            // again.
            mDirtyFlags = 0;
        }
        com.valdalin.machine.vm.ReportViewModel viewModel = mViewModel;
        OpenH5ClickListener viewModelOpenH5Listener = null;
        CourseClickListener viewModelCourseListener = null;

        // 0x3 is either bit, so any dirty state redoes both listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves both listeners null.
                if (viewModel != null) {
                    // viewModel::onOpenH5Click
                    viewModelOpenH5Listener = (((mViewModelOpenH5Listener == null) ? (mViewModelOpenH5Listener = new OpenH5ClickListener()) : mViewModelOpenH5Listener).setValue(viewModel));
                    // viewModel::onCourseClick
                    viewModelCourseListener = (((mViewModelCourseListener == null) ? (mViewModelCourseListener = new CourseClickListener()) : mViewModelCourseListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both images are set together. With a null model both lose their click handlers.
            this.ivReportEval.setOnClickListener(viewModelOpenH5Listener);
            this.ivReportTrain.setOnClickListener(viewModelCourseListener);
        }
    }
    // Listener Stub Implementations
    public static class OpenH5ClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.ReportViewModel value;
        public OpenH5ClickListener setValue(com.valdalin.machine.vm.ReportViewModel value) {
            this.value = value;
            // A null model yields null, so no listener is installed.
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view to the model's onOpenH5Click.
            this.value.onOpenH5Click(arg0); 
        }
    }
    public static class CourseClickListener implements android.view.View.OnClickListener{
        private com.valdalin.machine.vm.ReportViewModel value;
        public CourseClickListener setValue(com.valdalin.machine.vm.ReportViewModel value) {
            this.value = value;
            // Same null rule as OpenH5ClickListener.setValue.
            return value == null ? null : this; 
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view to the model's onCourseClick.
            this.value.onCourseClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
