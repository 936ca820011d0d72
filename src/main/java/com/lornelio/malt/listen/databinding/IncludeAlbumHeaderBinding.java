/*
 * Wraps the include_album_header layout in a typed binding with no views or variables beyond the
 * root. Callers get an instance either by inflating the layout or by binding a view already
 * inflated from it. Every overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.include_album_header.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;

/**
 * Typed holder for layout include_album_header, with one final field per view id.
 */
public abstract class IncludeAlbumHeaderBinding extends ViewDataBinding {
  protected IncludeAlbumHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the default binding component. That is whatever was set
    // through DataBindingUtil.setDefaultComponent, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeAlbumHeaderBinding>inflate(inflater, R.layout.include_album_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Without a parent this inflates detached (root null, attachToRoot false), so the caller must
    // add the returned binding's root to a view group itself.
    return DataBindingUtil.<IncludeAlbumHeaderBinding>inflate(inflater, R.layout.include_album_header, null, false, component);
  }

  public static IncludeAlbumHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeAlbumHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (IncludeAlbumHeaderBinding)bind(component, view, R.layout.include_album_header);
  }
}
