/*
 * Binds the view fields of ConversationActivity to views found in a source view and sends clicks
 * on eight of them to the activity's onClick. The constructor looks up each required view by id,
 * checks its type, and keeps a reference to each clickable view so unbind can remove its listener
 * later. unbind works once: it clears the activity's view fields and every stored listener, and a
 * second call throws.
 */
package com.lornelio.malt.ui.im.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.lornelio.malt.live_biz.view.ImPlayView;
import com.lornelio.malt.ui.duoluu.view.ChatUserRelationDetailView;
import com.lornelio.malt.ui.im.widget.ConversationInputPanel;
import com.enjoymalt.im_kit.widget.InputAwareLayout;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ConversationActivity target;

  /**
   * The View fields below keep each clickable view so unbind can remove its listener; the last
   * three belong to views that have no field in the activity.
   */
  private View llFullView;

  private View tvBackBottomView;

  private View llToNewMessageView;

  private View rightMenuView;

  private View tvRelationView;

  private View titleBarView;

  private View backButtonView;

  private View contentLayoutView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the required lookup fail, and the description
    // string names the field in that error.
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'tvFull'", TextView.class);
    View view;
    // Clickable views are fetched as plain View and then cast, so one reference serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_full, "field 'llFull' and method 'onClick'");
    target.llFull = Utils.castView(view, R.id.ll_full, "field 'llFull'", LinearLayout.class);
    llFullView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables;
    // all these clicks go to the single onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLeftLiving = Utils.findRequiredViewAsType(source, R.id.iv_left_living, "field 'ivLeftLiving'", ImageView.class);
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout_1, "field 'rootLinearLayout'", InputAwareLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_1, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msgRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'tvChatTitle'", TextView.class);
    target.tvChatLabel = Utils.findRequiredViewAsType(source, R.id.tv_chat_title_label, "field 'tvChatLabel'", TextView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.inputPanelFrameLayout, "field 'inputPanel'", ConversationInputPanel.class);
    target.ivBell = Utils.findRequiredViewAsType(source, R.id.iv_bell, "field 'ivBell'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_bottom, "field 'tvBackBottom' and method 'onClick'");
    target.tvBackBottom = Utils.castView(view, R.id.tv_back_bottom, "field 'tvBackBottom'", TextView.class);
    tvBackBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_to_new_message, "field 'tvToNewMessage'", TextView.class);
    target.ivUpToNew = Utils.findRequiredViewAsType(source, R.id.iv_up_to_new, "field 'ivUpToNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_new_message, "field 'llToNewMessage' and method 'onClick'");
    target.llToNewMessage = Utils.castView(view, R.id.ll_to_new_message, "field 'llToNewMessage'", LinearLayout.class);
    llToNewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_right_menu, "field 'rightMenuIcon' and method 'onClick'");
    target.rightMenuIcon = Utils.castView(view, R.id.tool_bar_right_menu, "field 'rightMenuIcon'", ImageView.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImPlayView = Utils.findRequiredViewAsType(source, R.id.im_play_view, "field 'mImPlayView'", ImPlayView.class);
    // mCover and mRlTop stay plain View, so no type check applies to them.
    target.mCover = Utils.findRequiredView(source, R.id.cover, "field 'mCover'");
    target.mRlTop = Utils.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mChatUserRelationDetailView = Utils.findRequiredViewAsType(source, R.id.user_relation_float_view, "field 'mChatUserRelationDetailView'", ChatUserRelationDetailView.class);
    view = Utils.findRequiredView(source, R.id.relation, "field 'tvRelation' and method 'onClick'");
    target.tvRelation = Utils.castView(view, R.id.relation, "field 'tvRelation'", TextView.class);
    tvRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_title, tool_bar_back and contentLayout have no field in the activity and are bound only
    // for their click handler.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onClick'");
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'onClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method keep using the activity after the field is cleared.
    ConversationActivity target = this.target;
    // This check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to views of the layout.
    target.tvFull = null;
    target.llFull = null;
    target.ivLeftLiving = null;
    target.rootLinearLayout = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvChatTitle = null;
    target.tvChatLabel = null;
    target.inputPanel = null;
    target.ivBell = null;
    target.tvBackBottom = null;
    target.tvToNewMessage = null;
    target.ivUpToNew = null;
    target.llToNewMessage = null;
    target.rightMenuIcon = null;
    target.mImPlayView = null;
    target.mCover = null;
    target.mRlTop = null;
    target.mChatUserRelationDetailView = null;
    target.tvRelation = null;

    // Removing each listener drops the view's reference back to the activity held by the anonymous
    // listener.
    llFullView.setOnClickListener(null);
    llFullView = null;
    tvBackBottomView.setOnClickListener(null);
    tvBackBottomView = null;
    llToNewMessageView.setOnClickListener(null);
    llToNewMessageView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    tvRelationView.setOnClickListener(null);
    tvRelationView = null;
    titleBarView.setOnClickListener(null);
    titleBarView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
  }
}
