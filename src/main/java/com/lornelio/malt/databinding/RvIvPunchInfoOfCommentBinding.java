/*
 * Declares the view fields and the two bindable variables of the rv_iv_punch_info_of_comment
 * layout and leaves their setters to a concrete subclass. Static factories either inflate that
 * layout or bind an existing view, falling back to the default binding component when none is
 * given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvPunchInfoOfCommentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Subclasses pass in the views they found in the inflated layout, and these are stored as
     * final public fields so callers can reach them without lookups.
     */
    protected RvIvPunchInfoOfCommentBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView ivPunchEdit
        , android.widget.LinearLayout punchReviewContainer
        , android.widget.LinearLayout punchedReviewContainer
        , com.lornelio.malt.ui.homework.view.StarBar starBarPunch
        , android.widget.TextView tvPunchComment
        , android.widget.TextView tvReviewer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPunchEdit = ivPunchEdit;
        this.punchReviewContainer = punchReviewContainer;
        this.punchedReviewContainer = punchedReviewContainer;
        this.starBarPunch = starBarPunch;
        this.tvPunchComment = tvPunchComment;
        this.tvReviewer = tvReviewer;
    }

    /**
     * The setters are abstract because the subclass must also mark its dirty bits and request a
     * rebind. The getters only read the protected fields.
     */
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel);

    @Nullable
    public FeedInfoViewModel getViewModel() { return mViewModel; }

    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() { return mOnClickPresenter; }

    @NonNull
    public final android.widget.ImageView ivPunchEdit;
    @NonNull
    public final android.widget.LinearLayout punchReviewContainer;
    @NonNull
    public final android.widget.LinearLayout punchedReviewContainer;
    @NonNull
    public final com.lornelio.malt.ui.homework.view.StarBar starBarPunch;
    @NonNull
    public final android.widget.TextView tvPunchComment;
    @NonNull
    public final android.widget.TextView tvReviewer;
    @Bindable
    protected com.lornelio.malt.ui.vm.FeedInfoViewModel mViewModel;
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

    @NonNull
    public static com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, the returned root is not added to root, which then only supplies
     * layout parameters.
     */
    @NonNull
    public static com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_punch_info_of_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the view is created without layout parameters from any
     * container.
     */
    @NonNull
    public static com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_punch_info_of_comment, null, false, bindingComponent);
    }
    public static com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from rv_iv_punch_info_of_comment. The layout id is
     * passed so the base class can pick the binding class that matches it.
     */
    public static com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_punch_info_of_comment);
    }
}
