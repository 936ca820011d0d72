/*
 * Declares the binding for the rv_iv_feed_box_attention layout. It keeps a horizontal scroll view,
 * a linear layout and a title text view handed in by the subclass constructor, plus bindable
 * FeedInfoViewModel and OnClickPresenter variables whose setters the subclass implements. The
 * static inflate and bind helpers route through DataBindingUtil with the layout id and cast to
 * this type, using the default component when none is given.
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

public abstract class RvIvFeedBoxAttentionBinding extends ViewDataBinding {
  /**
   * The views arrive already cast, in the order the subclass picks from its binding slots;
   * _localFieldCount is the count of observable fields to watch.
   */
  protected RvIvFeedBoxAttentionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollListenerView hsAttention,
      LinearLayout llAttentionRoot, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsAttention = hsAttention;
    this.llAttentionRoot = llAttentionRoot;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RvIvFeedBoxAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates detached, with a null parent and attachToParent false.
    return ((RvIvFeedBoxAttentionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_feed_box_attention, null, false, component));
  }

  @NonNull
  public static RvIvFeedBoxAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable DataBindingComponent component) {
    return ((RvIvFeedBoxAttentionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_feed_box_attention, parent, attachToParent, component));
  }

  public static RvIvFeedBoxAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedBoxAttentionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view tree inflated from this layout, whose id selects the binding.
    return (RvIvFeedBoxAttentionBinding)bind(component, view, R.layout.rv_iv_feed_box_attention);
  }

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Of the two setters, the subclass schedules a rebind only for the view model; the presenter is
   * just stored.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel ViewModel);

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * hsAttention and llAttentionRoot are exposed to callers but receive no bound values; only
   * tvTitle is updated, with the feed box name.
   */
  @NonNull
  public final HorizontalScrollListenerView hsAttention;

  @NonNull
  public final LinearLayout llAttentionRoot;

  @NonNull
  public final TextView tvTitle;
}
