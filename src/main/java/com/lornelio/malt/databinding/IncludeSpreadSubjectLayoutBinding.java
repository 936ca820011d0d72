/*
 * Exposes the two views of layout include_spread_subject_layout, a LinearLayout and a
 * RecyclerView, as typed, final fields. Static inflate overloads create the tree through
 * DataBindingUtil, and bind overloads wrap an existing one. The overloads without a component
 * argument add DataBindingUtil's default component and delegate.
 * IncludeSpreadSubjectLayoutBindingImpl supplies both views to the protected constructor.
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
 * Typed holder for layout include_spread_subject_layout, with one final field per view id.
 */
public abstract class IncludeSpreadSubjectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llHorSubjectList;

  /**
   * A RecyclerView shows items only once it has a layout manager and an adapter; neither is set in
   * this class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHorSubjectList;

  /**
   * Stores the container first and the list second, matching slots 1 and 2 in the subclass.
   */
  protected IncludeSpreadSubjectLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llHorSubjectList,
      androidx.recyclerview.widget.RecyclerView rvHorSubjectList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHorSubjectList = llHorSubjectList;
    this.rvHorSubjectList = rvHorSubjectList;
  }

  @NonNull
  public static IncludeSpreadSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpreadSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The view is added to root only when attachToRoot is true.
    return DataBindingUtil.<IncludeSpreadSubjectLayoutBinding>inflate(inflater, R.layout.include_spread_subject_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSpreadSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpreadSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Returns a binding whose root has no parent.
    return DataBindingUtil.<IncludeSpreadSubjectLayoutBinding>inflate(inflater, R.layout.include_spread_subject_layout, null, false, component);
  }

  public static IncludeSpreadSubjectLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSpreadSubjectLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from include_spread_subject_layout, whose id is passed along.
    return (IncludeSpreadSubjectLayoutBinding)bind(component, view, R.layout.include_spread_subject_layout);
  }
}
