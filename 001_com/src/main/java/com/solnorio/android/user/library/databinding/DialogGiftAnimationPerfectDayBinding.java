package com.solnorio.android.user.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.user.library.R;

/**
 * Typed holder for layout dialog_gift_animation_perfect_day, with one final field per view id.
 */
public abstract class DialogGiftAnimationPerfectDayBinding extends ViewDataBinding {
  protected DialogGiftAnimationPerfectDayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogGiftAnimationPerfectDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftAnimationPerfectDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogGiftAnimationPerfectDayBinding>inflate(inflater, R.layout.dialog_gift_animation_perfect_day, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGiftAnimationPerfectDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftAnimationPerfectDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogGiftAnimationPerfectDayBinding>inflate(inflater, R.layout.dialog_gift_animation_perfect_day, null, false, component);
  }

  public static DialogGiftAnimationPerfectDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftAnimationPerfectDayBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (DialogGiftAnimationPerfectDayBinding)bind(component, view, R.layout.dialog_gift_animation_perfect_day);
  }
}
