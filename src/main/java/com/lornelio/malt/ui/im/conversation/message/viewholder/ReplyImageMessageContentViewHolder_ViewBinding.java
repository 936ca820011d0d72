/*
 * Binds ReplyImageMessageContentViewHolder's receiver name, thumbnail and line_view container
 * after the reply binding has run.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class ReplyImageMessageContentViewHolder_ViewBinding extends AbstractRelyMessageContentViewHolder_ViewBinding {
  private ReplyImageMessageContentViewHolder target;

  @UiThread
  public ReplyImageMessageContentViewHolder_ViewBinding(
      ReplyImageMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_name_of_receiver, "field 'tvReceiverName'", TextView.class);
    // The thumbnail id here is imageView_reply, unlike the video holder's imageView.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.imageView_reply, "field 'ivContent'", ImageView.class);
    // line_view is bound as a RelativeLayout, so the cast throws if the layout uses another type.
    target.verticalLine = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'verticalLine'", RelativeLayout.class);
  }
}
