/*
 * Holds the views of the enclosure link layout as typed final fields, together with the
 * EnclosureLinkModel bound to them. Each static inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind for R.layout.layout_enclosure_link. Overloads
 * that take no DataBindingComponent use the default component. A model is written only through the
 * abstract setModel, so the subclass can flag a rebind, while getModel returns the stored field
 * directly.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.R;
import com.ixderia.publish_api.model.EnclosureLinkModel;

public abstract class LayoutEnclosureLinkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLinkName;

  @NonNull
  public final TextView tvLinkUrl;

  @Bindable
  protected EnclosureLinkModel mModel;

  /**
   * The view arguments are taken by the subclass from its bindings array. _localFieldCount is the
   * number of observed fields the base class tracks.
   */
  protected LayoutEnclosureLinkBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flDelete, ImageView ivLink, RelativeLayout rlRoot,
      TextView tvLinkName, TextView tvLinkUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDelete = flDelete;
    this.ivLink = ivLink;
    this.rlRoot = rlRoot;
    this.tvLinkName = tvLinkName;
    this.tvLinkUrl = tvLinkUrl;
  }

  public abstract void setModel(@Nullable EnclosureLinkModel model);

  @Nullable
  public EnclosureLinkModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutEnclosureLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEnclosureLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // If root is non-null and attachToRoot is false, root only supplies layout parameters and the
    // caller adds the returned root view.
    return (LayoutEnclosureLinkBinding)DataBindingUtil.<LayoutEnclosureLinkBinding>inflate(inflater, R.layout.layout_enclosure_link, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEnclosureLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEnclosureLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root view has no layout parameters
    // until the caller places it in a hierarchy.
    return (LayoutEnclosureLinkBinding)DataBindingUtil.<LayoutEnclosureLinkBinding>inflate(inflater, R.layout.layout_enclosure_link, null, false, bindingComponent);
  }

  public static LayoutEnclosureLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEnclosureLinkBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches a binding to a view already inflated from layout_enclosure_link instead of
    // inflating a new one.
    return (LayoutEnclosureLinkBinding)bind(bindingComponent, view, R.layout.layout_enclosure_link);
  }
}
