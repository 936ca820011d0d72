/*
 * Data Binding base type for the act_base_fragment_container layout, exposing its container, back
 * button, save text and centre title as view fields. The inflate overloads create the views and
 * the bind overloads attach to views already inflated. All of them delegate to DataBindingUtil or
 * ViewDataBinding, which supply the concrete binding for the layout id. The overloads without a
 * component pass the default component.
 */
package com.solnorio.android.user.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solnorio.android.user.library.R;

public abstract class ActBaseFragmentContainerBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so they stay tied to the one
   * inflated view tree for the binding's life.
   */
  @NonNull
  public final android.widget.FrameLayout flContainer;

  @NonNull
  public final android.widget.ImageView ivNavBack;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvToolbarCenterTitle;

  /**
   * _localFieldCount is how many observable fields the binding watches; the implementation passes
   * 0.
   */
  protected ActBaseFragmentContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContainer, android.widget.ImageView ivNavBack, android.widget.TextView tvSave, android.widget.TextView tvToolbarCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivNavBack = ivNavBack;
    this.tvSave = tvSave;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
  }

  @NonNull
  public static ActBaseFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was registered with DataBindingUtil, which may be none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBaseFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the views are added to root; otherwise root only supplies layout
    // parameters.
    return DataBindingUtil.<ActBaseFragmentContainerBinding>inflate(inflater, R.layout.act_base_fragment_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActBaseFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBaseFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflating with no parent means the layout root's own layout_ attributes have no parent to
    // resolve against.
    return DataBindingUtil.<ActBaseFragmentContainerBinding>inflate(inflater, R.layout.act_base_fragment_container, null, false, component);
  }

  public static ActBaseFragmentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActBaseFragmentContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up or creates the binding for a view already inflated from this layout, found through
    // the layout id.
    return (ActBaseFragmentContainerBinding)bind(component, view, R.layout.act_base_fragment_container);
  }
}
