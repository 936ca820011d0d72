/*
 * Holds the view references and the two bound values, FeedInfo and OnClickPresenter, for the
 * frg_full_vocie_feed layout. It has the same shape as the full-video feed binding: final view
 * fields set once by the protected constructor, abstract setters, getters returning the stored
 * fields, and static inflate and bind methods that go through DataBindingUtil. Its media views
 * differ from that binding's. It has a RoundedImageView logo, a play-background image, a voice
 * play button, a loading ProgressBar and a tvRecipesFlag text, and it has no PlayerView or
 * PLVideoTextureView.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.lornelio.malt.ui.video.view.MarqueTextView;
import com.lornelio.malt.ui.video.view.MyRelativeLayout;
import com.lornelio.malt.ui.video.view.PhilExpandableTextView;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.widgets.FeedGiftGuideView;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FrgFullVocieFeedBinding extends ViewDataBinding {
  /**
   * View fields are final and assigned once by the constructor, so callers can hold them for the
   * binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout clPunchTitle;

  @NonNull
  public final FlexboxLayout fblLabels;

  @NonNull
  public final FeedGiftGuideView flGiftGuide;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final ImageView ivPlayBg;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final LinearLayout llBabyDetail;

  @NonNull
  public final LinearLayout llMusicDetail;

  @NonNull
  public final LinearLayout llTitleDetail;

  /**
   * A plain ProgressBar kept apart from the SeekBar myProgressBar; both are exposed directly for
   * callers to drive.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final SeekBar myProgressBar;

  @NonNull
  public final MyRelativeLayout rlFullScreen;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final PhilExpandableTextView tvBabyDetail;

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
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvPunchTitle;

  @NonNull
  public final TextView tvRecipesFlag;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTextAll;

  @NonNull
  public final View viewUp;

  @NonNull
  public final YALikeAnimationView yaLike;

  /**
   * Last feed given to setFeedInfo, returned by getFeedInfo; null until one is set.
   */
  @Bindable
  protected FeedInfo mFeedInfo;

  /**
   * Last presenter given to setOnClickPresenter, returned by getOnClickPresenter; null until one
   * is set.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Subclasses pass already-located views in this parameter order, which differs from the video
   * binding's list. A mismatched order would assign a view to the wrong field or fail a cast in
   * the subclass.
   */
  protected FrgFullVocieFeedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPunchTitle, FlexboxLayout fblLabels,
      FeedGiftGuideView flGiftGuide, RoundedImageView ivLogo, ImageView ivPlayBg,
      ImageView ivVoicePlay, LinearLayout llBabyDetail, LinearLayout llMusicDetail,
      LinearLayout llTitleDetail, ProgressBar loadingProgress, SeekBar myProgressBar,
      MyRelativeLayout rlFullScreen, TextView tvAddress, PhilExpandableTextView tvBabyDetail,
      TextView tvEditor, TextView tvFeedPunchCnt, TextView tvFeedTitle, TextView tvGradeCircle,
      MarqueTextView tvMusicName, TextView tvPlayTime, TextView tvPunchTitle,
      TextView tvRecipesFlag, TextView tvShow, TextView tvTotalTime, View viewBottom,
      View viewTextAll, View viewUp, YALikeAnimationView yaLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPunchTitle = clPunchTitle;
    this.fblLabels = fblLabels;
    this.flGiftGuide = flGiftGuide;
    this.ivLogo = ivLogo;
    this.ivPlayBg = ivPlayBg;
    this.ivVoicePlay = ivVoicePlay;
    this.llBabyDetail = llBabyDetail;
    this.llMusicDetail = llMusicDetail;
    this.llTitleDetail = llTitleDetail;
    this.loadingProgress = loadingProgress;
    this.myProgressBar = myProgressBar;
    this.rlFullScreen = rlFullScreen;
    this.tvAddress = tvAddress;
    this.tvBabyDetail = tvBabyDetail;
    this.tvEditor = tvEditor;
    this.tvFeedPunchCnt = tvFeedPunchCnt;
    this.tvFeedTitle = tvFeedTitle;
    this.tvGradeCircle = tvGradeCircle;
    this.tvMusicName = tvMusicName;
    this.tvPlayTime = tvPlayTime;
    this.tvPunchTitle = tvPunchTitle;
    this.tvRecipesFlag = tvRecipesFlag;
    this.tvShow = tvShow;
    this.tvTotalTime = tvTotalTime;
    this.viewBottom = viewBottom;
    this.viewTextAll = viewTextAll;
    this.viewUp = viewUp;
    this.yaLike = yaLike;
  }

  /**
   * Implementations are expected to store the value in mOnClickPresenter so the getter reflects
   * it; null is accepted.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  /**
   * Implementations are expected to store the value in mFeedInfo so the getter reflects it; null
   * is accepted.
   */
  public abstract void setFeedInfo(@Nullable FeedInfo feedInfo);

  /**
   * Returns the stored presenter reference, or null before one is set.
   */
  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Returns the stored feed reference, or null before one is set.
   */
  @Nullable
  public FeedInfo getFeedInfo() {
    return mFeedInfo;
  }

  /**
   * Fills in the default DataBindingComponent, which is null unless one was set app-wide.
   */
  @NonNull
  public static FrgFullVocieFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root; otherwise root only supplies
   * layout parameters. The layout id is fixed to frg_full_vocie_feed.
   */
  @NonNull
  public static FrgFullVocieFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FrgFullVocieFeedBinding>inflate(inflater, R.layout.frg_full_vocie_feed, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, using the default component.
   */
  @NonNull
  public static FrgFullVocieFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null root and attachToRoot false: the caller must add the returned root view to a parent
   * itself.
   */
  @NonNull
  public static FrgFullVocieFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FrgFullVocieFeedBinding>inflate(inflater, R.layout.frg_full_vocie_feed, null, false, component);
  }

  /**
   * Binds an existing frg_full_vocie_feed hierarchy with the default component.
   */
  public static FrgFullVocieFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result, so the view must
   * be the root of a frg_full_vocie_feed hierarchy.
   */
  public static FrgFullVocieFeedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FrgFullVocieFeedBinding)bind(component, view, R.layout.frg_full_vocie_feed);
  }
}
