/*
 * Abstract binding for the rv_iv_local_top layout. The layout exposes no views and declares no
 * variables, so the class only provides the inflate and bind entry points. Each overload routes
 * through DataBindingUtil, which builds the concrete subclass registered for this layout id.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class RvIvLocalTopBinding extends ViewDataBinding {

  /**
   * No view references or variables are held here; the field count is passed straight to the base
   * class.
   */
  protected RvIvLocalTopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RvIvLocalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fall back to the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLocalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_local_top, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvLocalTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLocalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and false for attach, so the caller adds the returned root to a container
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_local_top, null, false, component);
  }

  public static RvIvLocalTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvLocalTopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The inherited bind maps an existing view tree for this layout id, and the cast narrows the
    // result to this type.
    return (RvIvLocalTopBinding)bind(component, view, R.layout.rv_iv_local_top);
  }
}
