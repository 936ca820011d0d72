/*
 * Binds one attend-school row: the view model's leaveSchool supplies the avatar URL, a group
 * detail text and a name, and a click on the inner LinearLayout goes to the presenter together
 * with the view model. Each setter records its change as a dirty bit and requests a rebind;
 * executeBindings then reads and clears the bits and updates only the affected views. Clicks run
 * through a PositionClickListener that calls back into _internalCallbackOnClick, which reads the
 * current presenter and view model at click time.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.callback.PositionClickListener;

public class RvAttendSchoolBindingImpl extends RvAttendSchoolBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id table is used: mapBindings fills all five slots from the layout's own binding
        // tags.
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
    private final android.view.View.OnClickListener mCallback142;

    public RvAttendSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the CardView root in 0, the LinearLayout in 1, the avatar in 2 and the two
        // TextViews in 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvAttendSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // The tags are cleared once the views have been mapped, removing the binding markers.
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
        mCallback142 = new PositionClickListener(this, 1);
        // The listener is created just before this call, so the full pass it schedules can attach
        // it; the listener is given this binding and source id 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, while 0x1 and 0x2 belong to the presenter and view
                // model setters. The all-ones start value is replaced here, since field
                // initializers run before the constructor body calls this method.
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
        // Id 1 sets the presenter and id 2 the view model. Any other id is ignored and reported
        // with false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.SelectAttendchoolViewModel) variable);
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
            // Bit 0x1 marks the presenter as changed, but executeBindings has no block for this
            // bit alone, because the presenter is used only in the click callback.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectAttendchoolViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass refreshes the avatar and both
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared inside the lock, so a setter running during this
            // pass sets a bit for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.SelectAttendchoolViewModel viewModel = mViewModel;
        java.lang.String viewModelLeaveSchoolGroupDetailText = null;
        java.lang.String viewModelLeaveSchoolAvatar = null;
        java.lang.String viewModelLeaveSchoolName = null;
        com.lornelio.malt.api.model.LeaveSchoolMO viewModelLeaveSchool = null;

        // Mask 0x6 matches a view-model change or a full refresh. Example: after setViewModel
        // alone the flags are 0x2, so 0x2 & 0x6 is nonzero and the views update, while 0x2 & 0x4
        // is zero and the listener is not reattached.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model or a null leaveSchool leaves all three values null, and those
                // nulls are still passed to the adapters below.
                if (viewModel != null) {
                    // read viewModel.leaveSchool
                    viewModelLeaveSchool = viewModel.leaveSchool;
                }


                if (viewModelLeaveSchool != null) {
                    // read viewModel.leaveSchool.groupDetailText
                    viewModelLeaveSchoolGroupDetailText = viewModelLeaveSchool.getGroupDetailText();
                    // read viewModel.leaveSchool.avatar
                    viewModelLeaveSchoolAvatar = viewModelLeaveSchool.avatar;
                    // read viewModel.leaveSchool.name
                    viewModelLeaveSchoolName = viewModelLeaveSchool.name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar string goes through the project's ImageBindingAdapter.setImageUrl.
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivUserInfo1, viewModelLeaveSchoolAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLeaveSchoolGroupDetailText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLeaveSchoolName);
        }
        // The listener never changes, so it is attached only on a full refresh, such as the one
        // the constructor schedules.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback142);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean onClickPresenterJavaLangObjectNull = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // The fields are read at click time, so a click uses the presenter and view model current
        // then, not those seen at the last bind.
        com.lornelio.malt.ui.vm.SelectAttendchoolViewModel viewModel = mViewModel;



        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // With no presenter set, a click does nothing.
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
