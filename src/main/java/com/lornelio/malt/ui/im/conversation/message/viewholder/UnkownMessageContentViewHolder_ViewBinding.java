/*
 * Fills the content text view, the only view this holder adds, from the item layout after the
 * parent binding has set the shared fields. A missing or mistyped view makes the lookup throw.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class UnkownMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private UnkownMessageContentViewHolder target;

  @UiThread
  public UnkownMessageContentViewHolder_ViewBinding(UnkownMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
  }
}
