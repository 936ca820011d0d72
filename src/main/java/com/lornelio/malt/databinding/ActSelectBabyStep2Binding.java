/*
 * Gives typed entry points for the act_select_baby_step_2 layout through four inflate overloads
 * and two bind overloads. The shorter overloads only add the default DataBindingComponent before
 * delegating. Each path ends in one DataBindingUtil or ViewDataBinding call fixed to this layout
 * id.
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
 * Typed holder for layout act_select_baby_step_2, with one final field per view id.
 */
public abstract class ActSelectBabyStep2Binding extends ViewDataBinding {
  /**
   * Declares no view fields, so the constructor forwards only the component, the root and the
   * watched-field count.
   */
  protected ActSelectBabyStep2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActSelectBabyStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSelectBabyStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActSelectBabyStep2Binding>inflate(inflater, R.layout.act_select_baby_step_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActSelectBabyStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSelectBabyStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false. The root comes back detached, with no layout
    // params from a parent, and the caller must attach it.
    return DataBindingUtil.<ActSelectBabyStep2Binding>inflate(inflater, R.layout.act_select_baby_step_2, null, false, component);
  }

  public static ActSelectBabyStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSelectBabyStep2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast depends on the view having been inflated from act_select_baby_step_2.
    return (ActSelectBabyStep2Binding)bind(component, view, R.layout.act_select_baby_step_2);
  }
}
