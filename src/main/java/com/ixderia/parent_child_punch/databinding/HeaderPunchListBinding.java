/*
 * Gives callers a typed handle on the header_punch_list layout, which declares no view fields and
 * no bindable variables. Every inflate and bind overload ends in DataBindingUtil or
 * ViewDataBinding.bind with R.layout.header_punch_list, so callers get back whatever concrete
 * binding that layout id resolves to. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.ixderia.parent_child_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.parent_child_punch.R;

/**
 * Typed holder for layout header_punch_list, with one final field per view id.
 */
public abstract class HeaderPunchListBinding extends ViewDataBinding {
  /**
   * Only subclasses construct it; the local field count is the number of observable fields the
   * subclass watches.
   */
  protected HeaderPunchListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeaderPunchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderPunchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<HeaderPunchListBinding>inflate(inflater, R.layout.header_punch_list, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderPunchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderPunchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent, LayoutInflater builds no layout params for the root view, and the view is
    // left unattached.
    return DataBindingUtil.<HeaderPunchListBinding>inflate(inflater, R.layout.header_punch_list, null, false, component);
  }

  public static HeaderPunchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderPunchListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (HeaderPunchListBinding)bind(component, view, R.layout.header_punch_list);
  }
}
