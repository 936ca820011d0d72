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
 * Typed holder for layout malt_load_more_view_4b, with one final field per view id.
 */
public abstract class MaltLoadMoreView4bBinding extends ViewDataBinding {
  protected MaltLoadMoreView4bBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MaltLoadMoreView4bBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaltLoadMoreView4bBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MaltLoadMoreView4bBinding>inflate(inflater, R.layout.malt_load_more_view_4b, root, attachToRoot, component);
  }

  @NonNull
  public static MaltLoadMoreView4bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaltLoadMoreView4bBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MaltLoadMoreView4bBinding>inflate(inflater, R.layout.malt_load_more_view_4b, null, false, component);
  }

  public static MaltLoadMoreView4bBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MaltLoadMoreView4bBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (MaltLoadMoreView4bBinding)bind(component, view, R.layout.malt_load_more_view_4b);
  }
}
