/*
 * Implements the institution row binding. It maps the inflated rv_iv_teacher_institution views
 * into a slot array and keeps a bit mask of which inputs changed. On each rebind it copies the
 * institution's name, avatar and school and grade counts from InstitutionViewModel into the views.
 * Setting the presenter or the view model marks a dirty bit and calls requestRebind, and
 * executeBindings later applies the pending changes. Clicks on the inner LinearLayout reach
 * _internalCallbackOnClick through a PositionClickListener, which passes the view and the current
 * model to the presenter. Every read and write of mDirtyFlags is synchronized on the binding.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

public class RvIvTeacherInstitutionBindingImpl extends RvIvTeacherInstitutionBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Records card_view_outer, which has an id but no binding expression, at slot 5, after the
        // root at 0 and the four bound views at slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view_outer, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Created once in the constructor and attached only during a full invalidation, so every
     * rebind reuses the same listener instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback77;

    public RvIvTeacherInstitutionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 matches the slots: root at 0, bound views at 1 to 4 and the card at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvTeacherInstitutionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is reset to null once the view has been taken from the bindings
        // array.
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvInstitutionName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new PositionClickListener(this, 1);
        // Forces the first full bind, which is the only way the click listener, gated on flag 0x4,
        // gets attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops 0x1 and 0x2; the data still refreshes
                // because the 0x6 mask in executeBindings also matches 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 map to onClickPresenter and viewModel; any other id changes nothing and
        // returns false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.InstitutionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind is requested, so the views update only
        // later, in executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.InstitutionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model; together with 0x4 it opens the data block guarded by 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass sets
        // its bit again and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        int viewModelInstitutionGrades = 0;
        java.lang.String viewModelInstitutionName = null;
        java.lang.String viewModelInstitutionAvatar = null;
        com.lornelio.malt.ui.vm.InstitutionViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.InstitutionVO viewModelInstitution = null;
        int viewModelInstitutionSchools = 0;
        java.lang.String mboundView4SchoolsAndGradesCount = null;

        // Only 0x2 and 0x4 pass this mask; a presenter-only change (0x1) updates no views, because
        // the presenter is read at click time.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.institution
                    viewModelInstitution = viewModel.institution;
                }
                // With no model or institution, the counts stay 0 and the strings stay null, so
                // the text formats with 0 and 0 and the avatar adapter gets null; a model with
                // schools 3 and grades 5 formats with 3 and 5.
                if (viewModelInstitution != null) {
                    // read viewModel.institution.schools
                    viewModelInstitutionSchools = viewModelInstitution.schools;
                    // read viewModel.institution.avatar
                    viewModelInstitutionAvatar = viewModelInstitution.avatar;
                    // read viewModel.institution.grades
                    viewModelInstitutionGrades = viewModelInstitution.grades;
                    // read viewModel.institution.name
                    viewModelInstitutionName = viewModelInstitution.name;
                }

                mboundView4SchoolsAndGradesCount = mboundView4.getResources().getString(R.string.teacher_institution_schools_and_grades_count, java.lang.Integer.valueOf(viewModelInstitutionSchools), java.lang.Integer.valueOf(viewModelInstitutionGrades));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, viewModelInstitutionAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4SchoolsAndGradesCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInstitutionName, viewModelInstitutionName);
        }
        // Attached only on a full invalidation, since the callback reads the current presenter and
        // model each time a click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback77);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.InstitutionViewModel viewModel = mViewModel;

        // Without a presenter the click is dropped; the model may be null and is passed on
        // unchanged.
        boolean hasPresenter = (onClickPresenter != null);
        if (hasPresenter) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
