/*
 * Declares the binding type for the media grid cell layout: it exposes the four views code needs,
 * keeps an album photo view model and a click presenter as bindable fields, and offers static
 * inflate and bind methods that pass the layout resource and a binding component to
 * DataBindingUtil. Subclasses implement both setters and decide how each value reaches the views,
 * so code should set values through the setters rather than the protected fields.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ms.photos.vm.AlbumPhotoViewModel;

public abstract class RvIvMediaGridItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView check;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvDuration;

  @Bindable
  protected AlbumPhotoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The views arrive already looked up by the subclass; _localFieldCount tells the base class how
   * many observables the subclass may register.
   */
  protected RvIvMediaGridItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView check, ImageView ivPicture, LinearLayout llCheck, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.ivPicture = ivPicture;
    this.llCheck = llCheck;
    this.tvDuration = tvDuration;
  }

  /**
   * Abstract so the implementation can mark its own dirty state and schedule a rebind when the
   * model changes.
   */
  public abstract void setViewModel(@Nullable AlbumPhotoViewModel viewModel);

  @Nullable
  public AlbumPhotoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Falls back to the default binding component; with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static RvIvMediaGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvMediaGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The layout resource fixes which implementation DataBindingUtil returns, so the generic type
    // must match it.
    return DataBindingUtil.<RvIvMediaGridItemBinding>inflate(inflater, R.layout.rv_iv_media_grid_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvMediaGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root has no parent layout parameters until the caller
   * adds it somewhere.
   */
  @NonNull
  public static RvIvMediaGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvMediaGridItemBinding>inflate(inflater, R.layout.rv_iv_media_grid_item, null, false, component);
  }

  public static RvIvMediaGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout for the lookup by layout id to yield this binding
   * type, which the cast relies on.
   */
  public static RvIvMediaGridItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvMediaGridItemBinding)bind(component, view, R.layout.rv_iv_media_grid_item);
  }
}
