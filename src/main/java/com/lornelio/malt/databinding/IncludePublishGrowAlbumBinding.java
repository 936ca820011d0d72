/*
 * Typed access to the include_publish_grow_album layout: three view references that are set once
 * in the constructor and never reassigned, plus static factories that create or attach a binding.
 * Every inflate overload ends in DataBindingUtil.inflate with this layout id, using the default
 * DataBindingComponent when the caller passes none. The bind overloads wrap a view that is already
 * inflated. The concrete subclass finds the views and passes them up through the protected
 * constructor.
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
 * Typed holder for layout include_publish_grow_album, with one final field per view id.
 */
public abstract class IncludePublishGrowAlbumBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivGrowArrow;

  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final android.widget.TextView tvGrowAlbum;

  /**
   * The subclass resolves each view before this runs. _localFieldCount goes unchanged to
   * ViewDataBinding, and the subclass passes 0 here.
   */
  protected IncludePublishGrowAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivGrowArrow,
      android.widget.LinearLayout llRoot,
      android.widget.TextView tvGrowAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGrowArrow = ivGrowArrow;
    this.llRoot = llRoot;
    this.tvGrowAlbum = tvGrowAlbum;
  }

  @NonNull
  public static IncludePublishGrowAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishGrowAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params for the inflated view, and when attachToRoot is true it also
    // becomes the view's parent.
    return DataBindingUtil.<IncludePublishGrowAlbumBinding>inflate(inflater, R.layout.include_publish_grow_album, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishGrowAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishGrowAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // This inflates detached, with a null parent and attachToRoot false, so the caller has to add
    // the root view to a container.
    return DataBindingUtil.<IncludePublishGrowAlbumBinding>inflate(inflater, R.layout.include_publish_grow_album, null, false, component);
  }

  public static IncludePublishGrowAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishGrowAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from include_publish_grow_album and does not inflate a new
    // one.
    return (IncludePublishGrowAlbumBinding)bind(component, view, R.layout.include_publish_grow_album);
  }
}
