/*
 * Runs the parent binding, then binds the image item's views to the holder. mediaContentLayout is
 * looked up once, cast to BubbleImageView for imageView, kept in mediaContentLayoutView and given
 * a debouncing click listener that calls preViewImage. The circular progress, common spinner and
 * error placeholder are bound after it.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.ixderia.module_im.widgets.BubbleImageView;
import com.ixderia.module_im.widgets.CircularProgressBar;

public class ImageMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ImageMessageContentViewHolder target;

  private View mediaContentLayoutView;

  @UiThread
  public ImageMessageContentViewHolder_ViewBinding(final ImageMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both;
    // castView then fails if the view is not a BubbleImageView.
    view = Utils.findRequiredView(source, R.id.mediaContentLayout, "field 'imageView' and method 'preViewImage'");
    target.imageView = Utils.castView(view, R.id.mediaContentLayout, "field 'imageView'", BubbleImageView.class);
    mediaContentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.preViewImage();
      }
    });

    target.cpbLoading = Utils.findRequiredViewAsType(source, R.id.cpbLoading, "field 'cpbLoading'", CircularProgressBar.class);
    target.commonLoading = Utils.findRequiredViewAsType(source, R.id.commonLoading, "field 'commonLoading'", ProgressBar.class);
    target.errorLoadPlaceHolder = Utils.findRequiredViewAsType(source, R.id.error_load_placeHolder, "field 'errorLoadPlaceHolder'", ImageView.class);
  }
}
