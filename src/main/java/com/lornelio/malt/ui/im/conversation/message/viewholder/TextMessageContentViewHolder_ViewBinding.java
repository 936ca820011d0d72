package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lornelio.malt.R;

/**
 * Adds the text view of a text bubble to what every normal row binds.
 */
public class TextMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  @UiThread
  public TextMessageContentViewHolder_ViewBinding(TextMessageContentViewHolder target, View source) {
    super(target, source);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
  }
}
