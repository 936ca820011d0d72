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
 * Typed holder for layout dialog_gift_animation_message, with one final field per view id.
 */
public abstract class DialogGiftAnimationMessageBinding extends ViewDataBinding {
  protected DialogGiftAnimationMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogGiftAnimationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftAnimationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogGiftAnimationMessageBinding>inflate(inflater, R.layout.dialog_gift_animation_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGiftAnimationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftAnimationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogGiftAnimationMessageBinding>inflate(inflater, R.layout.dialog_gift_animation_message, null, false, component);
  }

  public static DialogGiftAnimationMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftAnimationMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (DialogGiftAnimationMessageBinding)bind(component, view, R.layout.dialog_gift_animation_message);
  }
}
