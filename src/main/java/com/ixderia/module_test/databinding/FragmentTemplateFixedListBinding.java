/*
 * Gives typed access to the fragment_template_fixed_list layout, whose one exposed view is a
 * TemplateListFixedView held in a final field. Callers either inflate the layout through an
 * inflate overload or attach to an existing view with bind. Each overload without a
 * DataBindingComponent passes DataBindingUtil's default one, and every path casts the binding the
 * library builds for this layout id.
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

import com.lornelio.malt.template.view.TemplateListFixedView;
import com.ixderia.module_test.R;

public abstract class FragmentTemplateFixedListBinding extends ViewDataBinding {
  @NonNull
  public final TemplateListFixedView templateListFixedView;

  protected FragmentTemplateFixedListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TemplateListFixedView templateListFixedView) {
    // _localFieldCount is the number of observable fields the library tracks; the concrete
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.templateListFixedView = templateListFixedView;
  }

  @NonNull
  public static FragmentTemplateFixedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplateFixedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot false, the inflater still takes layout params from
    // root but does not add the view to it.
    return (FragmentTemplateFixedListBinding)DataBindingUtil.<FragmentTemplateFixedListBinding>inflate(inflater, R.layout.fragment_template_fixed_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateFixedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemplateFixedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the view gets no layout params from a container and stays detached.
    return (FragmentTemplateFixedListBinding)DataBindingUtil.<FragmentTemplateFixedListBinding>inflate(inflater, R.layout.fragment_template_fixed_list, null, false, component);
  }

  public static FragmentTemplateFixedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTemplateFixedListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentTemplateFixedListBinding)bind(component, view, R.layout.fragment_template_fixed_list);
  }
}
