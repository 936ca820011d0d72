/*
 * Binds the feed holder's views and clicks. After the parent binding runs, each field is looked up
 * by id in the item view. root is both a field and the click target for onClickTest, and rl_copy
 * has no field but triggers copyLink.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class FeedMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private FeedMessageContentViewHolder target5;

  private View view3;

  private View view2;

  @UiThread
  public FeedMessageContentViewHolder_ViewBinding(final FeedMessageContentViewHolder target,
      View source) {
    super(target, source);
    this.target5 = target;
    target.tvFeedTitle = Utils.findRequiredViewAsType(source, R.id.tv_feed_title, "field 'tvFeedTitle'", TextView.class);

    target.tvFeedContent = Utils.findRequiredViewAsType(source, R.id.tv_feed_content, "field 'tvFeedContent'", TextView.class);

    target.ivFeedCover = Utils.findRequiredViewAsType(source, R.id.iv_feed_cover, "field 'ivFeedCover'", ImageView.class);

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);

    target.linkDivider = Utils.findRequiredView(source, R.id.link_divider, "field 'linkDivider'");

    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);

    target.labelDivider = Utils.findRequiredView(source, R.id.label_divider, "field 'labelDivider'");

    target.ivTypeLabel = Utils.findRequiredViewAsType(source, R.id.iv_type_label, "field 'ivTypeLabel'", ImageView.class);

    target.tvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tvTypeLabel'", TextView.class);

    target.llFeedTypeLabel = Utils.findRequiredViewAsType(source, R.id.ll_feed_type_label, "field 'llFeedTypeLabel'", LinearLayout.class);

    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");

    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);

    // One local is reused for the two views that take click listeners; view3 and view2 keep
    // references to them.
    View view;
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClickTest'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", LinearLayout.class);
    view3 = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread has
    // handled the first one, so a rapid double tap opens the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTest(p0);
      }
    });

    target.llLinkContent = Utils.findRequiredViewAsType(source, R.id.ll_link_content, "field 'llLinkContent'", LinearLayout.class);

    // The copy row must exist in the layout, because findRequiredView throws otherwise, even
    // though no field holds it.
    view = Utils.findRequiredView(source, R.id.rl_copy, "method 'copyLink'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyLink();
      }
    });
  }
}
