/*
 * Shows a bottom sheet with a save row and a cancel row for a single file URL. show opens the
 * sheet through showDialog and gives both rows one listener, which always dismisses the sheet
 * first. On save, the URL is resolved through AppSdk, and the resolved URL goes to
 * DownloadManager, either saved to the album or downloaded as a plain file depending on the
 * constructor flag. Resolve errors are shown as a toast.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.oss.UploadCallback;
import com.lornelio.malt.ui.baby.DisplayUtils;
import com.lornelio.malt.ui.update.DownloadManager;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;

public class SaveFileDialog {
    private Context context;
    /**
     * Chooses between downloadToAlbum and download once the URL is resolved.
     */
    private boolean saveToAlbum;
    private String fileUrl;
    private final View menuView;
    private FixedBottomSheetDialog dialog;

    public SaveFileDialog(Context context, boolean saveToAlbum, String fileUrl) {
        this.context = context;
        this.saveToAlbum = saveToAlbum;
        this.fileUrl = fileUrl;

        menuView = LayoutInflater.from(context).inflate(R.layout.dialog_save_file, null);
    }

    public void show() {
        LinearLayout llShareLocalSave = menuView.findViewById(R.id.ll_share_local_save);;
        TextView tvShareCancel = menuView.findViewById(R.id.tv_share_cancel);

        // Assigned before listeners are attached because the listener dismisses the sheet through
        // this field.
        dialog = showDialog(context, menuView);
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                switch (view.getId()) {
                    case R.id.ll_share_local_save:
                        // An empty or null URL ends the tap after the sheet closes, with no
                        // message.
                        if (TextUtils.isEmpty(fileUrl)) {
                            return;
                        }
                        // The URL is resolved only when initCacheDirs returns true. Otherwise the
                        // tap ends silently.
                        if (MediaUtils.initCacheDirs(context)) {
                            AppSdk.resolveMediaUrl(fileUrl, new UploadCallback() {
                                @Override
                                public void onSuccess(String url) {
                                    if (saveToAlbum) {
                                        // The download manager is taken from the application
                                        // instance, not from the dialog's context.
                                        DownloadManager.getInstance(AndroidApp.getInstance()).downloadToAlbum(url);
                                    } else {
                                        DownloadManager.getInstance(AndroidApp.getInstance()).download(url);
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                    // Shows the error text passed back from the resolve step.
                                    ToastUtils.showDeduped(context, error);
                                }
                            });
                        }
                        break;
                }
            }
        };
        llShareLocalSave.setOnClickListener(shareClickListener);
        tvShareCancel.setOnClickListener(shareClickListener);
    }

    /**
     * Builds the sheet in the same way as the share dialogs, passing the default width for both
     * size arguments, and returns it already showing.
     */
    private static FixedBottomSheetDialog showDialog(Context context, View contentView) {
        int showWidth = DisplayUtils.getDefaultDialogWidth(context);
        FixedBottomSheetDialog dialog = new FixedBottomSheetDialog(context, showWidth, showWidth, R.style.dialog_common_theme);
        dialog.setContentView(contentView);
        dialog.show();
        return dialog;
    }
}
