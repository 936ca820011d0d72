/*
 * Binds the notification text view of RecallMessageContentViewHolderSimple after the simple
 * notification binding has bound the inherited fields.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class RecallMessageContentViewHolderSimple_ViewBinding extends SimpleNotificationMessageContentViewHolder_ViewBinding {
  private RecallMessageContentViewHolderSimple target;

  @UiThread
  public RecallMessageContentViewHolderSimple_ViewBinding(RecallMessageContentViewHolderSimple target,
      View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws here if the layout lacks notificationTextView.
    target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
  }
}
