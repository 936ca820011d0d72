/*
 * Holds typed references to five views of the act_local_search_store layout, two of them
 * ConstraintLayouts, and provides static inflate and bind factories for it. The overloads that
 * take no component use DataBindingUtil.getDefaultComponent(). The inflate variants end in
 * DataBindingUtil.inflate and the bind variants in ViewDataBinding.bind, all with the same layout
 * id. Any subclass must supply every view to the constructor, which stores them unchecked.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class ActLocalSearchStoreBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flContains;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * _localFieldCount is handed to ViewDataBinding for observable-field tracking; the views are
   * stored without null checks.
   */
  protected ActLocalSearchStoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, FrameLayout flContains, ConstraintLayout header, ImageView ivNavBack,
      LinearLayout llSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flContains = flContains;
    this.header = header;
    this.ivNavBack = ivNavBack;
    this.llSearch = llSearch;
  }

  @NonNull
  public static ActLocalSearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLocalSearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast fails with ClassCastException if the binding built for this layout id is not of
    // this type.
    return (ActLocalSearchStoreBinding) DataBindingUtil.inflate(inflater, R.layout.act_local_search_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActLocalSearchStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLocalSearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: with a null parent and no attaching, no parent layout parameters are
    // applied.
    return (ActLocalSearchStoreBinding) DataBindingUtil.inflate(inflater, R.layout.act_local_search_store, null, false, component);
  }

  public static ActLocalSearchStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLocalSearchStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns an existing binding on the view if there is one; otherwise the view's layout tag
    // must match this layout.
    return (ActLocalSearchStoreBinding)bind(component, view, R.layout.act_local_search_store);
  }
}
