/*
 * Binds the leave-school list item to its view model and click presenter. It fills the avatar and
 * two text views from the view model's leaveSchool record. Clicks on the inner row layout go to
 * the presenter along with the current view model. The setters mark bits in mDirtyFlags and
 * request a rebind. executeBindings takes a snapshot of the bits, clears them and recomputes the
 * record's values when bit 0x2 or 0x4 is set. It attaches the click listener only on a 0x4 pass,
 * such as the one invalidateAll starts from the constructor.
 */
package com.lornelio.malt.databinding;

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
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.SelectLeaveSchoolViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RvIvLeaveSchoolBindingImpl extends RvIvLeaveSchoolBinding implements PositionClickListener.ClickCallback2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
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
    private final View.OnClickListener mCallback79;

    public RvIvLeaveSchoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the card root, 1 the row layout, 2 the avatar, 3 the group-name text
        // and 4 the name text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvLeaveSchoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (CircleImageView) bindings[2]
            );
        // Clearing the tags after mapBindings has found the views frees the tag slot; setRootTag
        // then links the root to this binding.
        this.cardViewOuter.setTag(null);
        this.ivUserInfo1.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings (0x4 & 0x6 = 0x4), so the first pass
                // fills every view and attaches the listener.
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
        // variable ids: 1 = onClickPresenter, 2 = viewModel
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((SelectLeaveSchoolViewModel) variable);
        }
        else {
            // An unrecognised id leaves both fields untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 lies outside both 0x6 and 0x4, so a new presenter redraws nothing; the
            // listener reads the field when the row is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SelectLeaveSchoolViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside 0x6 but not 0x4, so a new view model refreshes the avatar and texts
            // but does not reattach the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing together under the lock means a setter that runs during binding
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        SelectLeaveSchoolViewModel viewModel = mViewModel;
        String viewModelLeaveSchoolAvatar = null;
        LeaveSchoolMO viewModelLeaveSchool = null;
        String viewModelLeaveSchoolNameCourse = null;
        String viewModelLeaveSchoolName = null;

        // Example: setViewModel(null) yields 0x2; the block runs, both reads are skipped, and the
        // avatar URL and both texts are passed on as null.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.leaveSchool
                    viewModelLeaveSchool = viewModel.leaveSchool;
                }


                if (viewModelLeaveSchool != null) {
                    // read viewModel.leaveSchool.avatar
                    viewModelLeaveSchoolAvatar = viewModelLeaveSchool.avatar;
                    // read viewModel.leaveSchool.groupName
                    viewModelLeaveSchoolNameCourse = viewModelLeaveSchool.getGroupName();
                    // read viewModel.leaveSchool.name
                    viewModelLeaveSchoolName = viewModelLeaveSchool.name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelLeaveSchoolAvatar);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelLeaveSchoolNameCourse);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelLeaveSchoolName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only when 0x4 is set, because the listener object never changes after
            // construction.
            this.mboundView1.setOnClickListener(mCallback79);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        SelectLeaveSchoolViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // With no presenter the click does nothing, and the view model handed over may be null.
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
