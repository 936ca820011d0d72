/*
 * Exposes the views of layout include_small_target_detail_medal as typed, final public fields and
 * offers static ways to get an instance. The inflate overloads inflate the layout through
 * DataBindingUtil, and the bind overloads wrap a view tree that already exists. Each overload
 * without a component argument fills in DataBindingUtil's default component and delegates to the
 * overload that takes one. IncludeSmallTargetDetailMedalBindingImpl finds the views and passes
 * them to the protected constructor, which stores them once, so a field always points at the same
 * view for the binding's lifetime.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout include_small_target_detail_medal, with one final field per view id.
 */
public abstract class IncludeSmallTargetDetailMedalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTargetMedalIc;

  @NonNull
  public final LinearLayout llSmallTargetDetailMedal;

  @NonNull
  public final LinearLayout llSmallTargetDetailMedalAndEncourage;

  @NonNull
  public final LinearLayout llTargetEncourage;

  @NonNull
  public final RatingBar ratingbarTargetMedal;

  @NonNull
  public final TextView tvTargetEncourageContent;

  @NonNull
  public final TextView tvTargetMedalDesc;

  @NonNull
  public final TextView tvTargetMedalTitle;

  @NonNull
  public final View viewSmallTargetDetailMedalHline;

  @NonNull
  public final View viewSmallTargetDetailMedalHline4;

  @NonNull
  public final View viewTargetDetailMaeEmpty;

  /**
   * Stores each view argument in the field of the same name. Several parameters share a type
   * (three LinearLayouts, three TextViews, three plain Views), so two of them passed in swapped
   * order would still compile and put the wrong view in a field. The order must stay in step with
   * the slots the subclass reads from its bindings array.
   */
  protected IncludeSmallTargetDetailMedalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTargetMedalIc,
      LinearLayout llSmallTargetDetailMedal,
      LinearLayout llSmallTargetDetailMedalAndEncourage,
      LinearLayout llTargetEncourage,
      RatingBar ratingbarTargetMedal,
      TextView tvTargetEncourageContent,
      TextView tvTargetMedalDesc,
      TextView tvTargetMedalTitle,
      View viewSmallTargetDetailMedalHline,
      View viewSmallTargetDetailMedalHline4,
      View viewTargetDetailMaeEmpty) {
    // The local field count tells ViewDataBinding how many observable fields to track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTargetMedalIc = imgTargetMedalIc;
    this.llSmallTargetDetailMedal = llSmallTargetDetailMedal;
    this.llSmallTargetDetailMedalAndEncourage = llSmallTargetDetailMedalAndEncourage;
    this.llTargetEncourage = llTargetEncourage;
    this.ratingbarTargetMedal = ratingbarTargetMedal;
    this.tvTargetEncourageContent = tvTargetEncourageContent;
    this.tvTargetMedalDesc = tvTargetMedalDesc;
    this.tvTargetMedalTitle = tvTargetMedalTitle;
    this.viewSmallTargetDetailMedalHline = viewSmallTargetDetailMedalHline;
    this.viewSmallTargetDetailMedalHline4 = viewSmallTargetDetailMedalHline4;
    this.viewTargetDetailMaeEmpty = viewTargetDetailMaeEmpty;
  }

  @NonNull
  public static IncludeSmallTargetDetailMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSmallTargetDetailMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The new view is added to root only when attachToRoot is true; with false, a non-null root
    // still supplies layout parameters and the view is returned unattached.
    return DataBindingUtil.<IncludeSmallTargetDetailMedalBinding>inflate(inflater, R.layout.include_small_target_detail_medal, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSmallTargetDetailMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSmallTargetDetailMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned root view has no parent and no parent-based
    // layout parameters until the caller adds it to a container.
    return DataBindingUtil.<IncludeSmallTargetDetailMedalBinding>inflate(inflater, R.layout.include_small_target_detail_medal, null, false, component);
  }

  public static IncludeSmallTargetDetailMedalBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSmallTargetDetailMedalBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Hands the layout id to ViewDataBinding.bind, so the view is expected to come from
    // include_small_target_detail_medal. The cast narrows the result to this type.
    return (IncludeSmallTargetDetailMedalBinding)bind(component, view, R.layout.include_small_target_detail_medal);
  }
}
