/*
 * Gives typed access to the three views with ids in include_publish_feed_music_v2: ivMusicAgain,
 * llRoot and tvMusicName. The subclass constructor supplies them in that order, and they never
 * change afterwards. The inflate overloads all reach DataBindingUtil.inflate with this layout's
 * resource id, and the overloads without a component use the default one. bind wraps a view that
 * was already inflated from this layout.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.R;

/**
 * Typed holder for layout include_publish_feed_music_v2, with one final field per view id.
 */
public abstract class IncludePublishFeedMusicV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivMusicAgain;

  /**
   * This LinearLayout has the ll_root id and is a view inside the layout, not the layout's own
   * root.
   */
  @NonNull
  public final android.widget.LinearLayout llRoot;

  /**
   * Typed as the library's MarqueTextView, so callers can use its own methods without a cast.
   */
  @NonNull
  public final com.lornelio.malt.ui.video.view.MarqueTextView tvMusicName;

  /**
   * The arguments come in the same order as the fields, so a subclass must pass the views in
   * exactly that order.
   */
  protected IncludePublishFeedMusicV2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivMusicAgain,
      android.widget.LinearLayout llRoot,
      com.lornelio.malt.ui.video.view.MarqueTextView tvMusicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMusicAgain = ivMusicAgain;
    this.llRoot = llRoot;
    this.tvMusicName = tvMusicName;
  }

  @NonNull
  public static IncludePublishFeedMusicV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedMusicV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludePublishFeedMusicV2Binding>inflate(inflater, R.layout.include_publish_feed_music_v2, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishFeedMusicV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedMusicV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() itself.
    return DataBindingUtil.<IncludePublishFeedMusicV2Binding>inflate(inflater, R.layout.include_publish_feed_music_v2, null, false, component);
  }

  public static IncludePublishFeedMusicV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishFeedMusicV2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for this layout id through the data-binding mappers, then narrows it to
    // this type.
    return (IncludePublishFeedMusicV2Binding)bind(component, view, R.layout.include_publish_feed_music_v2);
  }
}
