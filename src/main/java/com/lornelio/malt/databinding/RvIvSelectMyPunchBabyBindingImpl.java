/*
 * Copies the selected baby's avatar, name and age-or-birth text from the view model onto the row,
 * and routes taps on the inner layout to the click presenter. Each setter records which variable
 * changed as a bit in mDirtyFlags (0x1 presenter, 0x2 view model, 0x4 full invalidation) and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * they cover. The click listener is built once in the constructor and attached on a full
 * invalidation, while the presenter and view model are read at tap time.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvSelectMyPunchBabyBindingImpl extends RvIvSelectMyPunchBabyBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Both are null because this layout includes no other layouts and looks up no view by id; all
     * five views are found through binding tags.
     */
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
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback160;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public RvIvSelectMyPunchBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array: indices 0 to 4 hold the card, the inner layout,
        // the avatar and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvSelectMyPunchBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // Clears the tags the layout used to mark bound views so they are not read as binding tags
        // later.
        this.cardViewOuter.setTag(null);
        this.ivUserHead.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback160 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x4 alone already makes executeBindings refresh
                // every view and attach the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter after the last pass, means the views
            // still lag their variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 select onClickPresenter and viewModel; any other id returns false so a
        // caller can tell this layout has no such variable.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectMyPunchBabyViewModel) variable);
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
            // No view reads the presenter in executeBindings, so this bit alone changes nothing on
            // screen (0x1 & 0x6 == 0 and 0x1 & 0x4 == 0); the new presenter is used on the next
            // tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectMyPunchBabyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during the pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectMyPunchBabyViewModel viewModel = mViewModel;
        java.lang.String viewModelBabyAvatar = null;
        java.lang.String viewModelBabyName = null;
        java.lang.String viewModelBabyGetAgeOrBirthYearDay = null;
        com.lornelio.malt.api.model.BabyMO viewModelBaby = null;

        // True for a view model change or a full invalidation; for example, flags 0x2 give 0x2 &
        // 0x6 = 0x2, while flags 0x1 give 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.baby
                    viewModelBaby = viewModel.baby;
                }


                // With a null view model or baby, all three values stay null and are still passed
                // to the views rather than skipped.
                if (viewModelBaby != null) {
                    // read baby.getAgeOrBirthYearDay()
                    viewModelBabyGetAgeOrBirthYearDay = viewModelBaby.getAgeOrBirthYearDay();
                    // read baby.avatar
                    viewModelBabyAvatar = viewModelBaby.avatar;
                    // read baby.name
                    viewModelBabyName = viewModelBaby.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserHead, viewModelBabyAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBabyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBabyGetAgeOrBirthYearDay);
        }
        // Only a full invalidation attaches the listener; the listener is created once, so later
        // variable changes need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback160);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.SelectMyPunchBabyViewModel viewModel = mViewModel;



        // A null presenter turns the tap into a no-op; the fields were copied into locals so a
        // concurrent setter cannot change them between the check and the call.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {


            // Passes the view model in force at tap time, which may be null.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
