/*
 * Declares the typed view handles of the add-patch grow-album layout and the factory methods that
 * produce them. The inflate and bind overloads all end in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.act_add_patch_grow_album. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The Impl subclass finds the five id views and fills
 * the final fields once through the protected constructor.
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;

/**
 * Typed holder for layout act_add_patch_grow_album, with one final field per view id.
 */
public abstract class ActAddPatchGrowAlbumBinding extends ViewDataBinding {
  /**
   * Comes from binding slot 1. The other handles follow in slots 2 to 5, in declaration order.
   */
  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final com.ixderia.growth_book.view.AlbumImageGridView albumImageGridView;

  @NonNull
  public final com.ixderia.growth_book.view.FeedBabyListView babyListView;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvImageTips;

  /**
   * The parameter order must match the Impl's slot casts (1 to 5). A swap would put a view in the
   * wrong field or fail the cast. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActAddPatchGrowAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llLoading,
      com.ixderia.growth_book.view.AlbumImageGridView albumImageGridView,
      com.ixderia.growth_book.view.FeedBabyListView babyListView,
      android.widget.TextView tvTips,
      android.widget.TextView tvImageTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.albumImageGridView = albumImageGridView;
    this.babyListView = babyListView;
    this.tvTips = tvTips;
    this.tvImageTips = tvImageTips;
  }

  @NonNull
  public static ActAddPatchGrowAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddPatchGrowAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return DataBindingUtil.<ActAddPatchGrowAlbumBinding>inflate(inflater, R.layout.act_add_patch_grow_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddPatchGrowAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddPatchGrowAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the returned view has no parent layout params.
    return DataBindingUtil.<ActAddPatchGrowAlbumBinding>inflate(inflater, R.layout.act_add_patch_grow_album, null, false, component);
  }

  public static ActAddPatchGrowAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAddPatchGrowAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds or creates the binding for a view inflated from this layout. The cast holds only if
    // the mapper maps this layout to this class.
    return (ActAddPatchGrowAlbumBinding)bind(component, view, R.layout.act_add_patch_grow_album);
  }
}
