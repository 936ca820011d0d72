/*
 * Abstract binding for the rv_iv_malt_image layout: it exposes one image view and holds a
 * MaltMediaViewModel and an OnClickPresenter as bindable variables. Values enter only through the
 * abstract setters, which a concrete subclass implements to flag the change and schedule a rebind.
 * The getters return whatever was last stored. The static inflate and bind overloads all go
 * through DataBindingUtil with this layout id.
 */
package com.lornelio.malt.databinding;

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
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.MaltMediaViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RvIvMaltImageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view mapped for the layout and never reassigned.
   */
  @NonNull
  public final SimpleDraweeView ivPicture;

  @Bindable
  protected MaltMediaViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The subclass supplies the picture view already located in the inflated tree.
   */
  protected RvIvMaltImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
  }

  public abstract void setViewModel(@Nullable MaltMediaViewModel viewModel);

  @Nullable
  public MaltMediaViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvMaltImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument the default DataBindingComponent is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvMaltImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_malt_image, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvMaltImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvMaltImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach: the returned root has no parent layout params until the caller adds
    // it to a container.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_malt_image, null, false, component);
  }

  public static RvIvMaltImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvMaltImageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Maps an already inflated view for this layout id and narrows the result to this type.
    return (RvIvMaltImageBinding)bind(component, view, R.layout.rv_iv_malt_image);
  }
}
