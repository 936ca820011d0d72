/*
 * Binds a selectable grade row. It shows the avatar, name and grade text from the view model,
 * hides empty grade text, mirrors the view model's observable checked flag onto the check image,
 * and sets one root click listener. Unlike the plain setters, checked is subscribed through slot
 * 0, so toggling it re-runs executeBindings without any setter call. Four dirty bits split the
 * work: a checked change refreshes only the check image, a new view model refreshes everything,
 * and the invalidate bit also attaches the listener.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

public class ItemPunchGradePublishBindingImpl extends ItemPunchGradePublishBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container at index 5 is found by its id and carries no binding tag to clear.
        sViewsWithIds.put(R.id.ll_class, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback197;

    public ItemPunchGradePublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPunchGradePublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, the slot updateRegistration uses
        // for viewModel.checked.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.ivCheck.setTag(null);
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback197 = new PositionClickListener(this, 1);
        // Requests the first pass, which also attaches the listener created just above with source
        // id 1; later passes reuse that same listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone selects every block in executeBindings. These bit values differ
                // from the grade-join binding, so masks cannot be copied between the two.
                mDirtyFlags = 0x8L;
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
                setViewModel((com.lornelio.malt.punch.vm.PunchGradeSelectViewModel) variable);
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
            // Bit 0x2 is in neither 0xd nor 0xc, so a presenter change rebinds nothing visible.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.punch.vm.PunchGradeSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new view model re-reads checked and re-registers
            // slot 0, then re-reads the avatar, name and grade text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id means no change this binding tracks.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what an ObservableBoolean reports when its value is set; returning
            // true asks for a rebind with bit 0x1.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.punch.vm.PunchGradeSelectViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.GradePunchMO viewModelGradePunch = null;
        boolean viewModelCheckedGet = false;
        java.lang.String viewModelGradePunchName = null;
        java.lang.String viewModelGradeText = null;
        java.lang.String viewModelGradePunchAvatar = null;
        boolean viewModelGradeTextIsEmpty = false;

        // 0xd combines the checked, view-model and invalidate bits. For example, after
        // checked.set(true) the flags are 0x1: this block runs but the inner 0xc block does not,
        // so only the check image is updated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // Moves the subscription to the current view model's checked object, or drops it
                // when that is null, so a replaced view model's flag no longer triggers rebinds
                // here.
                updateRegistration(0, viewModelChecked);


                // With no checked object, the check image is bound to false.
                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gradePunch
                        viewModelGradePunch = viewModel.gradePunch;
                        // read viewModel.gradeText
                        viewModelGradeText = viewModel.gradeText;
                    }


                    if (viewModelGradePunch != null) {
                        // read viewModel.gradePunch.avatar
                        viewModelGradePunchAvatar = viewModelGradePunch.getAvatar();
                        // read viewModel.gradePunch.name
                        viewModelGradePunchName = viewModelGradePunch.getName();
                    }
                    // read TextUtils.isEmpty(viewModel.gradeText)
                    viewModelGradeTextIsEmpty = android.text.TextUtils.isEmpty(viewModelGradeText);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs on checked changes as well as on full passes, keeping the check image in step
            // with the flag.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.ivCheck, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrlOrNull(this.ivHeadLogo, viewModelGradePunchAvatar);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGradePunchName);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelGradeText);
            // isEmpty is true for null or "", so a missing view model also hides the grade text.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView3, viewModelGradeTextIsEmpty);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Reached only after invalidateAll, since no setter sets bit 0x8.
            this.mboundView0.setOnClickListener(mCallback197);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.punch.vm.PunchGradeSelectViewModel viewModel = mViewModel;



        // sourceId is ignored because this class creates a single listener. Without a presenter
        // the click does nothing; otherwise the current view model, possibly null, is passed as
        // the clicked item.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
