/*
 * Abstract binding for the item_publish_growth_baby layout. It holds the avatar view and two
 * bindable variables, a PublishGrowBabyViewModel and an OnClickPresenter. Its static inflate and
 * bind methods go through DataBindingUtil with this layout id and cast the result to this type.
 * The setters are abstract, so the subclass decides how a change is flagged and rebound.
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.vm.PublishGrowBabyViewModel;

public abstract class ItemPublishGrowthBabyBinding extends ViewDataBinding {
  /**
   * The only view exposed publicly; the layout's other views are held by the subclass.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @Bindable
  protected PublishGrowBabyViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected ItemPublishGrowthBabyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  public abstract void setViewModel(@Nullable PublishGrowBabyViewModel viewModel);

  @Nullable
  public PublishGrowBabyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true, the inflated view is added to
   * root.
   */
  @NonNull
  public static ItemPublishGrowthBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPublishGrowthBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemPublishGrowthBabyBinding) DataBindingUtil.inflate(inflater, R.layout.item_publish_growth_baby, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so no parent layout params are applied.
   */
  @NonNull
  public static ItemPublishGrowthBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPublishGrowthBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemPublishGrowthBabyBinding) DataBindingUtil.inflate(inflater, R.layout.item_publish_growth_baby, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_publish_growth_baby and casts the result to this type.
   */
  public static ItemPublishGrowthBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPublishGrowthBabyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemPublishGrowthBabyBinding)bind(component, view, R.layout.item_publish_growth_baby);
  }
}
