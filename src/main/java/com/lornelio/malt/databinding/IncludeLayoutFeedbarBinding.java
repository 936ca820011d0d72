/*
 * Declares typed handles for the six views of the include_layout_feedbar layout: four linear
 * layouts, an image and a progress bar. It also holds three bindable values: an ObservableBoolean
 * upload status, a FeedBarData and a View.OnClickListener. Subclasses supply the setters, and the
 * getters only return the stored fields. Instances come from the inflate overloads for a new tree,
 * or from bind for a tree already inflated from that layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.cache.FeedBarData;

public abstract class IncludeLayoutFeedbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final LinearLayout feedBarContainer;

  @NonNull
  public final ImageView ivBarFlag;

  @NonNull
  public final LinearLayout llUploadContainer;

  @NonNull
  public final ProgressBar pubProgress;

  @NonNull
  public final LinearLayout tvBarWifi;

  @Bindable
  protected ObservableBoolean mUploadStatus;

  @Bindable
  protected FeedBarData mFeedBar;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The six views arrive already located and stay fixed for the binding's life; _localFieldCount
   * is the number of observable values the subclass tracks.
   */
  protected IncludeLayoutFeedbarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionContainer, LinearLayout feedBarContainer,
      ImageView ivBarFlag, LinearLayout llUploadContainer, ProgressBar pubProgress,
      LinearLayout tvBarWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.feedBarContainer = feedBarContainer;
    this.ivBarFlag = ivBarFlag;
    this.llUploadContainer = llUploadContainer;
    this.pubProgress = pubProgress;
    this.tvBarWifi = tvBarWifi;
  }

  /**
   * The status is an ObservableBoolean, so an implementation can react when its value flips, not
   * just when a new object is set.
   */
  public abstract void setUploadStatus(@Nullable ObservableBoolean uploadStatus);

  @Nullable
  public ObservableBoolean getUploadStatus() {
    return mUploadStatus;
  }

  /**
   * Abstract so the implementation can store the bar data and schedule a rebind together.
   */
  public abstract void setFeedBar(@Nullable FeedBarData feedBar);

  @Nullable
  public FeedBarData getFeedBar() {
    return mFeedBar;
  }

  /**
   * Takes a plain View.OnClickListener; passing null clears the stored listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static IncludeLayoutFeedbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as default with DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLayoutFeedbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the tree is returned unattached, and root only supplies layout
    // parameters.
    return DataBindingUtil.<IncludeLayoutFeedbarBinding>inflate(inflater, R.layout.include_layout_feedbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeLayoutFeedbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLayoutFeedbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root has no parent layout parameters
    // yet.
    return DataBindingUtil.<IncludeLayoutFeedbarBinding>inflate(inflater, R.layout.include_layout_feedbar, null, false, bindingComponent);
  }

  public static IncludeLayoutFeedbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLayoutFeedbarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from include_layout_feedbar; the cast assumes that layout
    // yields this binding type.
    return (IncludeLayoutFeedbarBinding)bind(bindingComponent, view, R.layout.include_layout_feedbar);
  }
}
