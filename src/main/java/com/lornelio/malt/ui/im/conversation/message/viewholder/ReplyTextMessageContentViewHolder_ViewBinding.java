/*
 * Binds ReplyTextMessageContentViewHolder's receiver name, quoted-text view and reply_content
 * container after the reply binding has run.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class ReplyTextMessageContentViewHolder_ViewBinding extends AbstractRelyMessageContentViewHolder_ViewBinding {
  private ReplyTextMessageContentViewHolder target;

  @UiThread
  public ReplyTextMessageContentViewHolder_ViewBinding(
      ReplyTextMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_name_of_receiver, "field 'tvReceiverName'", TextView.class);
    // tv_reply_msg holds the quoted target text that onBind fills.
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_msg, "field 'tvReplyContent'", TextView.class);
    // reply_content must be a LinearLayout in both the send and receive layouts, or the cast
    // throws.
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContent'", LinearLayout.class);
  }
}
