/*
 * Exposes typed inflate and bind calls for the fragment_template_expand_action_list layout. Each
 * call funnels into DataBindingUtil.inflate or the base bind with that layout id, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The class holds no
 * variables or view fields, so the subclass is left with just the root view and the dirty flag
 * handling.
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
 * Typed holder for layout fragment_template_expand_action_list, with one final field per view id.
 */
public abstract class FragmentTemplateExpandActionListBinding extends ViewDataBinding {
  /**
   * Forwards the observable field count; the subclass decides how many fields it tracks.
   */
  protected FragmentTemplateExpandActionListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTemplateExpandActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent is allowed; attachToRoot chooses whether the inflated view is added to it.
   */
  @NonNull
  public static FragmentTemplateExpandActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentTemplateExpandActionListBinding>inflate(inflater, R.layout.fragment_template_expand_action_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateExpandActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null parent and false returns a root that is not yet in any hierarchy.
   */
  @NonNull
  public static FragmentTemplateExpandActionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentTemplateExpandActionListBinding>inflate(inflater, R.layout.fragment_template_expand_action_list, null, false, component);
  }

  public static FragmentTemplateExpandActionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base-class result for this layout id, so the view must stem from that layout.
   */
  public static FragmentTemplateExpandActionListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentTemplateExpandActionListBinding)bind(component, view, R.layout.fragment_template_expand_action_list);
  }
}
