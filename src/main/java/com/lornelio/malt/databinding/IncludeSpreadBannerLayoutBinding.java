/*
 * Exposes the views of layout include_spread_banner_layout as typed, final fields, including a
 * Banner widget from the com.youth.banner library. Static inflate overloads create the view tree
 * through DataBindingUtil, and bind overloads wrap one that already exists. The short overloads
 * add DataBindingUtil's default component and delegate. IncludeSpreadBannerLayoutBindingImpl
 * supplies the views, and the protected constructor stores them once.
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
 * Typed holder for layout include_spread_banner_layout, with one final field per view id.
 */
public abstract class IncludeSpreadBannerLayoutBinding extends ViewDataBinding {
  /**
   * Typed as the library's Banner class, so the layout must declare this view with that class or a
   * subclass for the cast in the subclass to succeed.
   */
  @NonNull
  public final com.youth.banner.Banner bannerMyDouluu;

  @NonNull
  public final android.widget.LinearLayout llBannerMyDuoluu;

  /**
   * Three plain View fields follow; only the names set them apart.
   */
  @NonNull
  public final android.view.View viewSpreadBannerEmpty10Bottom;

  @NonNull
  public final android.view.View viewSpreadBannerEmpty16;

  @NonNull
  public final android.view.View viewSpreadBannerEmpty6;

  /**
   * Stores each view in the field of the same name. The last three parameters are all View, so a
   * swap among them would compile yet bind the wrong view; the order must match slots 1 to 5 in
   * the subclass.
   */
  protected IncludeSpreadBannerLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.youth.banner.Banner bannerMyDouluu,
      android.widget.LinearLayout llBannerMyDuoluu,
      android.view.View viewSpreadBannerEmpty10Bottom,
      android.view.View viewSpreadBannerEmpty16,
      android.view.View viewSpreadBannerEmpty6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMyDouluu = bannerMyDouluu;
    this.llBannerMyDuoluu = llBannerMyDuoluu;
    this.viewSpreadBannerEmpty10Bottom = viewSpreadBannerEmpty10Bottom;
    this.viewSpreadBannerEmpty16 = viewSpreadBannerEmpty16;
    this.viewSpreadBannerEmpty6 = viewSpreadBannerEmpty6;
  }

  @NonNull
  public static IncludeSpreadBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpreadBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The new view is added to root only when attachToRoot is true; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.<IncludeSpreadBannerLayoutBinding>inflate(inflater, R.layout.include_spread_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSpreadBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpreadBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must add the root view to a container.
    return DataBindingUtil.<IncludeSpreadBannerLayoutBinding>inflate(inflater, R.layout.include_spread_banner_layout, null, false, component);
  }

  public static IncludeSpreadBannerLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSpreadBannerLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from include_spread_banner_layout, whose id is passed with it.
    return (IncludeSpreadBannerLayoutBinding)bind(component, view, R.layout.include_spread_banner_layout);
  }
}
