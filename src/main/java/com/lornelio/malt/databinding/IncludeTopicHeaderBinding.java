/*
 * Static entry points that produce a binding for include_topic_header, either by inflating that
 * layout or by wrapping a view already built from it. Each overload without a DataBindingComponent
 * fills in DataBindingUtil's default component and forwards to its twin that takes one, so only
 * the component-taking overloads name the layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout include_topic_header, with one final field per view id.
 */
public abstract class IncludeTopicHeaderBinding extends ViewDataBinding {
  /**
   * The field count is how many observable fields the concrete binding watches;
   * IncludeTopicHeaderBindingImpl passes 0.
   */
  protected IncludeTopicHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeTopicHeaderBinding>inflate(inflater, R.layout.include_topic_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent and no attachment, so the caller must place getRoot() into a view tree itself.
    return DataBindingUtil.<IncludeTopicHeaderBinding>inflate(inflater, R.layout.include_topic_header, null, false, component);
  }

  public static IncludeTopicHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeTopicHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id here selects which concrete binding the base class returns, which is why the
    // cast to this type holds.
    return (IncludeTopicHeaderBinding)bind(component, view, R.layout.include_topic_header);
  }
}
