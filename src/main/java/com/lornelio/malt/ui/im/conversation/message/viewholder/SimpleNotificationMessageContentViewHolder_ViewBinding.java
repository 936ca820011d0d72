package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * A notification row binds only what every row binds.
 */
public class SimpleNotificationMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  @UiThread
  public SimpleNotificationMessageContentViewHolder_ViewBinding(SimpleNotificationMessageContentViewHolder target, View source) {
    super(target, source);
  }
}
