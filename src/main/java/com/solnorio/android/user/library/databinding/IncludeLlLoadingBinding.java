/*
 * Typed entry point for the include_ll_loading layout: the inflate overloads build a binding from
 * the layout and the bind overloads attach one to a view already inflated from it. Overloads
 * without a DataBindingComponent fall back to DataBindingUtil's default component, and the
 * two-argument inflate forms create a detached view with no parent. IncludeLlLoadingBindingImpl is
 * the concrete subclass holding the actual view state.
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

public abstract class IncludeLlLoadingBinding extends ViewDataBinding {
  protected IncludeLlLoadingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeLlLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without a custom component get the same
    // result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLlLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeLlLoadingBinding>inflate(inflater, R.layout.include_ll_loading, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLlLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLlLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null parent and attachToRoot false give a detached view; the caller adds it to a hierarchy
    // itself.
    return DataBindingUtil.<IncludeLlLoadingBinding>inflate(inflater, R.layout.include_ll_loading, null, false, component);
  }

  public static IncludeLlLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLlLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from include_ll_loading.
    return (IncludeLlLoadingBinding)bind(component, view, R.layout.include_ll_loading);
  }
}
