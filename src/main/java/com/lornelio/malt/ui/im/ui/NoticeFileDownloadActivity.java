/*
 * Shows one attached file by name and offers either a download button or an open button, depending
 * on whether that file already exists in the IM file directory. Every path goes through
 * getLocalFile, which joins the directory with the passed file name and accepts the result only if
 * it stays inside that directory. Downloading uses FileDownloader with a progress dialog. On
 * completion the buttons swap and the URL, name, bucket and key are recorded in FileCache. The
 * intent extras must be read before onUpdate runs, because the file name drives both the label and
 * the existence check.
 */
package com.lornelio.malt.ui.im.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.biz.utils.FileCache;
import com.lornelio.malt.ui.im.common2.FileUtils2;
import com.lornelio.malt.ui.videoedit.view.LoadingDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.netease.nim.uikit.business.session.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件下载页面
 */
public class NoticeFileDownloadActivity extends BaseEnjoyActivity {

    private TextView fileNameText;
    private Button fileDownloadBtn;
    private Button openBtn;


    private String mUrl;// 网络地址
    private String mBuckName;// 桶名称
    private String mObjectKey; // 对象存储Key
    private String mFileName; // 文件名
    private String mDownloadPath;// 本地路径

    /**
     * Order matters: initData fills mFileName before onUpdate reads it, and initAction binds the
     * views whose visibility onUpdate sets.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_file_download);
        initData();
        initAction();
        onUpdate();
    }

    /**
     * Any extra may be null if the caller did not supply it. mFileName must be non-null, because
     * getLocalFile passes it to new File(File, String), which throws NullPointerException for a
     * null child.
     */
    private void initData() {
        mUrl = getExtraValue(String.class, "file_url");
        mBuckName = getExtraValue(String.class, "file_buckName");
        mObjectKey = getExtraValue(String.class, "file_objectKey");
        mFileName = getExtraValue(String.class, "file_name");
    }

    private void initAction() {
        fileNameText = findViewById(R.id.file_name);
        fileDownloadBtn = findViewById(R.id.download_btn);
        openBtn = findViewById(R.id.open_btn);
        // A null result from getLocalFile means the name resolved outside the directory or could
        // not be resolved, so the tap is ignored. Any exception from opening, for example when no
        // app handles the extension, becomes a toast.
        openBtn.setOnClickListener((v) -> {
            File file = getLocalFile();
            if (file == null) {
                return;
            }
            try {
                FileUtils.getInstance().openFile(file.getPath(), FileUtils2.getFileExtension(mFileName), this);
            } catch (Exception e) {
                ToastUtils.showDeduped(this, "缺少必要软件，无法打开该文件");
            }
        });
        // An existing local file ends the tap here, so it is never downloaded twice. Without the
        // storage permission the tap only requests it; the permission callbacks are empty, so the
        // download starts on the next tap after granting.
        fileDownloadBtn.setOnClickListener((v) -> {
            if (isOriginDataHasDownloaded()) {
                return;
            }
            if (isPermissionGranted(this)) {
                downloadFile();
            } else {
                onRequestPermissions(this);
            }
        });
    }

    /**
     * Chooses which of the two buttons is visible from whether the local file is present at
     * start-up.
     */
    private void onUpdate() {
        fileNameText.setText(mFileName);
        if (isOriginDataHasDownloaded()) {
            onDownloadSuccess();
        } else {
            onDownloadFailed();
        }
    }

    private boolean isOriginDataHasDownloaded() {
        File file = getLocalFile();
        return file != null && file.exists();
    }

    /**
     * Canonical paths collapse ".." and links, so a name like "../a.txt" under "/d/files" resolves
     * to "/d/a.txt". That path does not start with "/d/files/", and null is returned. Adding the
     * trailing separator keeps a sibling such as "/d/files2/a.txt" from matching the prefix. An
     * IOException while resolving also yields null.
     */
    private File getLocalFile() {
        File base = new File(ImMessageTypeConstants.fileDir, "");
        File file = new File(base, mFileName);
        try {
            String basePath = base.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (file.getCanonicalPath().startsWith(prefix)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs a non-empty URL and an accepted local path, otherwise nothing happens. mDownloadPath
     * is set before the task starts so the listener can tell a live download from one that has
     * already failed.
     */
    private void downloadFile() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        try {
            final File file = getLocalFile();
            if (file == null) {
                return;
            }
            mDownloadPath = file.getPath();
            LoadingDialog.showProgress(this, 0, "");
            LoadingDialog.setDialogCancelable(true);
            // The library writes straight to mDownloadPath, caps progress callbacks at 300 and
            // updates speed at least 400 ms apart. The dialog is cancelable, so the user can
            // dismiss it while the task keeps running.
            FileDownloader.getImpl().create(mUrl)
                    .setPath(mDownloadPath)
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // An empty mDownloadPath means error already ran, and a finishing
                            // activity must not show a dialog, so both cases skip the update.
                            dismissLoading();
                            if (TextUtils.isEmpty(mDownloadPath)) {
                                return;
                            }
                            if (isFinishing()) {
                                return;
                            }
                            // The long cast keeps the product from overflowing. For example,
                            // 30,000,000 × 100 exceeds the int range, but as a long 3,000,000,000
                            // / 60,000,000 gives 50. An unknown or zero total shows 0.
                            int progress = totalBytes > 0 ? (int) ((long) soFarBytes * 100 / totalBytes) : 0;
                            LoadingDialog.showProgress(NoticeFileDownloadActivity.this, progress, "");
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {
                            LoadingDialog.dismissLoadingDialog();
                        }

                        // Swaps to the open button and stores the source metadata in FileCache for
                        // the downloaded file.
                        @Override
                        protected void completed(BaseDownloadTask task) {
                            onDownloadSuccess();
                            FileCache.FileModel model = new FileCache.FileModel(mUrl, mFileName, mBuckName, mObjectKey);
                            FileCache.save(model);
                            LoadingDialog.dismissLoadingDialog();
                        }

                        // A pause only closes the dialog; the download button stays visible, so a
                        // later tap can start again.
                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            LoadingDialog.dismissLoadingDialog();
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            ToastUtils.showDeduped(context, "");
                            // Clearing the path makes any late progress callback return early
                            // instead of reopening the dialog.
                            mDownloadPath = "";
                            onDownloadFailed();
                            LoadingDialog.dismissLoadingDialog();
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The check uses PermissionChecker, which also reports a permission as denied when its app-op
     * is refused, not just the manifest grant.
     */
    private boolean isPermissionGranted(Context context) {
        return PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") ==
                PermissionChecker.PERMISSION_GRANTED;
    }

    private void onRequestPermissions(Context context) {
        PermissionManager.with(context)
                .permissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied() {
                    }
                })
                .request();
    }

    /**
     * onDownloadSuccess and onDownloadFailed keep exactly one of the two buttons visible at a
     * time.
     */
    private void onDownloadSuccess() {
        openBtn.setVisibility(View.VISIBLE);
        fileDownloadBtn.setVisibility(View.GONE);
    }

    private void onDownloadFailed() {
        fileDownloadBtn.setVisibility(View.VISIBLE);
        openBtn.setVisibility(View.GONE);
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
