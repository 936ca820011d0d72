/*
 * Declares the typed views of the include_search_header layout, an edit field, two images and a
 * text, with inflate methods that build a new tree and bind methods that wrap an existing one.
 * Overloads without a component use DataBindingUtil's default component and cast the result to
 * this type.
 */
package com.ixderia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.search.R;

public abstract class IncludeSearchHeaderBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final TextView tvSearch;

  /**
   * Stores the four views handed in by the concrete binding; this parameter order differs from the
   * slot order that class uses, so arguments must be matched by type and name.
   */
  protected IncludeSearchHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivClear, ImageView ivNavBack, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivNavBack = ivNavBack;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static IncludeSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false attach leave the new view unattached; the caller places
    // binding.getRoot() itself.
    return (IncludeSearchHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.include_search_header, null, false, bindingComponent);
  }

  @NonNull
  public static IncludeSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (IncludeSearchHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.include_search_header, root, attachToRoot, bindingComponent);
  }

  public static IncludeSearchHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSearchHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeSearchHeaderBinding)bind(bindingComponent, view, R.layout.include_search_header);
  }
}
