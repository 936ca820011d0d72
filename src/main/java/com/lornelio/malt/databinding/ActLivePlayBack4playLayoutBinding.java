/*
 * Holds typed references to the views of the act_live_play_back_4play_layout screen and offers
 * static factories that create or attach a binding for that layout. Every inflate overload ends in
 * DataBindingUtil.inflate with the same layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The abstract constructor only stores the views it is
 * handed, so a subclass must locate them first, as ActLivePlayBack4playLayoutBindingImpl does from
 * its mapped bindings array. Fields are final and set once, so they stay the same for the life of
 * the binding.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.live_biz.view.IncludeLiveAnchor;
import com.lornelio.malt.live_biz.view.LiveShowMsgListController;
import com.lornelio.malt.live_biz.view.LiveStickerLayout;
import com.solnorio.android.views.FlowLikeView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public abstract class ActLivePlayBack4playLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FlowLikeView flowLike4play;

  @NonNull
  public final IncludeLiveAnchor includeViewUserInfoFollow;

  @NonNull
  public final ImageView iv4playUserIcon;

  @NonNull
  public final ImageView iv4playVideoPlay;

  @NonNull
  public final ImageView ivLiveMsgSwitch;

  @NonNull
  public final ImageView ivLivePlaybackClose;

  @NonNull
  public final ImageView ivLivePlaybackPraise;

  @NonNull
  public final ImageView ivLivePlaybackShop;

  @NonNull
  public final LinearLayout ll4playVideoProgress;

  @NonNull
  public final LinearLayout llLiveMsgSwitch;

  @NonNull
  public final LinearLayout llLivePlaybackPrivate;

  /**
   * Declared as a RelativeLayout even though its name starts with ll, so code that casts it or
   * sets its layout parameters must treat it as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llLivePlaybackPublic;

  @NonNull
  public final LinearLayout llPalybackBack;

  @NonNull
  public final LinearLayout llPlayback4playCover;

  @NonNull
  public final SeekBar myProgressBar4play;

  /**
   * Receives the layout's root view: the Impl constructor passes bindings[0], which is the root of
   * the mapped hierarchy.
   */
  @NonNull
  public final RelativeLayout rl4lplayLayout;

  @NonNull
  public final RelativeLayout rl4playTopTitle;

  @NonNull
  public final RelativeLayout rlPlaybackPraise;

  @NonNull
  public final LiveShowMsgListController rv4playMsg;

  @NonNull
  public final LiveStickerLayout stickersLayout;

  @NonNull
  public final TextView tv4playPlayTime;

  @NonNull
  public final TextView tv4playTotalTime;

  @NonNull
  public final TextView tv4playUserName;

  @NonNull
  public final TextView tvLiveNamePublic;

  @NonNull
  public final TextView tvLivePlaybackDetail;

  @NonNull
  public final TextView tvPlaybackLiveName;

  @NonNull
  public final TextView tvPlaybackPraiseCount;

  @NonNull
  public final TextView tvPlaybackReport;

  @NonNull
  public final PLVideoTextureView videoViewPlayback4play;

  protected ActLivePlayBack4playLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FlowLikeView flowLike4play, IncludeLiveAnchor includeViewUserInfoFollow, ImageView iv4playUserIcon,
      ImageView iv4playVideoPlay, ImageView ivLiveMsgSwitch, ImageView ivLivePlaybackClose,
      ImageView ivLivePlaybackPraise, ImageView ivLivePlaybackShop, LinearLayout ll4playVideoProgress,
      LinearLayout llLiveMsgSwitch, LinearLayout llLivePlaybackPrivate, RelativeLayout llLivePlaybackPublic,
      LinearLayout llPalybackBack, LinearLayout llPlayback4playCover, SeekBar myProgressBar4play,
      RelativeLayout rl4lplayLayout, RelativeLayout rl4playTopTitle, RelativeLayout rlPlaybackPraise,
      LiveShowMsgListController rv4playMsg, LiveStickerLayout stickersLayout, TextView tv4playPlayTime,
      TextView tv4playTotalTime, TextView tv4playUserName, TextView tvLiveNamePublic,
      TextView tvLivePlaybackDetail, TextView tvPlaybackLiveName, TextView tvPlaybackPraiseCount,
      TextView tvPlaybackReport, PLVideoTextureView videoViewPlayback4play) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLike4play = flowLike4play;
    this.includeViewUserInfoFollow = includeViewUserInfoFollow;
    this.iv4playUserIcon = iv4playUserIcon;
    this.iv4playVideoPlay = iv4playVideoPlay;
    this.ivLiveMsgSwitch = ivLiveMsgSwitch;
    this.ivLivePlaybackClose = ivLivePlaybackClose;
    this.ivLivePlaybackPraise = ivLivePlaybackPraise;
    this.ivLivePlaybackShop = ivLivePlaybackShop;
    this.ll4playVideoProgress = ll4playVideoProgress;
    this.llLiveMsgSwitch = llLiveMsgSwitch;
    this.llLivePlaybackPrivate = llLivePlaybackPrivate;
    this.llLivePlaybackPublic = llLivePlaybackPublic;
    this.llPalybackBack = llPalybackBack;
    this.llPlayback4playCover = llPlayback4playCover;
    this.myProgressBar4play = myProgressBar4play;
    this.rl4lplayLayout = rl4lplayLayout;
    this.rl4playTopTitle = rl4playTopTitle;
    this.rlPlaybackPraise = rlPlaybackPraise;
    this.rv4playMsg = rv4playMsg;
    this.stickersLayout = stickersLayout;
    this.tv4playPlayTime = tv4playPlayTime;
    this.tv4playTotalTime = tv4playTotalTime;
    this.tv4playUserName = tv4playUserName;
    this.tvLiveNamePublic = tvLiveNamePublic;
    this.tvLivePlaybackDetail = tvLivePlaybackDetail;
    this.tvPlaybackLiveName = tvPlaybackLiveName;
    this.tvPlaybackPraiseCount = tvPlaybackPraiseCount;
    this.tvPlaybackReport = tvPlaybackReport;
    this.videoViewPlayback4play = videoViewPlayback4play;
  }

  @NonNull
  public static ActLivePlayBack4playLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. With attachToRoot true the inflated tree is added
    // to root; otherwise a non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLivePlayBack4playLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes the binding DataBindingUtil builds for this layout id is of this type or a
    // subclass; a mismatch fails here with ClassCastException.
    return (ActLivePlayBack4playLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.act_live_play_back_4play_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActLivePlayBack4playLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the detached overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLivePlayBack4playLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached: a null parent with attachToRoot false means the root view gets no parent
    // layout parameters, and the caller must add it to a container.
    return (ActLivePlayBack4playLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.act_live_play_back_4play_layout, null, false, component);
  }

  public static ActLivePlayBack4playLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLivePlayBack4playLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Goes through DataBindingUtil.bind, which returns the binding already stored on the view if
    // there is one and otherwise maps the view by its layout tag. The view must come from this
    // layout for the cast to hold.
    return (ActLivePlayBack4playLayoutBinding)bind(component, view, R.layout.act_live_play_back_4play_layout);
  }
}
