/*
 * Binds one grade row of a list. It copies the view model's grade avatar, name and school into the
 * row's image and text views, and passes VisibilityBindingAdapter.setGone whether the school text
 * is empty. Taps on the inner container go to the click presenter together with the current view
 * model. Setters record what changed as bits in mDirtyFlags and request a rebind, and
 * executeBindings later takes and clears those bits under the same lock and refreshes only the
 * views the set bits select. The constructor ends with invalidateAll so that the first pass also
 * attaches the click listener.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSelectGradeBindingImpl extends RvIvSelectGradeBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView schoolView;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public RvIvSelectGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the five tagged views by slot. The null
        // include and id tables mean there are no included layouts and no views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvSelectGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Slot 0 is the card and
        // slot 2 is the avatar, the two views the parent class exposes.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.schoolView = (android.widget.TextView) bindings[4];
        this.schoolView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // This must come after mCallback is created, because the full-rebind bit it sets is what
        // makes executeBindings attach that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. It replaces the all-ones start value, and any
                // pending bits, with the single full-rebind bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the presenter and the view model, the same numbers the setters pass to
        // notifyPropertyChanged. Any other id returns false. A value of the wrong type for a known
        // id fails the cast with ClassCastException.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectGradeViewModel) variable);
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
            // Bit 0x1 is in no mask in executeBindings, because the presenter is only read when a
            // click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectGradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass re-reads the grade and rebinds
            // avatar, name and school.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, since no observable field was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means that a setter running during
            // the pass sets fresh bits and gets another pass, rather than having its bits wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectGradeViewModel viewModel = mViewModel;
        java.lang.String viewModelGradeSchool = null;
        java.lang.String viewModelGradeAvatar = null;
        java.lang.String viewModelGradeName = null;
        boolean viewModelGradeSchoolEmpty = false;
        // Mask 0x6 is the view-model bit or the full-rebind bit. For example, after only
        // setViewModel, dirtyFlags is 0x2: 0x2 & 0x6 is nonzero, so the grade is reloaded, while
        // 0x2 & 0x4 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.api.model.GradeMO viewModelGrade = null;
            // If the view model or its grade is null, all three strings stay null and the adapters
            // are called with null.
            if (viewModel != null) {
                viewModelGrade = viewModel.grade;
            }
            if (viewModelGrade != null) {
                viewModelGradeSchool = viewModelGrade.school;
                viewModelGradeAvatar = viewModelGrade.avatar;
                viewModelGradeName = viewModelGrade.name;
            }
            // TextUtils.isEmpty is true for both null and "", so a missing grade gives the same
            // flag as an empty school.
            viewModelGradeSchoolEmpty = android.text.TextUtils.isEmpty(viewModelGradeSchool);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelGradeAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelGradeName);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.schoolView, viewModelGradeSchoolEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolView, viewModelGradeSchool);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full rebind attaches the listener. It is the same mCallback instance every
            // time.
            this.container.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read at click time, so the presenter gets whatever view model is bound
        // then. If no presenter is set, the click does nothing, and sourceId is not consulted.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectGradeViewModel viewModel = mViewModel;

        boolean onClickPresenterNotNull = false;

        onClickPresenterNotNull = onClickPresenter != null;
        if(onClickPresenterNotNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flags: 0x1 onClickPresenter, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
