/*
 * Binds the watch card holder's title, description, cover, play icon and overlay from the item
 * layout once the parent binding has set the shared fields. It then sends taps on the root view to
 * onClickTest, which is how that id-less @OnClick gets connected to a view.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class WatchMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private WatchMessageContentViewHolder target;

  private View viewRoot;

  @UiThread
  public WatchMessageContentViewHolder_ViewBinding(final WatchMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id or a wrong view class makes the lookup throw, with the quoted field name in the
    // message.
    target.tvWatchTitle = Utils.findRequiredViewAsType(source, R.id.tv_watch_title, "field 'tvWatchTitle'", TextView.class);
    target.tvWatchContent = Utils.findRequiredViewAsType(source, R.id.tv_watch_content, "field 'tvWatchContent'", TextView.class);
    target.ivWatchCover = Utils.findRequiredViewAsType(source, R.id.iv_watch_cover, "field 'ivWatchCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickTest'");
    viewRoot = view;
    // The listener is debounced, so a rapid double tap launches the player or the web page only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClickTest(v);
      }
    });
  }
}
