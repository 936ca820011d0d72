/*
 * Binds ReplyVideoMessageContentViewHolder's receiver name and cover thumbnail after the reply
 * binding has run.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class ReplyVideoMessageContentViewHolder_ViewBinding extends AbstractRelyMessageContentViewHolder_ViewBinding {
  private ReplyVideoMessageContentViewHolder target;

  @UiThread
  public ReplyVideoMessageContentViewHolder_ViewBinding(
      ReplyVideoMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_name_of_receiver, "field 'tvReceiverName'", TextView.class);
    // The thumbnail is the view with id imageView, typed as ImageView so that Glide can load the
    // cover into it.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivContent'", ImageView.class);
  }
}
