/*
 * Abstract binding for the item_publish_growth_baby_v layout, the PublishGrowBabyVerticalViewModel
 * variant of the same pattern. It exposes the avatar view, keeps the ViewModel and
 * OnClickPresenter variables, and supplies static inflate and bind methods that go through
 * DataBindingUtil with this layout id. The abstract setters leave change tracking and rebinding to
 * the subclass.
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
import com.ixderia.growth_book.vm.PublishGrowBabyVerticalViewModel;

public abstract class ItemPublishGrowthBabyVBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  @Bindable
  protected PublishGrowBabyVerticalViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass registers with the base
   * class.
   */
  protected ItemPublishGrowthBabyVBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  public abstract void setViewModel(@Nullable PublishGrowBabyVerticalViewModel viewModel);

  @Nullable
  public PublishGrowBabyVerticalViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Passes the default DataBindingComponent; root supplies layout params and, when attachToRoot is
   * true, becomes the parent.
   */
  @NonNull
  public static ItemPublishGrowthBabyVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPublishGrowthBabyVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemPublishGrowthBabyVBinding) DataBindingUtil.inflate(inflater, R.layout.item_publish_growth_baby_v, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static ItemPublishGrowthBabyVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPublishGrowthBabyVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemPublishGrowthBabyVBinding) DataBindingUtil.inflate(inflater, R.layout.item_publish_growth_baby_v, null, false, component);
  }

  /**
   * Binds an existing view inflated from item_publish_growth_baby_v, casting the result to this
   * type.
   */
  public static ItemPublishGrowthBabyVBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPublishGrowthBabyVBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemPublishGrowthBabyVBinding)bind(component, view, R.layout.item_publish_growth_baby_v);
  }
}
