/*
 * Describes the views of the frg_full_image_feed layout and two data-binding variables: a click
 * presenter and the FeedInfo being shown. The final fields hold the laid-out views, and the
 * constructor fills them once from the mapped view array. The two variables are stored here but
 * written only through the abstract setters, which a concrete subclass implements to mark them
 * dirty and schedule a rebind. Callers get an instance either by inflating the layout through the
 * static inflate overloads or by wrapping an already inflated root with bind. After that they set
 * the variables.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.ui.im.widget.ViewPagerFixed;
import com.lornelio.malt.ui.video.view.FullLessonPunchCommentView;
import com.lornelio.malt.ui.video.view.MarqueTextView;
import com.lornelio.malt.ui.video.view.MyRelativeLayout;
import com.lornelio.malt.ui.video.view.PhilExpandableTextView;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.widgets.FeedGiftGuideView;
import com.lornelio.malt.widgets.FeedSmallVoiceControllerView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The view fields are final and non-null, so each one refers to the same view object for the life
 * of the binding. Code that reads them never needs a null check.
 */
public abstract class FrgFullImageFeedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPunchTitle;

  @NonNull
  public final FlexboxLayout fblLabels;

  @NonNull
  public final FeedGiftGuideView flGiftGuide;

  @NonNull
  public final FrameLayout flViewpagerPlay;

  @NonNull
  public final ViewPagerFixed imgViewpager;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FullLessonPunchCommentView lessonPunchComment;

  @NonNull
  public final LinearLayout llBabyDetail;

  @NonNull
  public final LinearLayout llMusicDetail;

  @NonNull
  public final LinearLayout llTitleDetail;

  @NonNull
  public final LinearLayout llViewpagerProgress;

  @NonNull
  public final SeekBar myProgressBar;

  @NonNull
  public final MyRelativeLayout rlFullScreen;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final PhilExpandableTextView tvBabyDetail;

  @NonNull
  public final TextView tvDoobyTag;

  @NonNull
  public final TextView tvEditor;

  @NonNull
  public final TextView tvFeedPunchCnt;

  @NonNull
  public final TextView tvFeedTitle;

  @NonNull
  public final TextView tvGradeCircle;

  @NonNull
  public final MarqueTextView tvMusicName;

  @NonNull
  public final TextView tvNumHint;

  @NonNull
  public final TextView tvPunchTitle;

  @NonNull
  public final TextView tvRecipesFlag;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTextAll;

  @NonNull
  public final View viewUp;

  @NonNull
  public final FeedSmallVoiceControllerView voiceView;

  @NonNull
  public final YALikeAnimationView yaLike;

  /**
   * Backing value for getOnClickPresenter. It is assigned only by the subclass setter, so it stays
   * null until setOnClickPresenter runs.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Backing value for getFeedInfo. It stays null until setFeedInfo is called. A null value is
   * accepted and is still passed on by the subclass on the next binding pass.
   */
  @Bindable
  protected FeedInfo mFeedInfo;

  /**
   * Takes every view already looked up and cast by the subclass, and stores each one unchanged.
   * Parameter order must match the argument order at the subclass call site, because many
   * parameters share a type, such as the TextViews, LinearLayouts and Views. A swap would compile
   * but would bind the wrong view to a field.
   */
  protected FrgFullImageFeedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPunchTitle, FlexboxLayout fblLabels,
      FeedGiftGuideView flGiftGuide, FrameLayout flViewpagerPlay, ViewPagerFixed imgViewpager,
      ImageView ivPlay, FullLessonPunchCommentView lessonPunchComment,
      LinearLayout llBabyDetail, LinearLayout llMusicDetail, LinearLayout llTitleDetail,
      LinearLayout llViewpagerProgress, SeekBar myProgressBar, MyRelativeLayout rlFullScreen,
      TextView tvAddress, PhilExpandableTextView tvBabyDetail, TextView tvDoobyTag,
      TextView tvEditor, TextView tvFeedPunchCnt, TextView tvFeedTitle, TextView tvGradeCircle,
      MarqueTextView tvMusicName, TextView tvNumHint, TextView tvPunchTitle,
      TextView tvRecipesFlag, TextView tvShow, View viewBottom, View viewTextAll, View viewUp,
      FeedSmallVoiceControllerView voiceView, YALikeAnimationView yaLike) {
    // Gives the base class the component, the root view and the count of observable local fields.
    // The base class uses that count to size its listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPunchTitle = clPunchTitle;
    this.fblLabels = fblLabels;
    this.flGiftGuide = flGiftGuide;
    this.flViewpagerPlay = flViewpagerPlay;
    this.imgViewpager = imgViewpager;
    this.ivPlay = ivPlay;
    this.lessonPunchComment = lessonPunchComment;
    this.llBabyDetail = llBabyDetail;
    this.llMusicDetail = llMusicDetail;
    this.llTitleDetail = llTitleDetail;
    this.llViewpagerProgress = llViewpagerProgress;
    this.myProgressBar = myProgressBar;
    this.rlFullScreen = rlFullScreen;
    this.tvAddress = tvAddress;
    this.tvBabyDetail = tvBabyDetail;
    this.tvDoobyTag = tvDoobyTag;
    this.tvEditor = tvEditor;
    this.tvFeedPunchCnt = tvFeedPunchCnt;
    this.tvFeedTitle = tvFeedTitle;
    this.tvGradeCircle = tvGradeCircle;
    this.tvMusicName = tvMusicName;
    this.tvNumHint = tvNumHint;
    this.tvPunchTitle = tvPunchTitle;
    this.tvRecipesFlag = tvRecipesFlag;
    this.tvShow = tvShow;
    this.viewBottom = viewBottom;
    this.viewTextAll = viewTextAll;
    this.viewUp = viewUp;
    this.voiceView = voiceView;
    this.yaLike = yaLike;
  }

  /**
   * Implementations must store the value in mOnClickPresenter and mark it dirty. Otherwise
   * getOnClickPresenter and the next binding pass will not see the change.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Same contract as setOnClickPresenter, for mFeedInfo. The value may be null.
   */
  public abstract void setFeedInfo(@Nullable FeedInfo feedInfo);

  @Nullable
  public FeedInfo getFeedInfo() {
    return mFeedInfo;
  }

  /**
   * Delegates to the four-argument overload with the default DataBindingComponent, so both paths
   * inflate the same layout.
   */
  @NonNull
  public static FrgFullImageFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates R.layout.frg_full_image_feed into root. It attaches the result only
   * when attachToRoot is true, and it returns the concrete binding for that layout.
   */
  @NonNull
  public static FrgFullImageFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FrgFullImageFeedBinding>inflate(inflater, R.layout.frg_full_image_feed, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching. Layout params from the root XML element are
   * therefore not resolved against a parent.
   */
  @NonNull
  public static FrgFullImageFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attachToRoot, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FrgFullImageFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FrgFullImageFeedBinding>inflate(inflater, R.layout.frg_full_image_feed, null, false, bindingComponent);
  }

  /**
   * Uses the default component. The view passed in must be the root of an inflated
   * frg_full_image_feed layout.
   */
  public static FrgFullImageFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FrgFullImageFeedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view was inflated from frg_full_image_feed. For a view from
    // another layout, the lookup yields a different binding type and the cast fails.
    return (FrgFullImageFeedBinding)bind(bindingComponent, view, R.layout.frg_full_image_feed);
  }
}
