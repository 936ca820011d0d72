/*
 * Exposes the views and bindable variables of the rv_iv_photo_image layout. ivPicture, ivUpload,
 * llCheck and tvDuration are final fields, and an OnClickPresenter and a PhotoViewModel are held
 * in protected fields. The static inflate and bind overloads pass the layout id to DataBindingUtil
 * or ViewDataBinding's bind and cast the result to this type. They use the default
 * DataBindingComponent when none is given. The abstract setters are implemented by
 * RvIvPhotoImageBindingImpl, which also turns variable changes into view updates.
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
import com.lornelio.malt.ui.vm.PhotoViewModel;

public abstract class RvIvPhotoImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvDuration;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected PhotoViewModel mViewModel;

  /**
   * The views arrive in the order ivPicture, ivUpload, llCheck, tvDuration. Swapping the two
   * ImageView arguments would still compile but bind the wrong view, so callers must keep this
   * order.
   */
  protected RvIvPhotoImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPicture, ImageView ivUpload, LinearLayout llCheck, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    this.ivUpload = ivUpload;
    this.llCheck = llCheck;
    this.tvDuration = tvDuration;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * A subclass must store the view model and schedule a rebind; getViewModel only returns
   * mViewModel, which is null until then.
   */
  public abstract void setViewModel(@Nullable PhotoViewModel viewModel);

  @Nullable
  public PhotoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params, and the root view is not
   * added to it.
   */
  @NonNull
  public static RvIvPhotoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPhotoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvPhotoImageBinding)DataBindingUtil.<RvIvPhotoImageBinding>inflate(inflater, R.layout.rv_iv_photo_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static RvIvPhotoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPhotoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvPhotoImageBinding)DataBindingUtil.<RvIvPhotoImageBinding>inflate(inflater, R.layout.rv_iv_photo_image, null, false, component);
  }

  public static RvIvPhotoImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from rv_iv_photo_image; the three-argument bind
   * resolves the concrete binding for that layout id.
   */
  public static RvIvPhotoImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (RvIvPhotoImageBinding)bind(component, view, R.layout.rv_iv_photo_image);
  }
}
