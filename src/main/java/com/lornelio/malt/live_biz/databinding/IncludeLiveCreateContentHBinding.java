/*
 * Gives typed access to three views of the include_live_create_content_h layout: an EditText, a
 * RoundedImageView and a ConstraintLayout. Callers get an instance by inflating the layout with
 * one of the inflate overloads, or by wrapping an existing root with bind. Both paths go through
 * DataBindingUtil, and the concrete binding passes the views it located to the protected
 * constructor. The constructor keeps them in final fields that never change afterwards.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Typed holder for layout include_live_create_content_h, with one final field per view id.
 */
public abstract class IncludeLiveCreateContentHBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivSurface;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clEditSurface;

  /**
   * Views arrive already resolved from the tree. _localFieldCount tells the base class how many
   * observable objects it may watch.
   */
  protected IncludeLiveCreateContentHBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etTitle,
      com.makeramen.roundedimageview.RoundedImageView ivSurface,
      androidx.constraintlayout.widget.ConstraintLayout clEditSurface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.ivSurface = ivSurface;
    this.clEditSurface = clEditSurface;
  }

  @NonNull
  public static IncludeLiveCreateContentHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveCreateContentHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is false, a non-null root only supplies layout parameters and the result
    // stays detached. If it is true, the result is added to root.
    return DataBindingUtil.<IncludeLiveCreateContentHBinding>inflate(inflater, R.layout.include_live_create_content_h, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLiveCreateContentHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveCreateContentHBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root gets no parent layout parameters.
    return DataBindingUtil.<IncludeLiveCreateContentHBinding>inflate(inflater, R.layout.include_live_create_content_h, null, false, component);
  }

  public static IncludeLiveCreateContentHBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLiveCreateContentHBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root view of an include_live_create_content_h layout. The cast narrows the base
    // binding to this type.
    return (IncludeLiveCreateContentHBinding)bind(component, view, R.layout.include_live_create_content_h);
  }
}
