/*
 * Binds a track message holder to its item layout. The parent binding fills the shared fields
 * first. This class then looks up the title, content, cover, play icon, content container and
 * cover overlay by id and assigns them into the holder. Finally it sends taps on the root view to
 * the holder's onClickTest.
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

public class TrackMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private TrackMessageContentViewHolder target;

  private View viewRoot;

  @UiThread
  public TrackMessageContentViewHolder_ViewBinding(final TrackMessageContentViewHolder target,
      View source) {
    // The parent binding has to run first, so the inherited fields are set before this class adds
    // its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the error
    // message includes the quoted field name.
    target.tvTrackTitle = Utils.findRequiredViewAsType(source, R.id.tv_track_title, "field 'tvTrackTitle'", TextView.class);
    target.tvTrackContent = Utils.findRequiredViewAsType(source, R.id.tv_track_content, "field 'tvTrackContent'", TextView.class);
    target.ivTrackCover = Utils.findRequiredViewAsType(source, R.id.iv_track_cover, "field 'ivTrackCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickTest'");
    viewRoot = view;
    // The listener is debounced, so a rapid double tap calls onClickTest only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickTest(v);
      }
    });
  }
}
