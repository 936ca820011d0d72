/*
 * Implements the school row binding. On each rebind it walks viewModel.school.school to fill the
 * logo, name and full address, and it shows or hides a marker view according to RedDotManager,
 * keyed by the school id as a string. It also passes the whole SchoolAndGradeData to
 * MyBindingAdapter to fill the nested RecyclerView. The setters set dirty bits and request a
 * rebind, and executeBindings takes those bits under the lock and updates only the groups they
 * select. Clicks on the inner LinearLayout go through a PositionClickListener to the presenter,
 * together with the current model.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.utils.RedDotManager;

public class RvIvTeacherSchoolBindingImpl extends RvIvTeacherSchoolBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts card_view_outer, which has an id but no expression, at slot 7, after the root at 0
        // and the six bound views at slots 1 to 6.
        sViewsWithIds.put(R.id.card_view_outer, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final View mboundView5;
    /**
     * Built once and attached only during full invalidation, so the same instance serves every
     * rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback175;

    public RvIvTeacherSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 covers the root, the six bound views and the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RvIvTeacherSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback175 = new PositionClickListener(this, 1);
        // Runs the first full bind, the only point at which flag 0x4 attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x4; that bit alone still triggers both the data block
                // and the listener block in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 select the presenter and the model; any other id changes nothing and returns
        // false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SchoolViewModel) variable);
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
        notifyPropertyChanged(1);
        // The presenter affects no view, so this rebind only clears the bit; a click reads the new
        // presenter directly.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SchoolViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model and opens the 0x6-guarded block that re-reads every school
            // field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags together under the lock, so a setter that runs during this
        // pass triggers a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSchoolSchoolFullAddress = null;
        java.lang.String viewModelSchoolSchoolName = null;
        long viewModelSchoolSchoolSchoolId = 0;
        boolean redDotHidden = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SchoolViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.SchoolVO viewModelSchoolSchool = null;
        com.lornelio.malt.api.model.SchoolAndGradeData viewModelSchool = null;
        java.lang.String java_lang_StringValueOfViewModelSchoolSchoolSchoolId = null;
        java.lang.String viewModelSchoolSchoolAvatar = null;

        // A change to the presenter alone (0x1) skips this block, so none of the school views are
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.school
                    viewModelSchool = viewModel.school;
                }


                if (viewModelSchool != null) {
                    // read viewModel.school.school
                    viewModelSchoolSchool = viewModelSchool.school;
                }


                // If any link of viewModel.school.school is null, the id stays 0, so the red-dot
                // check below still runs, with the key "0"; a school id of 42 is looked up as
                // "42".
                if (viewModelSchoolSchool != null) {
                    // read viewModel.school.school.schoolId
                    viewModelSchoolSchoolSchoolId = viewModelSchoolSchool.schoolId;
                    // read viewModel.school.school.fullAddress
                    viewModelSchoolSchoolFullAddress = viewModelSchoolSchool.getFullAddress();
                    // read viewModel.school.school.avatar
                    viewModelSchoolSchoolAvatar = viewModelSchoolSchool.avatar;
                    // read viewModel.school.school.name
                    viewModelSchoolSchoolName = viewModelSchoolSchool.name;
                }

            // read String.valueOf(viewModel.school.school.schoolId)
            java_lang_StringValueOfViewModelSchoolSchoolSchoolId = java.lang.String.valueOf(viewModelSchoolSchoolSchoolId);


                // read RedDotManager.isRedDotHidden(String.valueOf(viewModel.school.school.schoolId))
                redDotHidden = RedDotManager.isRedDotHidden(java_lang_StringValueOfViewModelSchoolSchoolSchoolId);
        }
        // RedDotManager is read only here, and nothing observes it, so a change to the red-dot
        // state shows only after the next rebind of this row.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.setAvatarUrlOrDefault(this.ivHeadLogo, viewModelSchoolSchoolAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSchoolSchoolName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSchoolSchoolFullAddress);
            VisibilityBindingAdapter.setGone(this.mboundView5, redDotHidden);
            MyBindingAdapter.setSchoolGradeList(this.recyclerView, viewModelSchool);
        }
        // The listener is set only on full invalidation, because the callback reads the presenter
        // and the model fresh on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback175);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SchoolViewModel viewModel = mViewModel;

        // A click with no presenter does nothing; the model is forwarded even when it is null.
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
