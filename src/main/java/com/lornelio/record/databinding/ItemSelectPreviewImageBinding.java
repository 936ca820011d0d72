/*
 * Abstract binding for the item_select_preview_image layout, which carries two bindable variables:
 * a click presenter and an ImageSelectPreViewModel. Getters read the protected fields directly.
 * Setters are abstract so the concrete class can mark its dirty flags and schedule a rebind when a
 * value changes. The static inflate and bind factories work the same way as in the other binding
 * classes, falling back to the default component when none is given.
 */
package com.lornelio.record.databinding;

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
import com.lornelio.record.R;
import com.lornelio.record.view.ImageSelectPreViewModel;

public abstract class ItemSelectPreviewImageBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setOnClickPresenter; assigning it directly skips the dirty flag and
   * rebind, so the views would not update.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected ImageSelectPreViewModel mViewModel;

  protected ItemSelectPreviewImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Implementations must store the value and request a rebind so the views pick it up.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public ImageSelectPreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setOnClickPresenter, for the view model that the item's views are drawn from.
   */
  public abstract void setViewModel(@Nullable ImageSelectPreViewModel viewModel);

  /**
   * With attachToRoot false, as a list adapter would use, root only supplies layout params.
   */
  @NonNull
  public static ItemSelectPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemSelectPreviewImageBinding)DataBindingUtil.<ItemSelectPreviewImageBinding>inflate(inflater, R.layout.item_select_preview_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemSelectPreviewImageBinding)DataBindingUtil.<ItemSelectPreviewImageBinding>inflate(inflater, R.layout.item_select_preview_image, null, false, component);
  }

  /**
   * Wraps an already inflated item view; the view must come from item_select_preview_image.
   */
  public static ItemSelectPreviewImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectPreviewImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemSelectPreviewImageBinding)bind(component, view, R.layout.item_select_preview_image);
  }
}
