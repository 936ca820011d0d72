/*
 * Holds typed handles to six views of the act_listen_categories layout, plus static factories that
 * inflate that layout or bind an existing tree of it. The layout has no included binding, so the
 * constructor only stores the views it is given. Each inflate overload ends in
 * DataBindingUtil.inflate with R.layout.act_listen_categories, and the bind overloads check an
 * existing view against the same layout. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.views.ListenPlayView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActListenCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * A tab indicator held next to vp; nothing here connects the two, so callers must link them.
   */
  @NonNull
  public final MagicIndicator tabs;

  /**
   * A custom view type from the app's views package, exposed so screens can reach it directly.
   */
  @NonNull
  public final ListenPlayView viewPlayListen;

  @NonNull
  public final ViewPager vp;

  /**
   * A concrete subclass must pass the views in this parameter order; two views of the same type
   * passed in swapped order would compile but bind wrongly.
   */
  protected ActListenCategoriesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ImageView ivNavBack, LinearLayout llSearch, MagicIndicator tabs,
      ListenPlayView viewPlayListen, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.ivNavBack = ivNavBack;
    this.llSearch = llSearch;
    this.tabs = tabs;
    this.viewPlayListen = viewPlayListen;
    this.vp = vp;
  }

  @NonNull
  public static ActListenCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, set through DataBindingUtil, when the caller gives
    // none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActListenCategoriesBinding) DataBindingUtil.inflate(inflater, R.layout.act_listen_categories, root, attachToRoot, component);
  }

  @NonNull
  public static ActListenCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActListenCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated with no parent and not attached, so the caller decides where the root goes.
    return (ActListenCategoriesBinding) DataBindingUtil.inflate(inflater, R.layout.act_listen_categories, null, false, component);
  }

  public static ActListenCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActListenCategoriesBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Builds the binding for an already inflated view; the cast holds only when the view came from
    // act_listen_categories.
    return (ActListenCategoriesBinding)bind(component, view, com.lornelio.malt.listen.R.layout.act_listen_categories);
  }
}
