/*
 * Offers typed inflate and bind entry points for the fragment_template_custom_adapter layout. The
 * two-argument and four-argument forms delegate to one another, ending in DataBindingUtil.inflate
 * or the base bind with this layout id. Missing components are filled with
 * DataBindingUtil.getDefaultComponent(). No bindable variables or view fields are declared, so the
 * subclass holds only the root and the dirty flags.
 */
package com.ixderia.module_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_test.R;

/**
 * Typed holder for layout fragment_template_custom_adapter, with one final field per view id.
 */
public abstract class FragmentTemplateCustomAdapterBinding extends ViewDataBinding {
  /**
   * The local field count is forwarded unchanged; it caps how many observables the subclass can
   * track.
   */
  protected FragmentTemplateCustomAdapterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTemplateCustomAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent may be null; the view joins it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentTemplateCustomAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentTemplateCustomAdapterBinding>inflate(inflater, R.layout.fragment_template_custom_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateCustomAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with false yields a detached root that the caller must place itself.
   */
  @NonNull
  public static FragmentTemplateCustomAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentTemplateCustomAdapterBinding>inflate(inflater, R.layout.fragment_template_custom_adapter, null, false, component);
  }

  public static FragmentTemplateCustomAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base lookup for this layout id, so the view must come from that layout.
   */
  public static FragmentTemplateCustomAdapterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentTemplateCustomAdapterBinding)bind(component, view, R.layout.fragment_template_custom_adapter);
  }
}
