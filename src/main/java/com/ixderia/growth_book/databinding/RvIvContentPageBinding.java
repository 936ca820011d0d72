/*
 * Declares the abstract binding for the rv_iv_content_page layout. The layout's bound views are
 * exposed as final fields, and the view model and click presenter are held here for a subclass to
 * bind. Static inflate and bind methods go through DataBindingUtil with that layout id, use the
 * default binding component when none is given, and cast the result to this type.
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.vm.PageInfoViewModel;

/**
 * Only the views named here are reachable by callers; the other bound views stay private to the
 * subclass.
 */
public abstract class RvIvContentPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * Unlike the other fields, this view is located by id rather than by a binding tag.
   */
  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llRevoke;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final LinearLayout llRootWindow;

  @NonNull
  public final TextView tvEdit;

  @Bindable
  protected PageInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * _localFieldCount tells the base how many observable slots this binding may watch.
   */
  protected RvIvContentPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, LinearLayout llDelete, LinearLayout llImages,
      LinearLayout llRevoke, FrameLayout llRoot, LinearLayout llRootWindow, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llDelete = llDelete;
    this.llImages = llImages;
    this.llRevoke = llRevoke;
    this.llRoot = llRoot;
    this.llRootWindow = llRootWindow;
    this.tvEdit = tvEdit;
  }

  /**
   * Left to the subclass so it can mark which views need refreshing before it requests a rebind.
   */
  public abstract void setViewModel(@Nullable PageInfoViewModel viewModel);

  @Nullable
  public PageInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * As with LayoutInflater, the inflated view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static RvIvContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvContentPageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_content_page, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so layout params on the layout's root are not resolved against a
   * container.
   */
  @NonNull
  public static RvIvContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvContentPageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_content_page, null, false, bindingComponent);
  }

  /**
   * view must be the root of an inflated rv_iv_content_page layout for the cast to hold.
   */
  public static RvIvContentPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvContentPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvContentPageBinding)bind(bindingComponent, view, R.layout.rv_iv_content_page);
  }
}
