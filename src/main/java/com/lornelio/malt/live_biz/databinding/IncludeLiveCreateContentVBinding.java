/*
 * Gives typed access to three views of the include_live_create_content_v layout: an EditText, a
 * RoundedImageView and a ConstraintLayout. Instances are created by the inflate overloads, which
 * inflate the layout resource, or by bind, which wraps an existing root. Both paths run through
 * DataBindingUtil, and the concrete binding supplies the found views to the protected constructor.
 * The constructor stores them once in final fields.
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
 * Typed holder for layout include_live_create_content_v, with one final field per view id.
 */
public abstract class IncludeLiveCreateContentVBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivSurface;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clEditSurface;

  /**
   * Receives views already located by the subclass. _localFieldCount is the number of observable
   * objects the base class may watch.
   */
  protected IncludeLiveCreateContentVBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etTitle,
      com.makeramen.roundedimageview.RoundedImageView ivSurface,
      androidx.constraintlayout.widget.ConstraintLayout clEditSurface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.ivSurface = ivSurface;
    this.clEditSurface = clEditSurface;
  }

  @NonNull
  public static IncludeLiveCreateContentVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, null unless one was set, and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveCreateContentVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated layout to root. With false, a non-null root only lends
    // layout parameters.
    return DataBindingUtil.<IncludeLiveCreateContentVBinding>inflate(inflater, R.layout.include_live_create_content_v, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLiveCreateContentVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveCreateContentVBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Null parent and false: the returned root is detached and has no parent layout parameters.
    return DataBindingUtil.<IncludeLiveCreateContentVBinding>inflate(inflater, R.layout.include_live_create_content_v, null, false, component);
  }

  public static IncludeLiveCreateContentVBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLiveCreateContentVBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view should be the root of an include_live_create_content_v layout, since the cast
    // narrows the base result to this type.
    return (IncludeLiveCreateContentVBinding)bind(component, view, R.layout.include_live_create_content_v);
  }
}
