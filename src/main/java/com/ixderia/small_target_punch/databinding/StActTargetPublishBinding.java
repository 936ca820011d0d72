/*
 * Defines the abstract binding for the st_act_target_publish layout. It holds final references to
 * the root ConstraintLayout, two nested layout bindings, the back image and the loading container,
 * plus a bindable SmallTargetMO model. Subclasses implement setModel and decide which views the
 * model drives, while getModel only reads the protected field. Every static inflate and bind
 * overload ends in a DataBindingUtil or ViewDataBinding call keyed on the same layout resource, so
 * the caller always gets an instance tied to this layout.
 */
package com.ixderia.small_target_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.SmallTargetMO;
import com.ixderia.small_target_punch.R;

public abstract class StActTargetPublishBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final StLayoutTargetPublishContentBinding includeTargetPublishContent;

  @NonNull
  public final StLayoutTargetPublishHeaderBinding includeTargetPublishHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Written by subclasses in setModel; being bindable lets property-change notifications refer to
   * it.
   */
  @Bindable
  protected SmallTargetMO mModel;

  protected StActTargetPublishBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot,
      StLayoutTargetPublishContentBinding includeTargetPublishContent,
      StLayoutTargetPublishHeaderBinding includeTargetPublishHeader, ImageView ivBack,
      LinearLayout llLoading) {
    // The local field count is supplied by the subclass and sizes how many observable fields the
    // base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.includeTargetPublishContent = includeTargetPublishContent;
    // Registering each nested binding as contained routes its rebind requests through this parent,
    // so parent and child bind in one pass.
    setContainedBinding(this.includeTargetPublishContent);
    this.includeTargetPublishHeader = includeTargetPublishHeader;
    setContainedBinding(this.includeTargetPublishHeader);
    this.ivBack = ivBack;
    this.llLoading = llLoading;
  }

  public abstract void setModel(@Nullable SmallTargetMO model);

  @Nullable
  public SmallTargetMO getModel() {
    return mModel;
  }

  @NonNull
  public static StActTargetPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StActTargetPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with
    // attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.<StActTargetPublishBinding>inflate(inflater, R.layout.st_act_target_publish, root, attachToRoot, component);
  }

  @NonNull
  public static StActTargetPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StActTargetPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and detached, so the caller must add getRoot() to a view hierarchy
    // itself.
    return DataBindingUtil.<StActTargetPublishBinding>inflate(inflater, R.layout.st_act_target_publish, null, false, component);
  }

  public static StActTargetPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StActTargetPublishBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view passed in must be the root of an already inflated st_act_target_publish layout; the
    // base result is cast to this type.
    return (StActTargetPublishBinding)bind(component, view, R.layout.st_act_target_publish);
  }
}
