/*
 * Defines the abstract binding for the st_dialog_gif_animation_medal layout. It holds final
 * references to the medal image, the button row, an AndRatingBar and four text views, plus a
 * bindable TargetMedalMO model. The layout has no nested bindings, so the constructor only stores
 * the views after the base class is set up. Subclasses implement setModel and decide which views
 * the model drives, while getModel just returns the field. The static inflate and bind overloads
 * resolve to DataBindingUtil or ViewDataBinding calls keyed on this layout resource.
 */
package com.ixderia.small_target_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.TargetMedalMO;
import com.ixderia.small_target_punch.R;

import per.wsj.library.AndRatingBar;

public abstract class StDialogGifAnimationMedalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final AndRatingBar ratingLevel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by subclasses in setModel; being bindable lets property-change notifications refer to
   * it.
   */
  @Bindable
  protected TargetMedalMO mModel;

  protected StDialogGifAnimationMedalBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMedal, LinearLayout llButtons, AndRatingBar ratingLevel,
      TextView tvDesc, TextView tvIKnow, TextView tvShare, TextView tvTitle) {
    // The local field count comes from the subclass and sizes the observable fields the base class
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMedal = ivMedal;
    this.llButtons = llButtons;
    this.ratingLevel = ratingLevel;
    this.tvDesc = tvDesc;
    this.tvIKnow = tvIKnow;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  public abstract void setModel(@Nullable TargetMedalMO model);

  @Nullable
  public TargetMedalMO getModel() {
    return mModel;
  }

  @NonNull
  public static StDialogGifAnimationMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StDialogGifAnimationMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot true, the view joins root; otherwise root only
    // supplies layout parameters.
    return DataBindingUtil.<StDialogGifAnimationMedalBinding>inflate(inflater, R.layout.st_dialog_gif_animation_medal, root, attachToRoot, component);
  }

  @NonNull
  public static StDialogGifAnimationMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StDialogGifAnimationMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller must place getRoot(), for example as a dialog's content
    // view.
    return DataBindingUtil.<StDialogGifAnimationMedalBinding>inflate(inflater, R.layout.st_dialog_gif_animation_medal, null, false, component);
  }

  public static StDialogGifAnimationMedalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StDialogGifAnimationMedalBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated st_dialog_gif_animation_medal layout; the base
    // result is cast to this type.
    return (StDialogGifAnimationMedalBinding)bind(component, view, R.layout.st_dialog_gif_animation_medal);
  }
}
