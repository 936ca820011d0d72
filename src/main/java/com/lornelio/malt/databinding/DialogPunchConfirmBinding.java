/*
 * Offers static factories that either inflate layout dialog_punch_confirm or attach to a view
 * already inflated from it, and return the result typed as this binding. The overloads without a
 * DataBindingComponent fill in DataBindingUtil.getDefaultComponent() and forward to the ones that
 * take it. Those call DataBindingUtil.inflate or ViewDataBinding.bind with the layout id.
 * DialogPunchConfirmBindingImpl extends this class and supplies the binding methods.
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

import com.lornelio.malt.R;

/**
 * Typed holder for layout dialog_punch_confirm, with one final field per view id.
 */
public abstract class DialogPunchConfirmBinding extends ViewDataBinding {
  protected DialogPunchConfirmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPunchConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPunchConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root. With
    // attachToRoot false, root only supplies layout parameters for the layout's top view.
    return DataBindingUtil.<DialogPunchConfirmBinding>inflate(inflater, R.layout.dialog_punch_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPunchConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPunchConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the top view's layout parameters are not resolved against
    // any parent, and the caller must add the view itself.
    return DataBindingUtil.<DialogPunchConfirmBinding>inflate(inflater, R.layout.dialog_punch_confirm, null, false, component);
  }

  public static DialogPunchConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPunchConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from dialog_punch_confirm. The layout id tells the
    // library which binding to build for it.
    return (DialogPunchConfirmBinding)bind(component, view, R.layout.dialog_punch_confirm);
  }
}
