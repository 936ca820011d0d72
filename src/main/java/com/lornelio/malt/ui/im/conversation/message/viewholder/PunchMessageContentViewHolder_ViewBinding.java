/*
 * Binds PunchMessageContentViewHolder's fields to its item view after the normal-message binding
 * has bound the inherited ones. The title, description, cover, count and type views are looked up
 * and cast. tv_action is both a field and a click target, while tv_rank_list and root_layout are
 * only click targets, so they are kept in this binding's fields but not on the holder. Each
 * listener forwards to the matching handler on the holder.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.ixderia.module_im.widgets.BubbleImageView;

public class PunchMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private PunchMessageContentViewHolder target;

  private View actionView;

  private View rankListView;

  private View rootLayoutView;

  @UiThread
  public PunchMessageContentViewHolder_ViewBinding(final PunchMessageContentViewHolder target,
      View source) {
    // The normal binding runs first, so the parent's views and its retry and read-status listeners
    // exist before these.
    super(target, source);

    this.target = target;

    target.punchTitle = Utils.findRequiredViewAsType(source, R.id.punchTitle, "field 'punchTitle'", TextView.class);
    target.punchDesc = Utils.findRequiredViewAsType(source, R.id.punchDesc, "field 'punchDesc'", TextView.class);
    target.punchCover = Utils.findRequiredViewAsType(source, R.id.punchCover, "field 'punchCover'", BubbleImageView.class);
    target.tvPunchCount = Utils.findRequiredViewAsType(source, R.id.tv_punch_count, "field 'tvPunchCount'", TextView.class);
    target.tvPunchType = Utils.findRequiredViewAsType(source, R.id.tv_punch_type, "field 'tvPunchType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClickTest'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onClickTest(p_click);
      }
    });
    // The description names only the method because tv_rank_list has no field on the holder.
    view = Utils.findRequiredView(source, R.id.tv_rank_list, "method 'onToRankList'");
    rankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onToRankList(p_click);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'goDetail'");
    rootLayoutView = view;
    // goDetail takes no view argument, so the clicked view is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.goDetail();
      }
    });
  }
}
