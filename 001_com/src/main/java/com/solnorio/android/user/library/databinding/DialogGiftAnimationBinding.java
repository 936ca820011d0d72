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
 * Typed holder for layout dialog_gift_animation, with one final field per view id.
 */
public abstract class DialogGiftAnimationBinding extends ViewDataBinding {
  protected DialogGiftAnimationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogGiftAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogGiftAnimationBinding>inflate(inflater, R.layout.dialog_gift_animation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGiftAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGiftAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DialogGiftAnimationBinding>inflate(inflater, R.layout.dialog_gift_animation, null, false, component);
  }

  public static DialogGiftAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGiftAnimationBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (DialogGiftAnimationBinding)bind(component, view, R.layout.dialog_gift_animation);
  }
}
