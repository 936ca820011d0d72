/*
 * Gives typed access to three views of the include_live_dolu_title layout: a LinearLayout plus
 * custom views of types IncludeLiveAnchor and IncludeLiveAudience from this module. Callers get an
 * instance from one of the inflate overloads, which inflate the layout resource, or from bind,
 * which wraps a view already inflated from it. Both go through DataBindingUtil. The concrete
 * binding passes the located views to the protected constructor, which keeps them in final fields.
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
 * Typed holder for layout include_live_dolu_title, with one final field per view id.
 */
public abstract class IncludeLiveDoluTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llTitle;

  @NonNull
  public final com.lornelio.malt.live_biz.view.IncludeLiveAnchor tvLecturer;

  @NonNull
  public final com.lornelio.malt.live_biz.view.IncludeLiveAudience tvAudience;

  /**
   * Views come in already resolved. _localFieldCount is the number of observable objects the base
   * class may watch.
   */
  protected IncludeLiveDoluTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llTitle, com.lornelio.malt.live_biz.view.IncludeLiveAnchor tvLecturer,
      com.lornelio.malt.live_biz.view.IncludeLiveAudience tvAudience) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.tvLecturer = tvLecturer;
    this.tvAudience = tvAudience;
  }

  @NonNull
  public static IncludeLiveDoluTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveDoluTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated layout to root. With false, a non-null root only
    // provides layout parameters and the result stays detached.
    return DataBindingUtil.<IncludeLiveDoluTitleBinding>inflate(inflater, R.layout.include_live_dolu_title, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLiveDoluTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveDoluTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the returned root has no parent layout parameters until added
    // somewhere.
    return DataBindingUtil.<IncludeLiveDoluTitleBinding>inflate(inflater, R.layout.include_live_dolu_title, null, false, component);
  }

  public static IncludeLiveDoluTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLiveDoluTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view should be the root of an include_live_dolu_title layout, because the cast narrows
    // the base result to this type.
    return (IncludeLiveDoluTitleBinding)bind(component, view, R.layout.include_live_dolu_title);
  }
}
