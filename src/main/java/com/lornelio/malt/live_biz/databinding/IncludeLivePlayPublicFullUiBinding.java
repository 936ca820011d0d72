/*
 * Abstract binding for the full-screen public live play layout, holding a final reference to each
 * view a subclass finds in it plus the bindable LiveRoomMO model. The inflate overloads create the
 * views from R.layout.include_live_play_public_full_ui, and bind wraps an already inflated tree.
 * Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(). The model
 * is written through the abstract setModel, whose subclass implementation stores it in mModel and
 * schedules a rebind that copies its title into tvTitle and tvFinishTitle. getModel just returns
 * the stored value.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.view.IncludeLiveAnchor;
import com.lornelio.malt.live_biz.view.IncludeLiveAudience;
import com.lornelio.malt.live_biz.view.LiveBuyMessageView;
import com.lornelio.malt.live_biz.view.LiveCountDownView;
import com.lornelio.malt.live_biz.view.LiveProductView;
import com.lornelio.malt.live_biz.view.LiveShowMsgListController;
import com.lornelio.malt.live_biz.view.LiveStickerLayout;
import com.solnorio.android.views.FlowLikeView;

public abstract class IncludeLivePlayPublicFullUiBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBuy;

  @NonNull
  public final FrameLayout flPraise;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final FlowLikeView flowLikeLiveView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFinishCover;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivStartCover;

  @NonNull
  public final LiveShowMsgListController liveShowMsg;

  @NonNull
  public final IncludeLiveAnchor llAnchor;

  @NonNull
  public final IncludeLiveAudience llAudience;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llMoreLive;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * The layout's root view; the subclass takes it from index 0 of the mapped bindings.
   */
  @NonNull
  public final RelativeLayout rlFull;

  @NonNull
  public final RelativeLayout rlLiveFinish;

  @NonNull
  public final RelativeLayout rlLiving;

  @NonNull
  public final RelativeLayout rlNoStart;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LiveStickerLayout stickersLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final LiveCountDownView tvCountdown;

  /**
   * Shows the model's title after each rebind, as tvTitle does; a null model leaves both with null
   * text.
   */
  @NonNull
  public final TextView tvFinishTitle;

  @NonNull
  public final TextView tvHasFinish;

  @NonNull
  public final TextView tvLate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWaitTip;

  @NonNull
  public final LiveBuyMessageView vBuyMessage;

  @NonNull
  public final LiveProductView vProduct;

  @Bindable
  protected LiveRoomMO mModel;

  /**
   * Each argument is stored in the field of the same name. The subclass passes views in this
   * parameter order, which is sorted by field name rather than by mapping index.
   */
  protected IncludeLivePlayPublicFullUiBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBuy, FrameLayout flPraise, FrameLayout flShare,
      FlowLikeView flowLikeLiveView, ImageView ivClose, ImageView ivComment,
      ImageView ivFinishCover, ImageView ivPraise, ImageView ivStartCover,
      LiveShowMsgListController liveShowMsg, IncludeLiveAnchor llAnchor,
      IncludeLiveAudience llAudience, LinearLayout llCountDown, LinearLayout llMoreLive,
      LinearLayout llTitle, RelativeLayout rlBottom, RelativeLayout rlFull,
      RelativeLayout rlLiveFinish, RelativeLayout rlLiving, RelativeLayout rlNoStart,
      RelativeLayout rlTop, LiveStickerLayout stickersLayout, TextView tvComment,
      LiveCountDownView tvCountdown, TextView tvFinishTitle, TextView tvHasFinish, TextView tvLate,
      TextView tvTitle, TextView tvWait, TextView tvWaitTip, LiveBuyMessageView vBuyMessage,
      LiveProductView vProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBuy = flBuy;
    this.flPraise = flPraise;
    this.flShare = flShare;
    this.flowLikeLiveView = flowLikeLiveView;
    this.ivClose = ivClose;
    this.ivComment = ivComment;
    this.ivFinishCover = ivFinishCover;
    this.ivPraise = ivPraise;
    this.ivStartCover = ivStartCover;
    this.liveShowMsg = liveShowMsg;
    this.llAnchor = llAnchor;
    this.llAudience = llAudience;
    this.llCountDown = llCountDown;
    this.llMoreLive = llMoreLive;
    this.llTitle = llTitle;
    this.rlBottom = rlBottom;
    this.rlFull = rlFull;
    this.rlLiveFinish = rlLiveFinish;
    this.rlLiving = rlLiving;
    this.rlNoStart = rlNoStart;
    this.rlTop = rlTop;
    this.stickersLayout = stickersLayout;
    this.tvComment = tvComment;
    this.tvCountdown = tvCountdown;
    this.tvFinishTitle = tvFinishTitle;
    this.tvHasFinish = tvHasFinish;
    this.tvLate = tvLate;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
    this.tvWaitTip = tvWaitTip;
    this.vBuyMessage = vBuyMessage;
    this.vProduct = vProduct;
  }

  /**
   * The subclass implementation also marks the binding dirty and notifies observers; assigning
   * mModel directly would leave the views showing the old title.
   */
  public abstract void setModel(@Nullable LiveRoomMO model);

  @Nullable
  public LiveRoomMO getModel() {
    return mModel;
  }

  @NonNull
  public static IncludeLivePlayPublicFullUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so every inflate path differs only in the component
    // used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLivePlayPublicFullUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return (IncludeLivePlayPublicFullUiBinding) DataBindingUtil.inflate(inflater, R.layout.include_live_play_public_full_ui, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLivePlayPublicFullUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLivePlayPublicFullUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root gets no container layout params until the caller attaches it.
    return (IncludeLivePlayPublicFullUiBinding) DataBindingUtil.inflate(inflater, R.layout.include_live_play_public_full_ui, null, false, component);
  }

  public static IncludeLivePlayPublicFullUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLivePlayPublicFullUiBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view tree already inflated from this layout; the cast assumes that the binding made
    // for this layout id is of this type.
    return (IncludeLivePlayPublicFullUiBinding)bind(component, view, R.layout.include_live_play_public_full_ui);
  }
}
