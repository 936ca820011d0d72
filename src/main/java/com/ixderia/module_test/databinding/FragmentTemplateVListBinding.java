/*
 * Gives typed access to the fragment_template_v_list layout, exposing its TemplateVerticalListView
 * as templateListView. Views are either inflated through an overload, attached to a parent or
 * detached, or wrapped after inflation with bind. Overloads without a DataBindingComponent use
 * DataBindingUtil's default, and each result is cast from the binding the library builds for the
 * layout id.
 */
package com.ixderia.module_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.template.view.TemplateVerticalListView;
import com.ixderia.module_test.R;

public abstract class FragmentTemplateVListBinding extends ViewDataBinding {
  @NonNull
  public final TemplateVerticalListView templateListView;

  protected FragmentTemplateVListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TemplateVerticalListView templateListView) {
    // _localFieldCount is the number of observable fields the library tracks; the concrete
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.templateListView = templateListView;
  }

  @NonNull
  public static FragmentTemplateVListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplateVListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root with attachToRoot false supplies layout params only; the view is not added
    // to root.
    return (FragmentTemplateVListBinding)DataBindingUtil.<FragmentTemplateVListBinding>inflate(inflater, R.layout.fragment_template_v_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateVListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplateVListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The null parent leaves the view detached with no container layout params.
    return (FragmentTemplateVListBinding)DataBindingUtil.<FragmentTemplateVListBinding>inflate(inflater, R.layout.fragment_template_v_list, null, false, component);
  }

  public static FragmentTemplateVListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTemplateVListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the library which binding to create.
    return (FragmentTemplateVListBinding)bind(component, view, R.layout.fragment_template_v_list);
  }
}
