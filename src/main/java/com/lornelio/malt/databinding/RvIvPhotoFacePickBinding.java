/*
 * Exposes the views and bindable variables of the rv_iv_photo_face_pick layout. The round
 * ivPicture and the llCheck container are final fields, and an OnClickPresenter and a
 * FacePickViewModel are held in protected fields. The static inflate and bind overloads pass the
 * layout id to DataBindingUtil or ViewDataBinding's bind and cast the result to this type. They
 * use the default DataBindingComponent when none is given. The setters are abstract;
 * RvIvPhotoFacePickBindingImpl fills them in and turns variable changes into view updates.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FacePickViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvPhotoFacePickBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivPicture;

  @NonNull
  public final LinearLayout llCheck;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FacePickViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes the observable listener slots a
   * subclass may register; the two views must already be found in the inflated hierarchy.
   */
  protected RvIvPhotoFacePickBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivPicture, LinearLayout llCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    this.llCheck = llCheck;
  }

  /**
   * A subclass must store the presenter and schedule a rebind; getOnClickPresenter only reads the
   * field back, so it is null until this is called.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable FacePickViewModel viewModel);

  @Nullable
  public FacePickViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params, and the returned binding's
   * root is not added to it.
   */
  @NonNull
  public static RvIvPhotoFacePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPhotoFacePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvPhotoFacePickBinding)DataBindingUtil.<RvIvPhotoFacePickBinding>inflate(inflater, R.layout.rv_iv_photo_face_pick, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view somewhere
   * itself.
   */
  @NonNull
  public static RvIvPhotoFacePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPhotoFacePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvPhotoFacePickBinding)DataBindingUtil.<RvIvPhotoFacePickBinding>inflate(inflater, R.layout.rv_iv_photo_face_pick, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the cast assumes the view came from
   * rv_iv_photo_face_pick.
   */
  public static RvIvPhotoFacePickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvPhotoFacePickBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (RvIvPhotoFacePickBinding)bind(component, view, R.layout.rv_iv_photo_face_pick);
  }
}
