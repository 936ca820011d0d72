/*
 * Fills the seven views of a lesson unit row from the view model's unit and routes root clicks to
 * the click presenter. Setters record a dirty bit and request a rebind, and executeBindings later
 * reads and clears those bits under the lock. It then updates only what they cover, so several
 * setter calls before a frame collapse into one pass. The unit is read once per pass and handed to
 * six DoobyBindingAdapter calls, each owning one view. The root click listener is attached only in
 * passes that follow invalidateAll, which the constructor calls, and it looks up the presenter and
 * view model only when a click happens.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_dooby_ai.R;

/**
 * Binds rv_lesson_unit_layout: the unit of the view model through DoobyBindingAdapter (split arrow, background and
 * its height, lessons, avatar background and avatar) and hands a click on the root to the presenter with the view model.
 */
public class RvLessonUnitLayoutBindingImpl extends RvLessonUnitLayoutBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty, so every bound view is reached through its index in the bindings array
        // rather than by id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.solnorio.android.views.MultipleTypeDisplayView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final com.solnorio.android.views.MultipleTypeDisplayView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final com.solnorio.android.views.MultipleTypeDisplayView mboundView5;
    @NonNull
    private final com.solnorio.android.views.MultipleTypeDisplayView mboundView6;
    /**
     * Root click listener, built with this binding as its callback and source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RvLessonUnitLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one per bound view: index 0 is the root LinearLayout and 1 to 6 are the
        // children cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvLessonUnitLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable object is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the layout's binding marker from each view once the binding
        // holds the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.solnorio.android.views.MultipleTypeDisplayView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.solnorio.android.views.MultipleTypeDisplayView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.solnorio.android.views.MultipleTypeDisplayView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.solnorio.android.views.MultipleTypeDisplayView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root to this binding, so a later bind() on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Replaces the all-ones starting flags with the invalidate-all bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because bit 0x4 alone already makes executeBindings
                // redo everything, the click listener included.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even the presenter bit 0x1 alone, which updates no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the onClickPresenter and viewModel variables; any other id returns false
        // so the caller knows this layout lacks it.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.ixderia.module_dooby_ai.vm.LessonUnitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter) {
        this.mOnClickPresenter = onClickPresenter;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 mask of executeBindings, so no view changes; the new
            // presenter still works because the click handler reads the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ixderia.module_dooby_ai.vm.LessonUnitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // For example flags 0x2 give 0x2 & 0x6 = 0x2, so the next pass rereads viewModel.unit,
            // while 0x2 & 0x4 = 0 leaves the click listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets bits
            // for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixderia.module_dooby_ai.vm.LessonUnitViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.lesson.LessonUnitMo viewModelUnit = null;
        // Mask 0x6 covers viewModel (0x2) and invalidate all (0x4); a null view model leaves the
        // unit null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelUnit = viewModel.unit;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // With a null unit no adapter runs, so the views keep whatever the previous unit put
        // there.
        if ((dirtyFlags & 0x6L) != 0 && viewModelUnit != null) {
            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.setUnitArrowView(this.mboundView1, viewModelUnit);
            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.setUnitBgWh(this.mboundView2, viewModelUnit);
            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.setUnitBgView(this.mboundView3, viewModelUnit);
            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.setUnitLessonView(this.mboundView4, viewModelUnit);
            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.setUnitTitleView(this.mboundView5, viewModelUnit);
            com.ixderia.module_dooby_ai.databinding.DoobyBindingAdapter.setUnitTopView(this.mboundView6, viewModelUnit);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time; sourceId is not checked. With no presenter the click
        // is dropped, and a null view model is passed on as it is.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.ixderia.module_dooby_ai.vm.LessonUnitViewModel viewModel = mViewModel;
        if (onClickPresenter != null) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
