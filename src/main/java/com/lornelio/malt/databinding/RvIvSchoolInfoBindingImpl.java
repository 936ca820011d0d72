/*
 * Binds a school card in a list: the view model's school supplies the card background, the avatar
 * image, the name text and a flag for a second text view. An OnClickPresenter handles clicks on
 * the inner row. The setters store a variable, set a dirty bit and request a rebind.
 * executeBindings snapshots the bits and updates views only when the view model changed or
 * everything was invalidated. One PositionClickListener is attached to the inner row on a full
 * pass, and _internalCallbackOnClick passes the clicked view and the current view model to the
 * presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSchoolInfoBindingImpl extends RvIvSchoolInfoBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 tracks the presenter, 0x2 the view model and 0x4 a full invalidation, and every read
     * and write holds the lock on this binding.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;

    public RvIvSchoolInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: the card at 0, the inner row at 1, the avatar at 2,
        // and the two texts at 3 and 4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvSchoolInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x6 and 0x4 masks, so the next pass rebinds every view
                // and attaches the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SchoolInfoViewModel) variable);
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
            // A presenter-only change (0x1) matches neither mask in executeBindings, so no view is
            // rebound. The click handler reads mOnClickPresenter directly and still picks up the
            // new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SchoolInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set by a concurrent setter for the next pass.
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelSchoolIsAdmin = false;
        java.lang.String viewModelSchoolAvatar = null;
        com.lornelio.malt.ui.vm.SchoolInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelSchoolName = null;
        boolean notViewModelSchoolIsAdmin = false;
        com.lornelio.malt.api.model.SchoolVO viewModelSchool = null;

        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.school
                    viewModelSchool = viewModel.school;
                }

                // A null view model or school leaves name and avatar null and isAdmin false.
                if (viewModelSchool != null) {
                    // read viewModel.school.isAdmin
                    viewModelSchoolIsAdmin = viewModelSchool.isAdmin();
                    // read viewModel.school.avatar
                    viewModelSchoolAvatar = viewModelSchool.avatar;
                    // read viewModel.school.name
                    viewModelSchoolName = viewModelSchool.name;
                }

                // read !viewModel.school.isAdmin
                notViewModelSchoolIsAdmin = !viewModelSchoolIsAdmin;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The whole school object, possibly null, goes as is to the card background adapter.
            MyBindingAdapter.setSchoolCardBg(this.cardViewOuter, viewModelSchool);
            ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelSchoolAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSchoolName);
            VisibilityBindingAdapter.setGone(this.mboundView4, notViewModelSchoolIsAdmin);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full invalidation. It keeps working across later
            // view model changes because the handler reads the fields at click time.
            this.mboundView1.setOnClickListener(mCallback92);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // There is no switch on sourceId, since the single listener's id needs none. A null
        // presenter turns the click into a no-op.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SchoolInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
