/*
 * Declares the binding type for the activity_parent_child_interaction layout, exposing three views
 * as public final fields. Its static factories inflate or bind that layout through DataBindingUtil
 * and cast the result to this type. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(), and the inflate variants differ only in whether a parent
 * and attach flag are given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActivityParentChildInteractionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContains;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final TitleToolbar toolbarMain;

  protected ActivityParentChildInteractionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContains, FrameLayout flToolbar,
      TitleToolbar toolbarMain) {
    // Subclasses must pass the views in the order flContains, flToolbar, toolbarMain, since the
    // fields are assigned by parameter position.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContains = flContains;
    this.flToolbar = flToolbar;
    this.toolbarMain = toolbarMain;
  }

  @NonNull
  public static ActivityParentChildInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentChildInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityParentChildInteractionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_parent_child_interaction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParentChildInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentChildInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the inflated root has no parent, and the caller
    // must add it to a hierarchy itself.
    return (ActivityParentChildInteractionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_parent_child_interaction, null, false, component);
  }

  public static ActivityParentChildInteractionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityParentChildInteractionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if the binding returned for the view is of another type.
    return (ActivityParentChildInteractionBinding)bind(component, view, R.layout.activity_parent_child_interaction);
  }
}
