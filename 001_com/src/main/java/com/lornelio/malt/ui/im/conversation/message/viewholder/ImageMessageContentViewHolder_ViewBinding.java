package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.a;
import butterknife.internal.b;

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
    // The mediaContentLayout view is fetched once and serves as both the imageView field and the
    // click source. Tapping the image calls preViewImage with no argument.
    view = b.a(source, R.id.mediaContentLayout, "field 'imageView' and method 'preViewImage'");
    target.imageView = b.b(view, R.id.mediaContentLayout, "field 'imageView'", BubbleImageView.class);
    mediaContentLayoutView = view;
    view.setOnClickListener(new a() {
      @Override
      public void a(View clickedView) {
        target.preViewImage();
      }
    });

    target.cpbLoading = b.a(source, R.id.cpbLoading, "field 'cpbLoading'", CircularProgressBar.class);
    target.commonLoading = b.a(source, R.id.commonLoading, "field 'commonLoading'", ProgressBar.class);
    target.errorLoadPlaceHolder = b.a(source, R.id.error_load_placeHolder, "field 'errorLoadPlaceHolder'", ImageView.class);
  }
}
