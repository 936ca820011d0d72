/*
 * Connects the video message holder to its item layout. After the parent binding sets the shared
 * fields, it assigns the cover bubble, play icon, ring loader, duration label and indeterminate
 * loader by id. Taps on the media content layout are sent to play().
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.ixderia.module_im.widgets.BubbleImageView;
import com.ixderia.module_im.widgets.CircularProgressBar;

public class VideoMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private VideoMessageContentViewHolder target;

  private View viewMediaContentLayout;

  @UiThread
  public VideoMessageContentViewHolder_ViewBinding(final VideoMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is missing or the view is
    // not of the requested class. The layout therefore has to define all five views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", BubbleImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    target.cpbLoading = Utils.findRequiredViewAsType(source, R.id.cpbLoading, "field 'cpbLoading'", CircularProgressBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.commonLoading = Utils.findRequiredViewAsType(source, R.id.commonLoading, "field 'commonLoading'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mediaContentLayout, "method 'play'");
    viewMediaContentLayout = view;
    // The listener is debounced, so a rapid double tap on the media area calls play() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.play();
      }
    });
  }
}
