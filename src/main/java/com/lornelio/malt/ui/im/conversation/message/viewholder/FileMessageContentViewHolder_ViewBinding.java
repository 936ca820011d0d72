/*
 * Runs the parent binding, then finds the file message's icon, name, suffix and size views in
 * source and assigns them to the holder's fields. The file_root view gets a debouncing click
 * listener that passes the clicked view to the holder's onClick, and any missing id fails while
 * the binding is built.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class FileMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private FileMessageContentViewHolder target;

  private View fileRootView;

  @UiThread
  public FileMessageContentViewHolder_ViewBinding(final FileMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_fileName, "field 'tvFileName'", TextView.class);
    target.tvFileSuffix = Utils.findRequiredViewAsType(source, R.id.tv_file_suffix, "field 'tvFileSuffix'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size1, "field 'tvFileSize'", TextView.class);

    // The description names the method, so a missing file_root view is reported as "method
    // 'onClick'" rather than as a field.
    fileRootView = Utils.findRequiredView(source, R.id.file_root, "method 'onClick'");
    fileRootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
