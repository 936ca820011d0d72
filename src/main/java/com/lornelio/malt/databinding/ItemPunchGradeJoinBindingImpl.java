/*
 * Binds one grade-join row to its view model. Each rebind copies the avatar URL, name and grade
 * text into the row and hides the grade text when it is empty; the first rebind also attaches one
 * click listener to the root. Setters store the variable, set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the views whose mask matches. Clicks reach the ClickCallback2 method, which hands the
 * clicked view and the current view model to the presenter.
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

public class ItemPunchGradeJoinBindingImpl extends ItemPunchGradeJoinBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the container at index 4 is found by its id; the other bound views are reached
        // through their binding tags, which is why index 4 gets no setTag call below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_class, 4);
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
    private final android.view.View.OnClickListener mCallback1;

    public ItemPunchGradeJoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array to indexes 0 to 4, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPunchGradeJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this layout observes no fields, so onFieldChange has
        // nothing to react to and answers false.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with bit 0x4 alone, so the first
        // executeBindings both fills the views and sets the root listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending variable bits are dropped, and
                // that is harmless because 0x4 already selects every block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call until executeBindings clears the flags, even for the
            // presenter bit, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 1 and 2 route to the presenter and view-model setters; any other id returns
            // false, telling the caller this layout has no such variable.
            if (1 == variableId) {
                setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
            }
            else if (2 == variableId) {
                setViewModel((com.lornelio.malt.punch.vm.PunchGradeJoinViewModel) variable);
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
            // Bit 0x1 matches neither mask in executeBindings, so the rebind it requests touches
            // no view; the presenter is read only when a click is handled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.punch.vm.PunchGradeJoinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6. For example, a new view model leaves the flags at
            // 0x2, and executeBindings refreshes the image and texts; with 0x4 clear, it leaves
            // the click listener alone.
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
            // Reading and zeroing under the lock means a setter that runs during binding keeps its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.punch.vm.PunchGradeJoinViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.GradePunchMO viewModelGradePunch = null;
        java.lang.String viewModelGradePunchName = null;
        java.lang.String viewModelGradeText = null;
        java.lang.String viewModelGradePunchAvatar = null;
        boolean viewModelGradeTextIsEmpty = false;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model leaves every read value null or false, so both texts are set to
            // null and the grade text is hidden.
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
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivHeadLogo, viewModelGradePunchAvatar);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGradePunchName);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelGradeText);
            // TextUtils.isEmpty is true for both null and "", so either case hides the grade text
            // view.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView3, viewModelGradeTextIsEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on the 0x4 pass from invalidateAll, because the same listener object
            // stays valid for later view models.
            this.mboundView0.setOnClickListener(mCallback1);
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
        com.lornelio.malt.punch.vm.PunchGradeJoinViewModel viewModel = mViewModel;



        // sourceId is not checked because the single listener in this class was created with id 1.
        // A null presenter turns the click into a no-op, while a null view model is still passed
        // on.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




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
