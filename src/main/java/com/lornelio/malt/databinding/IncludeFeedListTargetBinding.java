/*
 * Declares typed handles for the three views of the include_feed_list_target layout: a constraint
 * layout container, a status image and a text view. It also holds two bindable values, a
 * FeedInfoViewModel and a click presenter. Unlike the detail binding, no FeedInfo is held
 * directly, so any feed data has to come through the view model. The getters only return the
 * stored fields. Subclasses supply the setters, and instances come from the inflate overloads for
 * a new tree or from bind for an existing one.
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
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class IncludeFeedListTargetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout feedTargetContainer;

  @NonNull
  public final ImageView ivFeedTargetStatus;

  @NonNull
  public final TextView tvFeedTarget;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The views are handed in already located and fixed for the binding's life; _localFieldCount is
   * the number of observable values tracked.
   */
  protected IncludeFeedListTargetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout feedTargetContainer, ImageView ivFeedTargetStatus,
      TextView tvFeedTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedTargetContainer = feedTargetContainer;
    this.ivFeedTargetStatus = ivFeedTargetStatus;
    this.tvFeedTarget = tvFeedTarget;
  }

  /**
   * Abstract so the implementation can store the value, mark it dirty and schedule a rebind
   * together.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static IncludeFeedListTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as default with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFeedListTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the tree is returned unattached, and root only supplies layout
    // parameters.
    return DataBindingUtil.<IncludeFeedListTargetBinding>inflate(inflater, R.layout.include_feed_list_target, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeFeedListTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFeedListTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching, so the root gets no parent layout parameters until it is added
    // to one.
    return DataBindingUtil.<IncludeFeedListTargetBinding>inflate(inflater, R.layout.include_feed_list_target, null, false, bindingComponent);
  }

  public static IncludeFeedListTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFeedListTargetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated include_feed_list_target view; the cast assumes that layout yields
    // this binding type.
    return (IncludeFeedListTargetBinding)bind(bindingComponent, view, R.layout.include_feed_list_target);
  }
}
