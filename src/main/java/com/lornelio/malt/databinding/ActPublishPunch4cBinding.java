/*
 * Exposes the views of act_publish_punch_4c as final typed fields: the content editor, the album
 * and media-and-voice views, the visibility switch and the delete text. It also holds five
 * bindings of included layouts for labels, location, music, punch and visibility. Static inflate
 * and bind methods obtain instances by handing this layout's resource to DataBindingUtil, using
 * the default component when none is given. The constructor assigns each reference once and
 * registers each included binding with this one as its container.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.publish.view.PublishGrowAlbumView;
import com.lornelio.malt.publish.view.PublishMediaAndVoiceView;
import com.solnorio.android.views.ScrollViewEditText;
import com.ixderia.publish.databinding.IncludePublishFeedLocationBinding;
import com.ixderia.publish.databinding.IncludePublishFeedVisibleBinding;

public abstract class ActPublishPunch4cBinding extends ViewDataBinding {
  @NonNull
  public final ScrollViewEditText etContent;

  @NonNull
  public final PublishGrowAlbumView growAlbumView;

  /**
   * Included layouts appear as their own binding objects rather than views, and their views are
   * reached through those bindings' fields.
   */
  @NonNull
  public final IncludePublishFeedLabelsBinding includeLabels;

  @NonNull
  public final IncludePublishFeedLocationBinding includeLocation;

  @NonNull
  public final IncludePublishFeedMusicBinding includeMusic;

  @NonNull
  public final IncludePublishFeedPunchBinding includePunch;

  @NonNull
  public final IncludePublishFeedVisibleBinding includeVisible;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final PublishMediaAndVoiceView publishMediaAndVoiceView;

  @NonNull
  public final View splitMedia;

  @NonNull
  public final Switch switchVisible;

  @NonNull
  public final TextView tvFeedDelete;

  /**
   * Each included binding is assigned first, and only then is the field just assigned given to
   * setContainedBinding, so the two steps must stay in that order. The arguments are positional
   * and must match the order the subclass passes them in.
   */
  protected ActPublishPunch4cBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ScrollViewEditText etContent,
      PublishGrowAlbumView growAlbumView, IncludePublishFeedLabelsBinding includeLabels,
      IncludePublishFeedLocationBinding includeLocation,
      IncludePublishFeedMusicBinding includeMusic,
      IncludePublishFeedPunchBinding includePunch,
      IncludePublishFeedVisibleBinding includeVisible, LinearLayout llRoot,
      PublishMediaAndVoiceView publishMediaAndVoiceView, View splitMedia, Switch switchVisible,
      TextView tvFeedDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.growAlbumView = growAlbumView;
    this.includeLabels = includeLabels;
    setContainedBinding(this.includeLabels);
    this.includeLocation = includeLocation;
    setContainedBinding(this.includeLocation);
    this.includeMusic = includeMusic;
    setContainedBinding(this.includeMusic);
    this.includePunch = includePunch;
    setContainedBinding(this.includePunch);
    this.includeVisible = includeVisible;
    setContainedBinding(this.includeVisible);
    this.llRoot = llRoot;
    this.publishMediaAndVoiceView = publishMediaAndVoiceView;
    this.splitMedia = splitMedia;
    this.switchVisible = switchVisible;
    this.tvFeedDelete = tvFeedDelete;
  }

  @NonNull
  public static ActPublishPunch4cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the new tree to root, while false lets
    // root only supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPublishPunch4cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the resource given is this class's layout.
    return (ActPublishPunch4cBinding)DataBindingUtil.inflate(inflater, R.layout.act_publish_punch_4c, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActPublishPunch4cBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPublishPunch4cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return (ActPublishPunch4cBinding)DataBindingUtil.inflate(inflater, R.layout.act_publish_punch_4c, null, false, bindingComponent);
  }

  public static ActPublishPunch4cBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPublishPunch4cBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets the lookup build or return the binding for this layout; the view must
    // have been inflated from act_publish_punch_4c.
    return (ActPublishPunch4cBinding)bind(bindingComponent, view, R.layout.act_publish_punch_4c);
  }
}
