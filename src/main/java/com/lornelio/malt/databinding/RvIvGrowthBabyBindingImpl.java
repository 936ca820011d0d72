/*
 * Binds one list row to a baby record held by a view model. The setters store the presenter or
 * view model, set a bit in mDirtyFlags and ask for a rebind. executeBindings later reads and
 * clears those bits to decide which views to refresh. The avatar image and two text views are
 * filled from viewModel.baby. The row container gets one click listener that passes each click to
 * the presenter along with the current view model. Every read and write of the flags happens in a
 * block synchronized on this instance, so a setter on one thread and a rebind on another do not
 * lose bits.
 */
package com.lornelio.malt.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

/**
 * Implements ClickCallback2 so that the PositionClickListener built in the constructor can call
 * back into _internalCallbackOnClick with source id 1.
 */
public class RvIvGrowthBabyBindingImpl extends RvIvGrowthBabyBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public RvIvGrowthBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns five views. The private constructor
        // casts slots 0 to 4 to fixed types, so if the layout changes that count or order, the
        // casts fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvGrowthBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // Each captured view's tag is reset to null, and setRootTag then attaches this binding to
        // the root view.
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
        mCallback = new PositionClickListener(this, 1);
        // Requests the first full bind, which fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any earlier bits. 0x4 alone is enough: 0x4 & 0x6 = 0x4
                // refreshes the image and texts, and 0x4 & 0x4 reattaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do. This includes the
            // all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to the presenter and id 2 to the view model. Any other id changes nothing and
        // returns false. A value of the wrong type fails at the cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectGrowthabyViewModel) variable);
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
            // executeBindings never tests 0x1 on its own, so a new presenter alone refreshes no
            // views. The click callback reads mOnClickPresenter at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectGrowthabyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside the 0x6 mask, so a new view model refreshes the avatar and both
            // texts on the next bind. It does not reattach the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed field can report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that bits set by a setter after this point
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.SelectGrowthabyViewModel viewModel = mViewModel;
        // viewModel.baby.getDisplayNameByNick()
        java.lang.String viewModelBabyDisplayNameByNick = null;
        // viewModel.baby
        com.lornelio.malt.api.model.BabyMO viewModelBaby = null;
        // viewModel.baby.avatar
        java.lang.String viewModelBabyAvatar = null;
        // viewModel.baby.birthYearDay
        java.lang.String viewModelBabyBirthYearDay = null;

        // The baby values are read only when both the view model and its baby are non-null.
        // Otherwise all three stay null.
        if ((dirtyFlags & 0x6L) != 0) {



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBaby = viewModel.baby;
            }


            if (viewModelJavaLangObjectNull) {
                if (viewModelBaby != null) {
                    // read viewModel.baby.getDisplayNameByNick()
                    viewModelBabyDisplayNameByNick = viewModelBaby.getDisplayNameByNick();
                    // read viewModel.baby.avatar
                    viewModelBabyAvatar = viewModelBaby.avatar;
                    // read viewModel.baby.birthYearDay
                    viewModelBabyBirthYearDay = viewModelBaby.getBirthYearDay();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model or baby, the image adapter receives a null URL and both text
            // views receive null text.
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelBabyAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBabyDisplayNameByNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBabyBirthYearDay);
        }
        // Only the invalidate bit attaches the listener. The listener object never changes, so
        // setting it once per full invalidate is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback);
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
        com.lornelio.malt.ui.vm.SelectGrowthabyViewModel viewModel = mViewModel;



        // onClickPresenter != null
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // Presenter and view model are read when the click happens, so a presenter set after the
        // last bind still gets the click. With no presenter the click is dropped. sourceId goes
        // unchecked because only the listener with id 1 exists.
        if (onClickPresenterJavaLangObjectNull) {



            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
