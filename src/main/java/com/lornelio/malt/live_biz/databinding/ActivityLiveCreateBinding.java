/*
 * Gives typed, non-null handles to the id-bearing views of the activity_live_create layout, plus
 * bindings for two included sub-layouts, and offers static factories that inflate that layout or
 * attach to an already inflated view of it. Every inflate overload ends in DataBindingUtil.inflate
 * with the same layout id. The bind overloads go through ViewDataBinding's bind.
 * ActivityLiveCreateBindingImpl fills the fields through the constructor.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_ui.publish.LivePublishPreView;

public abstract class ActivityLiveCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivOrientation;

  /**
   * A binding of an included sub-layout rather than a plain view; the constructor registers it as
   * contained, so it is driven together with this binding.
   */
  @NonNull
  public final IncludeLiveCreateContentHBinding layoutContentH;

  @NonNull
  public final IncludeLiveCreateContentVBinding layoutContentV;

  @NonNull
  public final LivePublishPreView preview;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final View view;

  /**
   * _localFieldCount is the number of observable local fields the subclass watches; it goes
   * straight to ViewDataBinding, which sizes its listener slots from it.
   */
  protected ActivityLiveCreateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnStart, ImageView ivCamera, ImageView ivClose,
      ImageView ivMirror, ImageView ivOrientation, IncludeLiveCreateContentHBinding layoutContentH,
      IncludeLiveCreateContentVBinding layoutContentV, LivePublishPreView preview,
      TextView textView4, TextView tvResolution, TextView tvRules, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.ivCamera = ivCamera;
    this.ivClose = ivClose;
    this.ivMirror = ivMirror;
    this.ivOrientation = ivOrientation;
    this.layoutContentH = layoutContentH;
    // setContainedBinding reads the field just assigned, so it has to follow the assignment; it
    // links the include to this binding as its container.
    setContainedBinding(this.layoutContentH);
    this.layoutContentV = layoutContentV;
    setContainedBinding(this.layoutContentV);
    this.preview = preview;
    this.textView4 = textView4;
    this.tvResolution = tvResolution;
    this.tvRules = tvRules;
    this.view = view;
  }

  @NonNull
  public static ActivityLiveCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityLiveCreateBinding>inflate(inflater, R.layout.activity_live_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the returned root is detached, and its XML layout
    // attributes are not turned into LayoutParams until it is added to a parent.
    return DataBindingUtil.<ActivityLiveCreateBinding>inflate(inflater, R.layout.activity_live_create, null, false, component);
  }

  public static ActivityLiveCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLiveCreateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited bind returns a plain ViewDataBinding for the view and layout id, so the result
    // is cast to this abstract type.
    return (ActivityLiveCreateBinding)bind(component, view, R.layout.activity_live_create);
  }
}
