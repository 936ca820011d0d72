/*
 * Typed view references for the act_edit_feed layout: four publish views, a RecyclerView and a
 * TextView, all final and set once by the constructor. The static inflate and bind methods let the
 * data binding library build the concrete subclass and cast it to this type. The overloads without
 * a component use the library's default.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.publish.view.PublishDescView;
import com.lornelio.malt.publish.view.PublishGrowAlbum4BView;
import com.lornelio.malt.publish.view.PublishGrowAlbumView;
import com.lornelio.malt.publish.view.PublishTitleView;

public abstract class ActEditFeedBinding extends ViewDataBinding {
  @NonNull
  public final PublishDescView descView;

  @NonNull
  public final PublishGrowAlbum4BView growAlbum4bView;

  @NonNull
  public final PublishGrowAlbumView growAlbumView;

  @NonNull
  public final RecyclerView serviceRecyclerView;

  @NonNull
  public final PublishTitleView titleView;

  @NonNull
  public final TextView tvFeedDelete;

  /**
   * Subclasses pass in the views located in the inflated tree in this parameter order;
   * _localFieldCount is the number of observed fields the base class tracks.
   */
  protected ActEditFeedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PublishDescView descView, PublishGrowAlbum4BView growAlbum4bView,
      PublishGrowAlbumView growAlbumView, RecyclerView serviceRecyclerView,
      PublishTitleView titleView, TextView tvFeedDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descView = descView;
    this.growAlbum4bView = growAlbum4bView;
    this.growAlbumView = growAlbumView;
    this.serviceRecyclerView = serviceRecyclerView;
    this.titleView = titleView;
    this.tvFeedDelete = tvFeedDelete;
  }

  @NonNull
  public static ActEditFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActEditFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the library creates the binding class registered for
    // R.layout.act_edit_feed; when attachToRoot is true the tree is added to root.
    return (ActEditFeedBinding)DataBindingUtil.inflate(inflater, R.layout.act_edit_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ActEditFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, which leaves the caller to place the root
   * view.
   */
  @NonNull
  public static ActEditFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActEditFeedBinding)DataBindingUtil.inflate(inflater, R.layout.act_edit_feed, null, false, component);
  }

  public static ActEditFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited static bind looks up the binding for this layout id on a view that is already
   * inflated, and the result is cast to this type.
   */
  public static ActEditFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActEditFeedBinding)bind(component, view, R.layout.act_edit_feed);
  }
}
