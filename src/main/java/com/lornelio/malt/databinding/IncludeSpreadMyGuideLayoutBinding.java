/*
 * Exposes the views of layout include_spread_my_guide_layout as typed, final fields: three
 * LinearLayouts, a HorizontalScrollView and a plain View. Static inflate overloads create the view
 * tree through DataBindingUtil, and bind overloads wrap one that already exists. The overloads
 * without a component argument add DataBindingUtil's default component and delegate.
 * IncludeSpreadMyGuideLayoutBindingImpl finds the views and the protected constructor stores each
 * once.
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
 * Typed holder for layout include_spread_my_guide_layout, with one final field per view id.
 */
public abstract class IncludeSpreadMyGuideLayoutBinding extends ViewDataBinding {
  /**
   * The first three fields are all LinearLayout, so only their names tell them apart.
   */
  @NonNull
  public final android.widget.LinearLayout llMySpreadHadBuy;

  @NonNull
  public final android.widget.LinearLayout llMySpreadOrder;

  @NonNull
  public final android.widget.LinearLayout llMySpreadTopicSquare;

  /**
   * A HorizontalScrollView holds a single direct child, so any content it scrolls sits inside one
   * container.
   */
  @NonNull
  public final android.widget.HorizontalScrollView svMySpreadEntrance;

  @NonNull
  public final android.view.View viewTopicSquareVline;

  /**
   * The three LinearLayout parameters share a type, so passing two of them in swapped order would
   * compile and bind the wrong view. The order must match slots 1 to 5 in the subclass.
   */
  protected IncludeSpreadMyGuideLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llMySpreadHadBuy,
      android.widget.LinearLayout llMySpreadOrder,
      android.widget.LinearLayout llMySpreadTopicSquare,
      android.widget.HorizontalScrollView svMySpreadEntrance,
      android.view.View viewTopicSquareVline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMySpreadHadBuy = llMySpreadHadBuy;
    this.llMySpreadOrder = llMySpreadOrder;
    this.llMySpreadTopicSquare = llMySpreadTopicSquare;
    this.svMySpreadEntrance = svMySpreadEntrance;
    this.viewTopicSquareVline = viewTopicSquareVline;
  }

  @NonNull
  public static IncludeSpreadMyGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpreadMyGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Attaches the new view to root only when attachToRoot is true.
    return DataBindingUtil.<IncludeSpreadMyGuideLayoutBinding>inflate(inflater, R.layout.include_spread_my_guide_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSpreadMyGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpreadMyGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root has no layout parameters from a container until the
    // caller adds it.
    return DataBindingUtil.<IncludeSpreadMyGuideLayoutBinding>inflate(inflater, R.layout.include_spread_my_guide_layout, null, false, component);
  }

  public static IncludeSpreadMyGuideLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSpreadMyGuideLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id goes with the view, so the view must come from include_spread_my_guide_layout.
    return (IncludeSpreadMyGuideLayoutBinding)bind(component, view, R.layout.include_spread_my_guide_layout);
  }
}
