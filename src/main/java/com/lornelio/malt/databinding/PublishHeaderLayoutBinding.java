/*
 * Declares the binding for R.layout.publish_header_layout: a header with a back image, a centre
 * title and a save text inside a RelativeLayout. The inflate overloads all reach
 * DataBindingUtil.inflate with this layout id, and the bind overloads reach ViewDataBinding's bind
 * with it; each casts the result to this type. The view fields are set once, by the constructor
 * that PublishHeaderLayoutBindingImpl calls.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class PublishHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvToolbarCenterTitle;

  /**
   * rlHeader is the layout's root. The subclass passes it from slot 0 rather than keeping a
   * separate root field.
   */
  protected PublishHeaderLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNavBack, RelativeLayout rlHeader, TextView tvSave, TextView tvToolbarCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavBack = ivNavBack;
    this.rlHeader = rlHeader;
    this.tvSave = tvSave;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
  }

  @NonNull
  public static PublishHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublishHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent to supply layout params.
    return (PublishHeaderLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.publish_header_layout, null, false, component);
  }

  @NonNull
  public static PublishHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublishHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Uses the same layout id as the other overloads; the parent and the attach choice pass
    // straight through.
    return (PublishHeaderLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.publish_header_layout, root, attachToRoot, component);
  }

  public static PublishHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PublishHeaderLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view inflated from publish_header_layout; the result is cast to this type.
    return (PublishHeaderLayoutBinding)bind(component, view, R.layout.publish_header_layout);
  }
}
