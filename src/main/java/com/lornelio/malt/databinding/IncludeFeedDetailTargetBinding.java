/*
 * Declares typed handles for the three views of the include_feed_detail_target layout: a status
 * image, a constraint layout and a text view. It also holds three bindable values: a click
 * presenter, a FeedInfo and a FeedInfoViewModel. Subclasses supply the three setters. The getters
 * only return the stored fields, so a getter reflects a value as soon as a setter stores it, even
 * before the views are rebound. Callers get an instance from an inflate overload for a new view
 * tree, or from bind for a tree already inflated, and then push values in through the setters.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class IncludeFeedDetailTargetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFeedTargetStatus;

  @NonNull
  public final ConstraintLayout llSmallTarget;

  @NonNull
  public final TextView tvSmallTarget;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfo mFeedInfo;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * The views arrive already located, so each public field points at the same view for the whole
   * life of the binding; _localFieldCount is the number of observable values the subclass tracks.
   */
  protected IncludeFeedDetailTargetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFeedTargetStatus, ConstraintLayout llSmallTarget,
      TextView tvSmallTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFeedTargetStatus = ivFeedTargetStatus;
    this.llSmallTarget = llSmallTarget;
    this.tvSmallTarget = tvSmallTarget;
  }

  /**
   * Abstract so the concrete binding can store the value, mark its own dirty bit and schedule a
   * rebind in one call.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setFeedInfo(@Nullable FeedInfo feedInfo);

  @Nullable
  public FeedInfo getFeedInfo() {
    return mFeedInfo;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeFeedDetailTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as default with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFeedDetailTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the new tree is returned unattached, and root only supplies layout
    // parameters.
    return DataBindingUtil.<IncludeFeedDetailTargetBinding>inflate(inflater, R.layout.include_feed_detail_target, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeFeedDetailTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFeedDetailTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters until it is added somewhere.
    return DataBindingUtil.<IncludeFeedDetailTargetBinding>inflate(inflater, R.layout.include_feed_detail_target, null, false, bindingComponent);
  }

  public static IncludeFeedDetailTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFeedDetailTargetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from include_feed_detail_target; the cast assumes the binding
    // returned for that layout is of this type.
    return (IncludeFeedDetailTargetBinding)bind(bindingComponent, view, R.layout.include_feed_detail_target);
  }
}
