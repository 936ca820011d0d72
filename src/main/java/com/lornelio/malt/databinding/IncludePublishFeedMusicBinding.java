/*
 * Abstract typed binding for the include_publish_feed_music layout, exposing three views with ids
 * as final fields: the RelativeLayout feedMusic, the ImageView ivMusicAgain and the TextView
 * tvMusicName. The static inflate overloads fill in DataBindingUtil's default component and, when
 * no parent is given, a null parent with no attaching, so each one ends in DataBindingUtil.inflate
 * with this layout id. bind wraps a view already inflated from the layout, and
 * IncludePublishFeedMusicBindingImpl supplies the three views through the protected constructor.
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
 * Typed holder for layout include_publish_feed_music, with one final field per view id.
 */
public abstract class IncludePublishFeedMusicBinding extends ViewDataBinding {
  /**
   * The view with id feed_music, a RelativeLayout inside the root rather than the root itself.
   */
  @NonNull
  public final android.widget.RelativeLayout feedMusic;

  /**
   * The ImageView with id iv_music_again.
   */
  @NonNull
  public final android.widget.ImageView ivMusicAgain;

  /**
   * The TextView with id tv_music_name.
   */
  @NonNull
  public final android.widget.TextView tvMusicName;

  /**
   * The views must be passed in the order feedMusic, ivMusicAgain, tvMusicName, which matches
   * slots 1 to 3 in the subclass.
   */
  protected IncludePublishFeedMusicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout feedMusic, android.widget.ImageView ivMusicAgain, android.widget.TextView tvMusicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedMusic = feedMusic;
    this.ivMusicAgain = ivMusicAgain;
    this.tvMusicName = tvMusicName;
  }

  @NonNull
  public static IncludePublishFeedMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passing attachToRoot true adds the inflated view to root.
    return DataBindingUtil.<IncludePublishFeedMusicBinding>inflate(inflater, R.layout.include_publish_feed_music, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishFeedMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // The root view comes back detached, and the caller adds it to a parent.
    return DataBindingUtil.<IncludePublishFeedMusicBinding>inflate(inflater, R.layout.include_publish_feed_music, null, false, component);
  }

  public static IncludePublishFeedMusicBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishFeedMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view came from include_publish_feed_music; a binding for another layout
    // would fail it.
    return (IncludePublishFeedMusicBinding)bind(component, view, R.layout.include_publish_feed_music);
  }
}
