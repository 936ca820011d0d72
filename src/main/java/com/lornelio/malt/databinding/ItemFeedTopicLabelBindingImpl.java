/*
 * Concrete binding for the topic label item. It maps the root RelativeLayout and the title
 * TextView, copies the view model's subject title into the TextView, passes the subject's
 * mIsSelected flag to VisibilityBindingAdapter.setSelected, and routes root clicks to the click
 * presenter. Setters record changes as bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and updates only the views whose inputs changed. The
 * root listener is a PositionClickListener built once in the constructor with source id 1, and it
 * calls back into _internalCallbackOnClick.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFeedTopicLabelBindingImpl extends ItemFeedTopicLabelBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback153;

    public ItemFeedTopicLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: slot 0 is the root RelativeLayout and slot 1 is the
        // title TextView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemFeedTopicLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because this layout watches no observable, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which does not read it.
        mCallback153 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Sets the full refresh bit, so the first executeBindings writes the title and installs
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit for bindings that depend on no variable, here the click listener. It
            // also lies inside the 0x6 mask that executeBindings tests, so a full refresh rewrites
            // the title too.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 are the numeric ids of onClickPresenter and viewModel. Any other id returns
        // false, which tells the caller this layout has no such variable.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        } else if (2 == variableId) {
            setViewModel((com.lornelio.malt.publish.topic.TopicLabelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 is outside the 0x6 mask, so changing only the presenter redraws no view; the
            // click handler reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.publish.topic.TopicLabelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in the 0x6 mask, so the next pass rereads the subject's title and
            // mIsSelected.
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
            // Copying and zeroing the flags under the lock means a setter called during this pass
            // sets fresh bits for a later pass rather than having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubjectTitle = null;
        com.lornelio.malt.api.model.SubjectMo viewModelSubject = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        com.lornelio.malt.publish.topic.TopicLabelViewModel viewModel = mViewModel;
        boolean viewModelSubjectNotNull = false;
        boolean viewModelSubjectIsSelected = false;
        boolean tvTitleSelected = false;

        // Mask 0x6 covers a new view model (0x2) and a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.subject
                viewModelSubject = viewModel.subject;
            }
            viewModelSubjectNotNull = viewModelSubject != null;

            // Records which side of the subject null check held: 0x10 for a present subject, 0x8
            // otherwise. These bits exist only in the local copy.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelSubjectNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            if (viewModelSubject != null) {
                // read viewModel.subject.title
                viewModelSubjectTitle = viewModelSubject.getTitle();
            }
        }
        // mIsSelected is read only for a non-null subject; otherwise tvTitleSelected stays false.
        if ((dirtyFlags & 0x10L) != 0 && viewModelSubject != null) {
            // read viewModel.subject.isSelected
            viewModelSubjectIsSelected = viewModelSubject.mIsSelected;
        }
        if ((dirtyFlags & 0x6L) != 0 && viewModelSubjectNotNull) {
            tvTitleSelected = viewModelSubjectIsSelected;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model or null subject, the title is set to null and false goes to
            // setSelected, so a rebound item does not keep the previous item's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSubjectTitle);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.tvTitle, tvTitleSelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full refresh because mCallback153 never changes after
            // construction.
            this.mboundView0.setOnClickListener(mCallback153);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read when the click happens, so the presenter receives whichever view
        // model is bound at that moment. If no presenter is set, the click does nothing.
        final com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        final com.lornelio.malt.publish.topic.TopicLabelViewModel viewModel = mViewModel;

        boolean OnClickPresenterJavaLangObjectNull = false;

        OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
        if (OnClickPresenterJavaLangObjectNull) {
            OnClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x4. Each
     * executeBindings resets it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.subject is null
        flag 4 (0x10L): viewModel.subject is not null
    flag mapping end*/
}
