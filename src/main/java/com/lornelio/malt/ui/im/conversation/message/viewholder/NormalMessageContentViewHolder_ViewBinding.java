/*
 * Wires a NormalMessageContentViewHolder to its inflated item view. After the parent binding fills
 * the base fields, it finds each required child view by id, casts it to the field's type and
 * stores it on the holder. Two views also get debounced click listeners that forward to the
 * holder's retry and read-status handlers, and this binding keeps those two views in its own
 * fields.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.solnorio.android.views.avater.CommonAvatarView;

public class NormalMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private NormalMessageContentViewHolder target;

  private View errorView;

  private View msgReadStatusView;

  @UiThread
  public NormalMessageContentViewHolder_ViewBinding(final NormalMessageContentViewHolder target,
      View source) {
    // The parent binding runs first, so base-class fields are set before the subclass fields
    // below.
    super(target, source);

    this.target = target;

    // If the id is missing, the ButterKnife lookup throws, and the quoted description names the
    // field in the error message.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", CommonAvatarView.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is found untyped first
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.errorLinearLayout, "field 'errorLinearLayout' and method 'onRetryClick'");
    target.errorLinearLayout = Utils.castView(view, R.id.errorLinearLayout, "field 'errorLinearLayout'", LinearLayout.class);
    errorView = view;
    // The debouncing listener ignores further clicks until a runnable it posts to the view enables
    // it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onRetryClick(p_click);
      }
    });
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.atPeopleReadStatus = Utils.findRequiredViewAsType(source, R.id.at_people_read_status, "field 'atPeopleReadStatus'", TextView.class);
    target.allPeopleReadStatus = Utils.findRequiredViewAsType(source, R.id.all_people_read_status, "field 'allPeopleReadStatus'", TextView.class);
    target.silentStatus = Utils.findRequiredViewAsType(source, R.id.silentStatusTextView, "field 'silentStatus'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.error_tips, "field 'tvErrorTips'", TextView.class);
    // msg_read_status is stored as a plain View with no cast, and it is also the click target for
    // onCliskMsgStatus.
    view = Utils.findRequiredView(source, R.id.msg_read_status, "field 'msgReadStatus' and method 'onCliskMsgStatus'");
    target.msgReadStatus = view;
    msgReadStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_click) {
        target.onCliskMsgStatus(p_click);
      }
    });
  }
}
