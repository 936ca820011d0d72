/*
 * Declares the typed handle for the rv_iv_feed_info_of_praises layout. It holds thirteen final,
 * non-null view references plus the presenter and view model variables, and provides static
 * inflate and bind entry points. The view references are set once by the constructor in a fixed
 * parameter order. Each entry point calls DataBindingUtil with the same layout id and uses
 * DataBindingUtil.getDefaultComponent() when no component is given. The setters are abstract, so a
 * concrete subclass decides which views react to each variable.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.GiftViewSwitcher;

public abstract class RvIvFeedInfoOfPraisesBinding extends ViewDataBinding {
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    @Bindable
    protected FeedInfoViewModel mViewModel;

    /**
     * Every view field is final and assigned once in the constructor, so a binding object keeps
     * the same views for its whole life.
     */
    @NonNull
    public final LinearLayout commentContainer;
    @NonNull
    public final View commentSplit;
    @NonNull
    public final LinearLayout llCommentBottom;
    @NonNull
    public final LinearLayout praiseAndCommentContainer;
    @NonNull
    public final LinearLayout praiseContainer;
    @NonNull
    public final RecyclerView rvCommentList;
    @NonNull
    public final GiftViewSwitcher switcherGift;
    @NonNull
    public final TextView tvEmoji1;
    @NonNull
    public final TextView tvEmoji2;
    @NonNull
    public final TextView tvEmoji3;
    @NonNull
    public final TextView tvEmoji4;
    @NonNull
    public final TextView tvPraiseList;
    @NonNull
    public final View viewCommentAnimTips;

    /**
     * Arguments are matched by position. Four LinearLayouts and five TextViews share types, so
     * passing two in swapped order still compiles but binds the wrong views.
     */
    protected RvIvFeedInfoOfPraisesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout commentContainer, View commentSplit, LinearLayout llCommentBottom, LinearLayout praiseAndCommentContainer, LinearLayout praiseContainer, RecyclerView rvCommentList, GiftViewSwitcher switcherGift, TextView tvEmoji1, TextView tvEmoji2, TextView tvEmoji3, TextView tvEmoji4, TextView tvPraiseList, View viewCommentAnimTips){
        super(bindingComponent, root, localFieldCount);
        this.commentContainer = commentContainer;
        this.commentSplit = commentSplit;
        this.llCommentBottom = llCommentBottom;
        this.praiseAndCommentContainer = praiseAndCommentContainer;
        this.praiseContainer = praiseContainer;
        this.rvCommentList = rvCommentList;
        this.switcherGift = switcherGift;
        this.tvEmoji1 = tvEmoji1;
        this.tvEmoji2 = tvEmoji2;
        this.tvEmoji3 = tvEmoji3;
        this.tvEmoji4 = tvEmoji4;
        this.tvPraiseList = tvPraiseList;
        this.viewCommentAnimTips = viewCommentAnimTips;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);
    @Nullable
    public FeedInfoViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RvIvFeedInfoOfPraisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfPraisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast depends on DataBindingUtil mapping this layout id to a subclass of this type.
        return (RvIvFeedInfoOfPraisesBinding)DataBindingUtil.<RvIvFeedInfoOfPraisesBinding>inflate(inflater, R.layout.rv_iv_feed_info_of_praises, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedInfoOfPraisesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfPraisesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the root unattached and without parent
        // layout params.
        return (RvIvFeedInfoOfPraisesBinding)DataBindingUtil.<RvIvFeedInfoOfPraisesBinding>inflate(inflater, R.layout.rv_iv_feed_info_of_praises, null, false, bindingComponent);
    }
    public static RvIvFeedInfoOfPraisesBinding bind(@NonNull View view) {
        // Uses the default component when wrapping an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedInfoOfPraisesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of this layout, or the binding found will not cast to this
        // type.
        return (RvIvFeedInfoOfPraisesBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_info_of_praises);
    }
}
