/*
 * Abstract binding for the feed track row layout. It exposes the content container, author avatar,
 * track cover and header views, and holds the click presenter and feed view model as bindable
 * fields. Subclasses implement the setters, and the getters only return the stored values. Every
 * static inflate and bind overload reaches DataBindingUtil with
 * R.layout.rv_iv_track_index_of_feed, uses the default binding component when none is given, and
 * casts the result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvTrackIndexOfFeedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CircleImageView feedTrackAuthorAvatar;

  @NonNull
  public final CircleImageView feedTrackCover;

  @NonNull
  public final LinearLayout ivFeedHeader;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Two pairs of parameters share a type: the two LinearLayouts and the two CircleImageViews.
   * Swapping either pair in a subclass's super call still compiles but binds the wrong view.
   */
  protected RvIvTrackIndexOfFeedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, CircleImageView feedTrackAuthorAvatar,
      CircleImageView feedTrackCover, LinearLayout ivFeedHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.feedTrackAuthorAvatar = feedTrackAuthorAvatar;
    this.feedTrackCover = feedTrackCover;
    this.ivFeedHeader = ivFeedHeader;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvTrackIndexOfFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this call inflates the same layout as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvTrackIndexOfFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvTrackIndexOfFeedBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_track_index_of_feed, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvTrackIndexOfFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvTrackIndexOfFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached: the parent is null and attachToRoot is false.
    return (RvIvTrackIndexOfFeedBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_track_index_of_feed, null, false, component);
  }

  public static RvIvTrackIndexOfFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvTrackIndexOfFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from rv_iv_track_index_of_feed.
    return (RvIvTrackIndexOfFeedBinding)bind(component, view, R.layout.rv_iv_track_index_of_feed);
  }
}
