/*
 * Gives typed access to the views of the rv_iv_feed_box_news layout, namely a horizontal scroll
 * view, its inner LinearLayout and a title, and holds the bindable click presenter and
 * FeedInfoViewModel. Instances come from the static inflate and bind methods, each of which calls
 * DataBindingUtil with the layout id and casts the result. The concrete subclass supplies the
 * setters and chooses when a changed variable is pushed into the views.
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

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.solnorio.android.views.HorizontalScrollListenerView;

public abstract class RvIvFeedBoxNewsBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollListenerView hsNews;

  @NonNull
  public final LinearLayout llNewsRoot;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Stores the views the subclass found. _localFieldCount is the count of observable fields the
   * subclass watches, handed directly to ViewDataBinding.
   */
  protected RvIvFeedBoxNewsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollListenerView hsNews, LinearLayout llNewsRoot, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsNews = hsNews;
    this.llNewsRoot = llNewsRoot;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the concrete binding decides whether setting the presenter schedules any
   * rebind.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * The concrete binding writes mViewModel, which the getter returns without change.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvFeedBoxNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component kept by DataBindingUtil when the caller gives none.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxNewsBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_box_news, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvFeedBoxNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the returned root stays detached and has no
    // parent layout params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxNewsBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_box_news, null, false, component);
  }

  public static RvIvFeedBoxNewsBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy for rv_iv_feed_box_news, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedBoxNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxNewsBinding)bind(component, view, R.layout.rv_iv_feed_box_news);
  }
}
