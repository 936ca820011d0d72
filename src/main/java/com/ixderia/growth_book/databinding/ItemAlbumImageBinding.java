/*
 * Holds typed references to the check frame, check image and tips image of item_album_image, plus
 * two layout variables: an AlbumImageViewModel and an OnClickPresenter. Both variables live in
 * protected @Bindable fields that a subclass writes in its implementations of the abstract
 * setters. Each getter returns whatever was last stored, which is null before any set. The inflate
 * and bind overloads create or wrap a binding for this layout id, and the shorter forms fill in
 * the default component or a detached parent.
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.vm.AlbumImageViewModel;

public abstract class ItemAlbumImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivTips;

  /**
   * Null until setViewModel is called. Protected so the subclass setter can assign it.
   */
  @Bindable
  protected AlbumImageViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  protected ItemAlbumImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCheck, ImageView ivCheck, ImageView ivTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCheck = flCheck;
    this.ivCheck = ivCheck;
    this.ivTips = ivTips;
  }

  /**
   * Abstract: the concrete binding decides how storing the view model schedules the views to
   * refresh.
   */
  public abstract void setViewModel(@Nullable AlbumImageViewModel viewModel);

  @Nullable
  public AlbumImageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.item_album_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached: a null parent and attachToRoot false mean the caller attaches the root.
    return DataBindingUtil.inflate(inflater, R.layout.item_album_image, null, false, component);
  }

  public static ItemAlbumImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAlbumImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast narrows the generic result of the base bind to this layout's type.
    return (ItemAlbumImageBinding)bind(component, view, R.layout.item_album_image);
  }
}
