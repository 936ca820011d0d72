/*
 * Declares the abstract binding for the rv_iv_normal_page layout, with the same views as the
 * content-page binding except the image container. The bound views are public final fields set
 * once in the constructor, and the view model and click presenter are held here for a subclass to
 * bind. Static inflate and bind methods go through DataBindingUtil with the layout id, fall back
 * to the default binding component, and cast the result.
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

public abstract class RvIvNormalPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRevoke;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final LinearLayout llRootWindow;

  @NonNull
  public final TextView tvEdit;

  /**
   * Read back through getViewModel; only the subclass setter writes it.
   */
  @Bindable
  protected PageInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The subclass passes its views in this order; several parameters are LinearLayout, so swapping
   * two would bind the wrong view without a compile error.
   */
  protected RvIvNormalPageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, LinearLayout llDelete, LinearLayout llRevoke,
      FrameLayout llRoot, LinearLayout llRootWindow, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llDelete = llDelete;
    this.llRevoke = llRevoke;
    this.llRoot = llRoot;
    this.llRootWindow = llRootWindow;
    this.tvEdit = tvEdit;
  }

  /**
   * Abstract so the subclass can mark its dirty bits before requesting a rebind.
   */
  public abstract void setViewModel(@Nullable PageInfoViewModel viewModel);

  @Nullable
  public PageInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The same applies here: the subclass stores the presenter, marks its bit and notifies.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * The inflated view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static RvIvNormalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvNormalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvNormalPageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_normal_page, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent: layout params on the layout's root are not resolved against a container.
   */
  @NonNull
  public static RvIvNormalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvNormalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvNormalPageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_normal_page, null, false, bindingComponent);
  }

  /**
   * view must be the root of an rv_iv_normal_page layout for the cast to hold.
   */
  public static RvIvNormalPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvNormalPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvNormalPageBinding)bind(bindingComponent, view, R.layout.rv_iv_normal_page);
  }
}
