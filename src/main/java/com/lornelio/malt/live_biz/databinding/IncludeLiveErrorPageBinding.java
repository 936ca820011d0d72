/*
 * Declares the view holders for the live error page layout and the static ways to obtain them. The
 * inflate overloads create the views from R.layout.include_live_error_page, while bind wraps a
 * view tree that is already inflated. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(), so every path ends in either DataBindingUtil.inflate or
 * ViewDataBinding.bind. The fields are set once in the constructor from views that a subclass
 * locates, and they are final from then on.
 */
package com.lornelio.malt.live_biz.databinding;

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

import com.lornelio.malt.live_biz.R;

public abstract class IncludeLiveErrorPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyLogo;

  @NonNull
  public final RelativeLayout llEmpty;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvRetry;

  /**
   * A subclass supplies each view already found in the layout, and _localFieldCount tells the base
   * class how many observable slots to track.
   */
  protected IncludeLiveErrorPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivEmptyLogo, RelativeLayout llEmpty, TextView tvEmptyHint,
      TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEmptyLogo = ivEmptyLogo;
    this.llEmpty = llEmpty;
    this.tvEmptyHint = tvEmptyHint;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static IncludeLiveErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload differs from the four-argument one
    // only in where the component comes from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return (IncludeLiveErrorPageBinding) DataBindingUtil.inflate(inflater, R.layout.include_live_error_page, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLiveErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return (IncludeLiveErrorPageBinding) DataBindingUtil.inflate(inflater, R.layout.include_live_error_page, null, false, component);
  }

  public static IncludeLiveErrorPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLiveErrorPageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes that the binding built for this layout id is of this type.
    return (IncludeLiveErrorPageBinding)bind(component, view, R.layout.include_live_error_page);
  }
}
