/*
 * Declares the binding for the rv_iv_feed_article_of_content layout. It holds five views handed in
 * by the subclass constructor and two bindable variables, a FeedInfoViewModel and an
 * OnClickPresenter, whose setters the subclass implements. The static inflate and bind helpers all
 * pass through DataBindingUtil with the layout id and cast the result to this type. The overloads
 * without a component use DataBindingUtil's default component.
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
import com.misatix.expandlayout.ExpandLayout;

public abstract class RvIvFeedArticleOfContentBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the binding watches; the views arrive
   * already cast and are kept in final fields.
   */
  protected RvIvFeedArticleOfContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout feedLocationContainer, LinearLayout llArticleContent,
      ExpandLayout tvArticleDesc, TextView tvArticleTitle, TextView tvFeedLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedLocationContainer = feedLocationContainer;
    this.llArticleContent = llArticleContent;
    this.tvArticleDesc = tvArticleDesc;
    this.tvArticleTitle = tvArticleTitle;
    this.tvFeedLocation = tvFeedLocation;
  }

  @NonNull
  public static RvIvFeedArticleOfContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedArticleOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToParent false, the inflated root is not attached and gets no
    // layout params from a parent.
    return ((RvIvFeedArticleOfContentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_feed_article_of_content, null, false, component));
  }

  @NonNull
  public static RvIvFeedArticleOfContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedArticleOfContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable DataBindingComponent component) {
    return ((RvIvFeedArticleOfContentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_feed_article_of_content, parent, attachToParent, component));
  }

  public static RvIvFeedArticleOfContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedArticleOfContentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an existing view tree that was inflated from this layout, using the layout id to pick
    // the binding class.
    return (RvIvFeedArticleOfContentBinding)bind(component, view, R.layout.rv_iv_feed_article_of_content);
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
   * In the subclass, this setter stores the value, sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel ViewModel);

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * feedLocationContainer, llArticleContent, tvArticleDesc and tvArticleTitle each also get a
   * click listener in the subclass.
   */
  @NonNull
  public final LinearLayout feedLocationContainer;

  @NonNull
  public final LinearLayout llArticleContent;

  @NonNull
  public final ExpandLayout tvArticleDesc;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvFeedLocation;
}
