/*
 * Gives typed access to the two ImageViews of the include_live_dolu_actions layout, exposed as
 * ivShare and ivBeauty. An instance comes from an inflate overload, which inflates the layout
 * resource, or from bind, which wraps a view already inflated from it. DataBindingUtil handles
 * both, and the concrete binding passes the two located views to the protected constructor. The
 * constructor stores them in final fields.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Typed holder for layout include_live_dolu_actions, with one final field per view id.
 */
public abstract class IncludeLiveDoluActionsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.ImageView ivBeauty;

  /**
   * Stores views already found in the tree. _localFieldCount is how many observable objects the
   * base class may watch.
   */
  protected IncludeLiveDoluActionsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivShare,
      android.widget.ImageView ivBeauty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShare = ivShare;
    this.ivBeauty = ivBeauty;
  }

  @NonNull
  public static IncludeLiveDoluActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveDoluActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A true attachToRoot adds the layout to root. A false one uses a non-null root only for
    // layout parameters.
    return DataBindingUtil.<IncludeLiveDoluActionsBinding>inflate(inflater, R.layout.include_live_dolu_actions, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLiveDoluActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveDoluActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes no parent and false, so the result is detached.
    return DataBindingUtil.<IncludeLiveDoluActionsBinding>inflate(inflater, R.layout.include_live_dolu_actions, null, false, component);
  }

  public static IncludeLiveDoluActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLiveDoluActionsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast narrows the base result to this type, so the view should be the root of an
    // include_live_dolu_actions layout.
    return (IncludeLiveDoluActionsBinding)bind(component, view, R.layout.include_live_dolu_actions);
  }
}
