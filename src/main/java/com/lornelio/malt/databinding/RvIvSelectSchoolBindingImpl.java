/*
 * Fills a school list item from its view model: avatar image, name, and a full-address line, and
 * makes the inner LinearLayout clickable. Setting the view model marks bit 0x2 and setting the
 * presenter marks bit 0x1, while invalidateAll replaces the flags with 0x4. requestRebind then
 * runs executeBindings, which reads viewModel.school with a null check at each step and writes the
 * views. A click forwards the clicked view and the current view model to the presenter, reading
 * both fields at click time.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.SelectSchoolViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RvIvSelectSchoolBindingImpl extends RvIvSelectSchoolBinding implements PositionClickListener.ClickCallback2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, all five slots are found through the binding tags in the layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private final View.OnClickListener mCallback130;

    public RvIvSelectSchoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvSelectSchoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (CircleImageView) bindings[2]
            );
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        mCallback130 = new PositionClickListener(this, 1);
        // Called last so every view field and the listener are set before the first pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((SelectSchoolViewModel) variable);
        }
        else {
            variableSet = false;
        }
        // False tells the caller that this layout has no variable with that id.
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Bit 0x1 falls outside both masks used in executeBindings, so this rebind writes nothing.
        // Only the click path uses the new presenter.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SelectSchoolViewModel ViewModel) {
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
            // Snapshot and reset under the lock: a setter that runs during the pass sets a new bit
            // and schedules another pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        SelectSchoolViewModel viewModel = mViewModel;
        // viewModel.school
        SchoolMO viewModelSchool = null;
        // viewModel.school.avatar
        String viewModelSchoolAvatar = null;
        // TextUtils.isEmpty(viewModelSchoolGetFullAddress)
        boolean androidTextTextUtilsIsEmptyViewModelSchoolGetFullAddress = false;
        // viewModel.school.name
        String viewModelSchoolName = null;
        // viewModel.school.getFullAddress()
        String viewModelSchoolGetFullAddress = null;

        // Mask 0x6 covers a view model change (0x2) and a full invalidate (0x4). Example: after
        // setViewModel alone the flags are 0x2. 0x2 & 0x6 is nonzero, so the views are rewritten.
        // 0x2 & 0x4 is zero, so the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {


            if (viewModel != null) {
                // read viewModel.school
                viewModelSchool = viewModel.school;
            }


            // If the view model or its school is null, avatar, name and address stay null. Those
            // nulls are still written below, so the name and address texts are set to null and the
            // address counts as empty.
            if (viewModelSchool != null) {
                // read viewModel.school.avatar
                viewModelSchoolAvatar = viewModelSchool.avatar;
                // read viewModel.school.name
                viewModelSchoolName = viewModelSchool.name;
                // read viewModel.school.getFullAddress()
                viewModelSchoolGetFullAddress = viewModelSchool.getFullAddress();
            }


            // read TextUtils.isEmpty(viewModelSchoolGetFullAddress)
            androidTextTextUtilsIsEmptyViewModelSchoolGetFullAddress = TextUtils.isEmpty(viewModelSchoolGetFullAddress);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelSchoolAvatar);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelSchoolName);
            // The visibility flag and the text both come from the same getFullAddress result, so
            // the two cannot disagree.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView4, androidTextTextUtilsIsEmptyViewModelSchoolGetFullAddress);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelSchoolGetFullAddress);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full invalidation, since the listener object never changes after
            // construction.
            this.mboundView1.setOnClickListener(mCallback130);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        SelectSchoolViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        // Without a presenter the click is ignored; the view model is passed on even when null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
