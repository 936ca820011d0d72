/*
 * Declares the typed binding for the item_comment_expand layout. It holds the rlExpand
 * ConstraintLayout as a field and two bindable variables, a CommentExpandViewModel and an
 * OnClickPresenter. Their setters are left to a subclass, which stores the value and schedules a
 * rebind. Every static inflate and bind overload goes through DataBindingUtil with the
 * item_comment_expand layout id and casts the result to this type; overloads without a component
 * pass DataBindingUtil's default component.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.tabs.vm.CommentExpandViewModel;

public abstract class ItemCommentExpandBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rlExpand;

  /**
   * Only the subclass setter writes this field, so it stays null until setViewModel is called;
   * getViewModel returns it as is.
   */
  @Bindable
  protected CommentExpandViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The local field count goes straight to ViewDataBinding, which sizes its table of observed
   * fields from it; the subclass passes 2.
   */
  protected ItemCommentExpandBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rlExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlExpand = rlExpand;
  }

  public abstract void setViewModel(@Nullable CommentExpandViewModel viewModel);

  @Nullable
  public CommentExpandViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static ItemCommentExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommentExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemCommentExpandBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_expand, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ItemCommentExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemCommentExpandBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment_expand, null, false, component);
  }

  public static ItemCommentExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCommentExpandBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemCommentExpandBinding)bind(component, view, R.layout.item_comment_expand);
  }
}
