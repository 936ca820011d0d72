/*
 * Defines the abstract binding for the st_act_target_punch layout. It holds final references to
 * the root ConstraintLayout, a nested footer binding, three images (back, foreground, more), two
 * text views (detail, title) and a bindable SmallTargetMO model. Subclasses implement setModel and
 * choose which views the model drives, while getModel only returns the stored field. Each static
 * inflate and bind overload resolves to a DataBindingUtil or ViewDataBinding call keyed on this
 * layout resource.
 */
package com.ixderia.small_target_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.SmallTargetMO;
import com.ixderia.small_target_punch.R;

public abstract class StActTargetPunchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final StLayoutTargetPunchFooterBinding includeTargetPunchFooter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivForeground;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by subclasses in setModel; being bindable lets property-change notifications refer to
   * it.
   */
  @Bindable
  protected SmallTargetMO mModel;

  protected StActTargetPunchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot,
      StLayoutTargetPunchFooterBinding includeTargetPunchFooter, ImageView ivBack,
      ImageView ivForeground, ImageView ivMore, TextView tvDetail, TextView tvTitle) {
    // The subclass passes how many observable fields the base class must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.includeTargetPunchFooter = includeTargetPunchFooter;
    // Registering the footer binding as contained routes its rebind requests through this parent
    // binding.
    setContainedBinding(this.includeTargetPunchFooter);
    this.ivBack = ivBack;
    this.ivForeground = ivForeground;
    this.ivMore = ivMore;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable SmallTargetMO model);

  @Nullable
  public SmallTargetMO getModel() {
    return mModel;
  }

  @NonNull
  public static StActTargetPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component stored in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StActTargetPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot true, the view is added to root; otherwise root only
    // supplies layout parameters.
    return DataBindingUtil.<StActTargetPunchBinding>inflate(inflater, R.layout.st_act_target_punch, root, attachToRoot, component);
  }

  @NonNull
  public static StActTargetPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StActTargetPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller attaches getRoot() to a hierarchy.
    return DataBindingUtil.<StActTargetPunchBinding>inflate(inflater, R.layout.st_act_target_punch, null, false, component);
  }

  public static StActTargetPunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StActTargetPunchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated st_act_target_punch layout; the base result is cast
    // to this type.
    return (StActTargetPunchBinding)bind(component, view, R.layout.st_act_target_punch);
  }
}
