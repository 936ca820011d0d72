/*
 * Binds one growth-comment list row to a GBCommentItemViewModel: avatar, baby name, a status text
 * whose color depends on whether a comment exists, a row background, and a divider whose gone
 * state follows isCorner or isBottom. Setters and the two observable flags, isBottom in slot 0 and
 * isCorner in slot 1, only set bits in mDirtyFlags and request a rebind. executeBindings takes
 * those bits, adds branch bits from the values it reads, and updates only the views tied to set
 * bits. A click on the row goes to the presenter together with the view model current at that
 * moment.
 */
package com.ixderia.growth_book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.growth_book.R;
import com.ixderia.growth_book.IntConstants;
import com.ixderia.growth_book.listener.PositionClickListener;

public class ItemGrowthCommentBindingImpl extends ItemGrowthCommentBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_arrow is found by its id, stored at slot 5; unlike the other views it is not
        // retagged in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 5);
    }
    // views
    @NonNull
    private final android.view.View dividerView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mListenerOnClickAndroidViewViewOnClickListener0;

    public ItemGrowthCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5: row 0, avatar 1, name 2, status text 3, divider 4, arrow 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGrowthCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: isBottom at 0 and isCorner at 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivAvatar.setTag(null);
        this.llItem.setTag(null);
        this.dividerView = (android.view.View) bindings[4];
        this.dividerView.setTag(null);
        this.tvName.setTag(null);
        this.tvTeacherComment.setTag(null);
        setRootTag(root);
        // listeners
        this.mListenerOnClickAndroidViewViewOnClickListener0 = new PositionClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x10, so the first pass does all the work,
        // including attaching the row click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both masks 0x1b and 0x18 as well as its own check, so every
                // section runs.
                mDirtyFlags = 0x10L;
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
        if (IntConstants.second == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (IntConstants.third == variableId) {
            setViewModel((com.ixderia.growth_book.vm.GBCommentItemViewModel) variable);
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
            // Bit 0x4 is in no mask in executeBindings; the presenter is read at click time, so no
            // view changes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.second);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.GBCommentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in 0x1b and 0x18, so a new view model rereads the detail, the status text
            // and both flags.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(IntConstants.third);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsBottom((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsCorner((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsBottom(androidx.databinding.ObservableBoolean ViewModelIsBottom, int fieldId) {
        // Only property id IntConstants.first sets bit 0x1 and triggers a rebind; other ids are
        // ignored.
        if (fieldId == IntConstants.first) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCorner(androidx.databinding.ObservableBoolean ViewModelIsCorner, int fieldId) {
        // Same rule as for isBottom, but it sets bit 0x2.
        if (fieldId == IntConstants.first) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change made while the views are
        // updated starts a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusText = null;
        androidx.databinding.ObservableBoolean viewModelIsCorner = null;
        com.lornelio.malt.api.model.GBCommentDetailMO viewModelDetail = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        androidx.databinding.ObservableBoolean viewModelIsBottom = null;
        java.lang.String viewModelDetailBabyAvatar = null;
        int viewModelDetailHasCommentColor = 0;
        boolean viewModelDetailHasComment = false;
        com.ixderia.growth_book.vm.GBCommentItemViewModel ViewModel = mViewModel;
        boolean viewModelIsCornerOrIsBottom = false;
        boolean viewModelIsCornerGet = false;
        boolean viewModelIsBottomGet = false;
        java.lang.String viewModelDetailBabyName = null;

        // 0x1b covers isBottom, isCorner, the view model and full invalidation, so everything
        // except a presenter change.
        if ((dirtyFlags & 0x1bL) != 0) {


            // The detail and status text depend only on the view model, so only bits 0x8 or 0x10
            // reread them; a flag change alone skips this block.
            if((dirtyFlags & 0x18L) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.detail
                        viewModelDetail = ViewModel.detail;
                        // read ViewModel.statusText
                        viewModelStatusText = ViewModel.getStatusText();
                    }


                    // With no detail, avatar and name stay null and hasComment stays false, which
                    // selects color_999999 for the status text.
                    if (viewModelDetail != null) {
                        // read ViewModel.detail.getBabyAvatar()
                        viewModelDetailBabyAvatar = viewModelDetail.getBabyAvatar();
                        // read ViewModel.detail.isHasComment()
                        viewModelDetailHasComment = viewModelDetail.isHasComment();
                        // read ViewModel.detail.getBabyName()
                        viewModelDetailBabyName = viewModelDetail.getBabyName();
                    }


                    if((dirtyFlags & 0x18L) != 0) {
                        if(viewModelDetailHasComment) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read ViewModel.detail.isHasComment() ? @color/color_ff9600 : @color/color_999999
                    viewModelDetailHasCommentColor = ((viewModelDetailHasComment) ? (getColorFromResource(tvTeacherComment, R.color.color_ff9600)) : (getColorFromResource(tvTeacherComment, R.color.color_999999)));
            }
            if((dirtyFlags & 0x1bL) != 0) {

                    // isCorner is registered at slot 1 even when null, so switching view models
                    // drops the old flag's listener before the new value is read.
                    if (ViewModel != null) {
                        // read ViewModel.isCorner
                        viewModelIsCorner = ViewModel.isCorner;
                    }
                    updateRegistration(1, viewModelIsCorner);


                    if (viewModelIsCorner != null) {
                        // read ViewModel.isCorner.get()
                        viewModelIsCornerGet = viewModelIsCorner.get();
                    }
                if((dirtyFlags & 0x1bL) != 0) {
                    // The branch taken is recorded as bit 0x40 or 0x20; bit 0x20 is what lets the
                    // next block read isBottom.
                    if(viewModelIsCornerGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // isBottom is only read when isCorner is false
        if((dirtyFlags & 0x20L) != 0) {

                // Only bit 0x20 leads here, so when isCorner is true, isBottom is neither read nor
                // re-registered and slot 0 keeps its previous registration.
                if (ViewModel != null) {
                    // read ViewModel.isBottom
                    viewModelIsBottom = ViewModel.isBottom;
                }
                updateRegistration(0, viewModelIsBottom);


                if (viewModelIsBottom != null) {
                    // read ViewModel.isBottom.get()
                    viewModelIsBottomGet = viewModelIsBottom.get();
                }
        }
        // Example: isCorner false and isBottom true sets 0x20, isBottomGet is true, result true;
        // isCorner true gives true without reading isBottom; both false gives false.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read ViewModel.isCorner.get() ? true : ViewModel.isBottom.get()
                viewModelIsCornerOrIsBottom = ((viewModelIsCornerGet) ? (true) : (viewModelIsBottomGet));
        }
        // Content updates run only on a view model change or full invalidation;
        // setCommentItemBackground gets the whole view model, so a flag change alone does not redo
        // the background.
        if ((dirtyFlags & 0x18L) != 0) {

            com.ixderia.growth_book.databinding.AvatarBindingAdapters.setAvatarUrl(this.ivAvatar, viewModelDetailBabyAvatar);
            com.ixderia.growth_book.databinding.ItemBindingAdapters.setCommentItemBackground(this.llItem, ViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelDetailBabyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherComment, viewModelStatusText);
            this.tvTeacherComment.setTextColor(viewModelDetailHasCommentColor);
        }
        // The listener is built once in the constructor, so it is attached only on full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llItem.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener0);
        }
        // The divider is refreshed when either flag changes, when the view model changes, or on
        // full invalidation.
        if ((dirtyFlags & 0x1bL) != 0) {

            com.ixderia.growth_book.databinding.ViewBindingAdapters.setGone(this.dividerView, viewModelIsCornerOrIsBottom);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 当前触发view
        android.view.View sourceView = callbackArg_0;
        // action delegate
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter clickPresenter = mOnClickPresenter;
        // No sourceId check here: the one listener built passes 1, and any id reaches the
        // presenter the same way; a null presenter drops the click.
        boolean hasClickPresenter = clickPresenter != null;

        // 视图模型
        com.ixderia.growth_book.vm.GBCommentItemViewModel sourceViewModelView = mViewModel;
        if (hasClickPresenter) {
            // action invoke
            clickPresenter.onClick(sourceView, sourceViewModelView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isBottom
        flag 1 (0x2L): viewModel.isCorner
        flag 2 (0x4L): onClickPresenter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isCorner.get() is false
        flag 6 (0x40L): viewModel.isCorner.get() is true
        flag 7 (0x80L): viewModel.detail.isHasComment() is false
        flag 8 (0x100L): viewModel.detail.isHasComment() is true
    flag mapping end*/
}
