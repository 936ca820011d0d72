/*
 * Declares the typed handle for the rv_iv_feed_recipes_of_content layout: three public views, plus
 * a click presenter and a FeedInfoViewModel that a concrete subclass renders. Callers get an
 * instance from one of the static inflate or bind methods, which all resolve through
 * DataBindingUtil or ViewDataBinding.bind with that layout id. They then supply the two variables
 * through the abstract setters. The getters only return the stored fields, so they give null until
 * a setter has run.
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

public abstract class RvIvFeedRecipesOfContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFeedRecipes;

  @NonNull
  public final LinearLayout llRecipesContent;

  @NonNull
  public final TextView tvRecipesFlag;

  /**
   * The subclass reads this when a click arrives, not during binding, and it stays null until
   * setOnClickPresenter runs.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * The subclass passes in views it has already located, and _localFieldCount goes to
   * ViewDataBinding unchanged; the subclass shown here passes 0.
   */
  protected RvIvFeedRecipesOfContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFeedRecipes, LinearLayout llRecipesContent,
      TextView tvRecipesFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFeedRecipes = llFeedRecipes;
    this.llRecipesContent = llRecipesContent;
    this.tvRecipesFlag = tvRecipesFlag;
  }

  /**
   * Implementations store the value, mark it as changed and schedule a rebind rather than updating
   * the views at once.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned view is not
   * added to it.
   */
  @NonNull
  public static RvIvFeedRecipesOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedRecipesOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedRecipesOfContentBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_recipes_of_content, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters for the root view.
   */
  @NonNull
  public static RvIvFeedRecipesOfContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedRecipesOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedRecipesOfContentBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_recipes_of_content, null, false, bindingComponent);
  }

  public static RvIvFeedRecipesOfContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from this layout instead of inflating a new one.
   */
  public static RvIvFeedRecipesOfContentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedRecipesOfContentBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_recipes_of_content);
  }
}
