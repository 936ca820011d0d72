/*
 * Fills the school attendance row from a SelectAttendStatisticsViewModel. It loads the avatar
 * image and sets the name and address text from the view model's leaveSchool, and it sends clicks
 * on the inner container to the presenter. The setters store a value, set a dirty bit and request
 * a rebind. executeBindings takes a snapshot of the bits and applies only the parts those bits
 * select.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.SelectAttendStatisticsViewModel;

public class RvIvAttendStatisticsSchoolBindingImpl extends RvIvAttendStatisticsSchoolBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views that are mapped by id only, so mapBindings
        // uses just the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback248;

    public RvIvAttendStatisticsSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled: the root card, the inner container, the avatar and two text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvAttendStatisticsSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root card and slot 2 is the avatar, both handed to the superclass. The
        // other slots are kept in this class.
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
        mCallback248 = new PositionClickListener(this, 1);
        // Sets only 0x4, which is in both masks used in executeBindings, so the first pass binds
        // the text, binds the image and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * This binding has no children, so only its own bits decide whether work is pending.
     */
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
            // Id 2 is the view model and id 1 is the presenter. Any other id returns false.
            setViewModel((com.lornelio.malt.ui.vm.SelectAttendStatisticsViewModel) variable);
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
        // The presenter bit is set here, but no block in executeBindings tests 0x1. The presenter
        // is read only when a click happens.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectAttendStatisticsViewModel ViewModel) {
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
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectAttendStatisticsViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.LeaveSchoolMO viewModelLeaveSchool = null;
        java.lang.String viewModelLeaveSchoolAddress = null;
        java.lang.String viewModelLeaveSchoolAvatar = null;
        java.lang.String viewModelLeaveSchoolName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                    // Each read is guarded by a null check. With a null view model, or a null
                    // leaveSchool, all three strings stay null and are still passed to the
                    // adapters below.
                    if (viewModel != null) {
                        // read viewModel.leaveSchool
                        viewModelLeaveSchool = viewModel.leaveSchool;
                    }


                    if (viewModelLeaveSchool != null) {
                        // read viewModel.leaveSchool.address
                        viewModelLeaveSchoolAddress = viewModelLeaveSchool.address;
                        // read viewModel.leaveSchool.avatar
                        viewModelLeaveSchoolAvatar = viewModelLeaveSchool.avatar;
                        // read viewModel.leaveSchool.name
                        viewModelLeaveSchoolName = viewModelLeaveSchool.name;
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on a view model change or a full invalidate. The avatar URL goes through the
            // project's image adapter, and the name and address go to the two text views.
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelLeaveSchoolAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLeaveSchoolName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLeaveSchoolAddress);
        }
        // The listener object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback248);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The fields are read when the click happens. Without a presenter, nothing happens.
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        SelectAttendStatisticsViewModel viewModel = mViewModel;
        if (onClickPresenter != null) {
            onClickPresenter.onClick(callbackArg, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
