/*
 * Provides the ways to obtain a binding for item_all_evaluate: three inflate paths, plus a bind
 * path for a view inflated elsewhere. Overloads without a component pull DataBindingUtil's default
 * component and pass it through, so the inflate paths differ only in their parent and attach
 * arguments.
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
 * Typed holder for layout item_all_evaluate, with one final field per view id.
 */
public abstract class ItemAllEvaluateBinding extends ViewDataBinding {
  /**
   * Forwards the observed-field count unchanged to ViewDataBinding, which sizes its field
   * listeners from it.
   */
  protected ItemAllEvaluateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAllEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAllEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemAllEvaluateBinding>inflate(inflater, R.layout.item_all_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAllEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return DataBindingUtil.<ItemAllEvaluateBinding>inflate(inflater, R.layout.item_all_evaluate, null, false, component);
  }

  public static ItemAllEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAllEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Meant for a view whose layout is item_all_evaluate; the id passed here selects the matching
    // concrete binding before the cast.
    return (ItemAllEvaluateBinding)bind(component, view, R.layout.item_all_evaluate);
  }
}
