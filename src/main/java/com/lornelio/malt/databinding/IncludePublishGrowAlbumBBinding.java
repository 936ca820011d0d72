/*
 * Abstract typed binding for the include_publish_grow_album_b layout, which has no views with ids
 * and so no view fields, only static factories. The inflate overloads without a component use
 * DataBindingUtil's default one, and those without a parent inflate detached, so all of them reach
 * DataBindingUtil.inflate with this layout id. bind wraps a view that was already inflated from
 * this layout.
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
 * Typed holder for layout include_publish_grow_album_b, with one final field per view id.
 */
public abstract class IncludePublishGrowAlbumBBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, because there are no views to store.
   */
  protected IncludePublishGrowAlbumBBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludePublishGrowAlbumBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishGrowAlbumBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the new view is added to root.
    return DataBindingUtil.<IncludePublishGrowAlbumBBinding>inflate(inflater, R.layout.include_publish_grow_album_b, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishGrowAlbumBBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishGrowAlbumBBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent, the caller must attach the returned root.
    return DataBindingUtil.<IncludePublishGrowAlbumBBinding>inflate(inflater, R.layout.include_publish_grow_album_b, null, false, component);
  }

  public static IncludePublishGrowAlbumBBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishGrowAlbumBBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast expects a view from include_publish_grow_album_b; a binding for another layout
    // would fail it.
    return (IncludePublishGrowAlbumBBinding)bind(component, view, R.layout.include_publish_grow_album_b);
  }
}
