/*
 * Shows an image URL full-screen in a dialog, loading the image with Glide, optionally with
 * replace and download actions. getInstance returns a single shared instance that keeps no state,
 * so every showPicturePreview call builds, styles and shows a new dialog. Tapping the image or the
 * area around it dismisses. Replace is forwarded to an optional listener, and download hands the
 * URL to the app's download manager.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.update.DownloadManager;
import com.solnorio.android.utils.RepeatGuard;

public class ImagePreviewDialog {
    /**
     * Lazily created shared instance; it has no fields, so sharing it carries no per-dialog state.
     */
    private static ImagePreviewDialog instance;

    /**
     * 生成实例
     */
    public static ImagePreviewDialog getInstance() {
        // Double-checked locking: the unsynchronised check avoids locking once the instance
        // exists, and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (ImagePreviewDialog.class) {
                if (instance == null) {
                    instance = new ImagePreviewDialog();
                }
            }
        }

        return instance;
    }

    public interface ReplaceListener {
        void onReplaceClick();
    }

    public void showPicturePreview(final String imageUrl, Context context, boolean hasAction) {
        // Convenience overload with no replace listener, so tapping replace does nothing.
        showPicturePreview(imageUrl, context, hasAction, null);
    }

    public void showPicturePreview(final String imageUrl, Context context, boolean hasAction, final ReplaceListener listener) {
        // Returns at once when RepeatGuard reports a repeated click, so a quick double tap opens
        // one preview.
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        // A null or empty URL shows nothing; TextUtils.isEmpty treats both alike.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.dialog_common_theme);
        AlertDialog alertDialog = dialogBuilder.create();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT in both directions, together with zero decor padding, makes the window fill
        // the screen.
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View view = LayoutInflater.from(context).inflate(R.layout.preview_picture, null, false);
        ImageView avatarIv = view.findViewById(R.id.iv_logo);
        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        View rlPreview = view.findViewById(R.id.rl_preview_pic);
        rlPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        TextView tvReplace = view.findViewById(R.id.tv_replace);
        ImageView ivDownload = view.findViewById(R.id.iv_download);
        // With hasAction false both action views are hidden, and the preview can only be
        // dismissed.
        if (hasAction) {
            tvReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Replace leaves the preview open; the listener decides what happens next.
                        listener.onReplaceClick();
                    }
                }
            });

            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download is started with the application instance rather than the
                    // dialog's context.
                    DownloadManager.getInstance(AndroidApp.getInstance()).download(imageUrl);
                }
            });
        } else {
            tvReplace.setVisibility(View.GONE);
            ivDownload.setVisibility(View.GONE);
        }

        Glide.with(context).load(imageUrl).into(avatarIv);
        alertDialog.setView(view);
        alertDialog.setCanceledOnTouchOutside(true);
        // Cancelable by Back as well as by an outside tap.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
}
