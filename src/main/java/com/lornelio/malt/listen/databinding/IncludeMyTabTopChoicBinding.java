/*
 * Typed entry point for include_my_tab_top_choic that exposes no view fields or variables, only
 * the root through the base class. The inflate overloads create the tree, and the bind overloads
 * wrap one already inflated from this layout. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;

/**
 * Typed holder for layout include_my_tab_top_choic, with one final field per view id.
 */
public abstract class IncludeMyTabTopChoicBinding extends ViewDataBinding {
  protected IncludeMyTabTopChoicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeMyTabTopChoicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMyTabTopChoicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root immediately; with false, root only
    // supplies layout params and the caller adds the tree itself.
    return DataBindingUtil.<IncludeMyTabTopChoicBinding>inflate(inflater, R.layout.include_my_tab_top_choic, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMyTabTopChoicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and unattached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMyTabTopChoicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeMyTabTopChoicBinding>inflate(inflater, R.layout.include_my_tab_top_choic, null, false, component);
  }

  public static IncludeMyTabTopChoicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeMyTabTopChoicBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds because the layout id chooses the binding class, so the view passed in must
    // have been inflated from include_my_tab_top_choic.
    return (IncludeMyTabTopChoicBinding)bind(component, view, R.layout.include_my_tab_top_choic);
  }
}
