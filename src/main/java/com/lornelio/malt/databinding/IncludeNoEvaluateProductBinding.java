/*
 * Exposes static factories that inflate include_no_evaluate_product, or bind an existing view of
 * it, typed as this class. Default-component overloads forward to the versions taking a
 * DataBindingComponent. Those pass the layout id to DataBindingUtil.inflate or the base-class
 * bind.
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
 * Typed holder for layout include_no_evaluate_product, with one final field per view id.
 */
public abstract class IncludeNoEvaluateProductBinding extends ViewDataBinding {
  protected IncludeNoEvaluateProductBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is forwarded as given, and it sets how many observables the base class
    // can track.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeNoEvaluateProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoEvaluateProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Returns the binding instead of the view, so call getRoot on it to reach the inflated tree.
    return DataBindingUtil.<IncludeNoEvaluateProductBinding>inflate(inflater, R.layout.include_no_evaluate_product, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoEvaluateProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoEvaluateProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and no attachment.
    return DataBindingUtil.<IncludeNoEvaluateProductBinding>inflate(inflater, R.layout.include_no_evaluate_product, null, false, component);
  }

  public static IncludeNoEvaluateProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNoEvaluateProductBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Throws instead of returning when the view's tag does not mark it as this layout's root.
    return (IncludeNoEvaluateProductBinding)bind(component, view, R.layout.include_no_evaluate_product);
  }
}
