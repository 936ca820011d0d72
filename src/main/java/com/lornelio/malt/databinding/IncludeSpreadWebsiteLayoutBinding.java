/*
 * Exposes the two views of layout include_spread_website_layout, a FlexboxLayout from the Google
 * flexbox library and a LinearLayout, as typed, final fields. Static inflate overloads create the
 * view tree through DataBindingUtil, and bind overloads wrap a tree that already exists. The
 * overloads without a component argument add DataBindingUtil's default component and delegate. The
 * protected constructor stores each view once for a subclass that looks them up.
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
 * Typed holder for layout include_spread_website_layout, with one final field per view id.
 */
public abstract class IncludeSpreadWebsiteLayoutBinding extends ViewDataBinding {
  /**
   * A FlexboxLayout wraps its children onto new lines when a row is full, so entries added to it
   * flow across rows instead of one fixed line.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout flexBoxWebsiteList;

  @NonNull
  public final android.widget.LinearLayout llBoxWebsiteList;

  /**
   * Stores the FlexboxLayout first and the LinearLayout second; the subclass must pass the views
   * in this order.
   */
  protected IncludeSpreadWebsiteLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.google.android.flexbox.FlexboxLayout flexBoxWebsiteList,
      android.widget.LinearLayout llBoxWebsiteList) {
    // The local field count goes to ViewDataBinding, which tracks that many observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flexBoxWebsiteList = flexBoxWebsiteList;
    this.llBoxWebsiteList = llBoxWebsiteList;
  }

  @NonNull
  public static IncludeSpreadWebsiteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpreadWebsiteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Attaches the new view to root only when attachToRoot is true; with false, a non-null root
    // only supplies layout parameters.
    return DataBindingUtil.<IncludeSpreadWebsiteLayoutBinding>inflate(inflater, R.layout.include_spread_website_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSpreadWebsiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpreadWebsiteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must add the root view to a container.
    return DataBindingUtil.<IncludeSpreadWebsiteLayoutBinding>inflate(inflater, R.layout.include_spread_website_layout, null, false, component);
  }

  public static IncludeSpreadWebsiteLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSpreadWebsiteLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passes the layout id with the view, so the view must come from
    // include_spread_website_layout; the cast narrows the result to this type.
    return (IncludeSpreadWebsiteLayoutBinding)bind(component, view, R.layout.include_spread_website_layout);
  }
}
