/*
 * Holds typed references to the views of the act_add_grow_album layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each factory
 * without a DataBindingComponent argument forwards to its twin, passing DataBindingUtil's default
 * component. The twins hand the layout id to DataBindingUtil, which creates the concrete subclass,
 * and that subclass fills the final view fields through the protected constructor. The fields are
 * set once there and never reassigned.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.luck.picture.lib.widget.PreviewViewPager;

public abstract class ActAddGrowAlbumBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gradeStudents;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final PreviewViewPager previewPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a subclass calls this, passing views it already located in the inflated tree;
   * _localFieldCount is the number of observable slots the base class reserves for change
   * tracking.
   */
  protected ActAddGrowAlbumBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout gradeStudents, ImageView ivNavBack,
      LinearLayout llLoading, PreviewViewPager previewPager, RecyclerView recyclerView,
      TextView tvChooseAll, TextView tvSave, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeStudents = gradeStudents;
    this.ivNavBack = ivNavBack;
    this.llLoading = llLoading;
    this.previewPager = previewPager;
    this.recyclerView = recyclerView;
    this.tvChooseAll = tvChooseAll;
    this.tvSave = tvSave;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActAddGrowAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddGrowAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned binding's
    // root view is not added to it.
    return DataBindingUtil.<ActAddGrowAlbumBinding>inflate(inflater, R.layout.act_add_grow_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddGrowAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddGrowAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until a
    // caller adds it to one.
    return DataBindingUtil.<ActAddGrowAlbumBinding>inflate(inflater, R.layout.act_add_grow_album, null, false, component);
  }

  public static ActAddGrowAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAddGrowAlbumBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only if view came from act_add_grow_album, because the base bind picks the
    // binding by that layout id.
    return (ActAddGrowAlbumBinding)bind(component, view, R.layout.act_add_grow_album);
  }
}
