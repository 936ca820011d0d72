/*
 * Concrete binding for one draft card: the constructor maps three views, clears their tags and
 * requests a full bind. Setting the view model or presenter raises a dirty bit and schedules
 * executeBindings, which rewrites the title when the model changed and, on a full bind, attaches
 * one shared click listener to both the card and the delete view. That listener reads the
 * presenter and model at click time, so later setter calls need no re-attachment.
 */
package com.ixderia.article.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.article.draft.ArticleDraftItemViewModel;

/**
 * Binds article_draft_item: the draft's title (binding_1); the card (root) and the delete button (binding_2)
 * hand their clicks to onClickPresenter with viewModel.
 */
public class ArticleDraftItemBindingImpl extends ArticleDraftItemBinding {

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnClickPresenter presenter = mOnClickPresenter;
            if (presenter != null) {
                presenter.onClick(v, mViewModel);
            }
        }
    };

    public ArticleDraftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 the root, 1 the title, 2 the delete view; with no id map, views are found by
        // their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ArticleDraftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.ivDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it makes the next pass set the title and attach
                // the listeners.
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
        // A value of the wrong type makes the cast below throw ClassCastException; an unknown id
        // only returns false.
        if (com.lornelio.malt.BR.viewModel == variableId) {
            setViewModel((ArticleDraftItemViewModel) variable);
        }
        else if (com.lornelio.malt.BR.onClickPresenter == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArticleDraftItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the title as stale.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter) {
        this.mOnClickPresenter = onClickPresenter;
        synchronized(this) {
            // Bit 0x2 matches no branch in executeBindings, so this rebind changes no view.
            mDirtyFlags |= 0x2L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleDraftItemViewModel viewModel = mViewModel;
        String title = null;
        // 0x5 covers a new view model or invalidate-all. Example: after setViewModel only, dirty
        // is 0x1, so the title is reset while the listeners are not touched.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null && viewModel.draftModel != null) {
                // title stays null when the model or its draftModel is missing, which leaves the
                // text empty.
                title = viewModel.draftModel.title;
            }
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        // Listeners are set only on a full bind, normally the first pass after the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
            this.ivDelete.setOnClickListener(mCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
