/*
 * Abstract base for view_head_for_topic_square that declares no variables and no view fields, so
 * it offers only static factories. The inflate overloads create the view from this layout, using
 * DataBindingUtil's default component when none is given and a detached view when no parent is
 * passed. The bind overloads wrap a view that was already inflated.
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
 * Typed holder for layout view_head_for_topic_square, with one final field per view id.
 */
public abstract class ViewHeadForTopicSquareBinding extends ViewDataBinding {
  protected ViewHeadForTopicSquareBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewHeadForTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if the app never installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeadForTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ViewHeadForTopicSquareBinding>inflate(inflater, R.layout.view_head_for_topic_square, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHeadForTopicSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeadForTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false: the caller must add the returned view to a container.
    return DataBindingUtil.<ViewHeadForTopicSquareBinding>inflate(inflater, R.layout.view_head_for_topic_square, null, false, component);
  }

  public static ViewHeadForTopicSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewHeadForTopicSquareBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast is only valid for a view inflated from view_head_for_topic_square.
    return (ViewHeadForTopicSquareBinding)bind(component, view, R.layout.view_head_for_topic_square);
  }
}
