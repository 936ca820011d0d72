/*
 * Gives callers typed entry points for the fragment_template_compose layout. Each inflate overload
 * ends in DataBindingUtil.inflate with this layout id, and each bind overload ends in the
 * base-class bind lookup for the same id. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). No fields or variables are declared here, so the subclass
 * only has to manage its root view and dirty state.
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
 * Typed holder for layout fragment_template_compose, with one final field per view id.
 */
public abstract class FragmentTemplateComposeBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to the base class and sets how many observable fields the
   * subclass may watch.
   */
  protected FragmentTemplateComposeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTemplateComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root may be null; attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static FragmentTemplateComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentTemplateComposeBinding>inflate(inflater, R.layout.fragment_template_compose, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached by passing a null parent and false, so the caller must add the returned root
   * view itself.
   */
  @NonNull
  public static FragmentTemplateComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentTemplateComposeBinding>inflate(inflater, R.layout.fragment_template_compose, null, false, component);
  }

  public static FragmentTemplateComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the base lookup for this layout id yields this binding type.
   */
  public static FragmentTemplateComposeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentTemplateComposeBinding)bind(component, view, R.layout.fragment_template_compose);
  }
}
