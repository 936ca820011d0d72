package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lornelio.malt.R;

/**
 * Binds the views every chat row may have. The time label is optional: a layout without it shows
 * no time.
 */
public class MessageContentViewHolder_ViewBinding implements Unbinder {
  private MessageContentViewHolder target;

  @UiThread
  public MessageContentViewHolder_ViewBinding(MessageContentViewHolder target, View source) {
    this.target = target;
    target.timeTextView = source.findViewById(R.id.timeTextView);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.timeTextView = null;
  }
}
