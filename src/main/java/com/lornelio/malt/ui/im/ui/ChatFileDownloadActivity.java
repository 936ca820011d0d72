/*
 * Shows one file message from a chat and offers either a download button or an open button. The
 * choice depends on whether a file with the message's file name already exists in
 * ImMessageTypeConstants.fileDir. start passes the Message as an intent extra. onInit then parses
 * it, binds the views and sets the button state, in that order, because updateUI needs both the
 * message and the views. Downloading uses FileDownloader with a progress dialog. On completion it
 * records the file in FileCache, writes the local path into the in-memory message and its stored
 * database row, and switches to the open button.
 */
package com.lornelio.malt.ui.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.utils.FileCache;
import com.lornelio.malt.ui.im.common2.FileUtils2;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.videoedit.view.LoadingDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixderia.module_im.client.message.Message;

import java.io.File;

public class ChatFileDownloadActivity extends BaseEnjoyActivity {

    /**
     * Extra key shared by start, which writes the message, and onParseIntent, which reads it back.
     */
    private static final String INTENT_EXTRA_MSG = "INTENT_EXTRA_MSG";
    private TextView fileNameText;
    private Button fileDownloadBtn;
    private String url;

    private Message message;

    //点击此处打开
    private Button openBtn;
    public Context mContext;
    private String mBuckName;
    private String mObjectKey;

    /*文件名称*/
    private String mFileName;
    /*文件路径*/
    private String mDownloadPath;

    public static void start(Context context, Message message) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_MSG, message);
        intent.setClass(context, ChatFileDownloadActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_file_download);
        this.mContext = this;
        // Must run before updateUI, which dereferences message.msgContent without a null check. A
        // launch without a file message therefore throws there.
        onParseIntent();
        findViews();
        updateUI();
    }

    private void onParseIntent() {
        message = getExtraValue(Message.class, INTENT_EXTRA_MSG);
        // If any link of the chain is null, url, bucket, key and file name all stay null.
        // downloadFile then returns early on the empty url.
        if (message != null && message.msgContent != null && message.msgContent.file != null) {
            url = message.msgContent.file.getFullUrl();
            mBuckName = message.msgContent.file.bucketName;
            mObjectKey = message.msgContent.file.objectKey;
            mFileName = message.msgContent.file.name;
        }
    }

    private void findViews() {
        fileNameText = findViewById(R.id.file_name);
        fileDownloadBtn = findViewById(R.id.download_btn);
        openBtn = findViewById(R.id.open_btn);

        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same fileDir path that isOriginDataHasDownloaded checks, so Open
                // targets the file whose presence made the button visible.
                File file = getLocalFile(message.msgContent.file.name);
                try{
                    com.netease.nim.uikit.business.session.FileUtils.getInstance();
                    com.netease.nim.uikit.business.session.FileUtils.openFile(file.getPath(), FileUtils2.getFileExtension(message.msgContent.file.name), mContext);;

                }catch(Exception e){
                    ToastUtils.showDeduped( mContext,"缺少必要软件，无法打开该文件");
                }
            }
        });
        fileDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the file is already on disk, the tap does nothing.
                if (isOriginDataHasDownloaded(message)) {
                    return;
                }
                if (isPermissionGranted(ChatFileDownloadActivity.this)) {
                    ChatFileDownloadActivity.this.downloadFile();
                } else {
                    // Without storage permission, only the request is made here; no download is
                    // started on this path.
                    onRequestPermissions(ChatFileDownloadActivity.this);
                }
            }
        });
    }

    private void updateUI() {
        MsgFileModel bean = message.msgContent.file;
        if (bean != null) {
            fileNameText.setText(bean.name);
        }
        if (isOriginDataHasDownloaded(message)) {
            onDownloadSuccess();
        } else {
            onDownloadFailed();
        }
    }

    /**
     * The result comes from the existence of getLocalFile(mFileName), the name parsed from the
     * intent.
     */
    private boolean isOriginDataHasDownloaded(Message message) {
        File file = getLocalFile(mFileName);
        return file.exists();
    }

    /**
     * Only the last path segment of the name is kept, so "docs/a/report.pdf" maps to
     * fileDir/report.pdf, and names from different folders land on one path. A null name makes the
     * File constructor throw NullPointerException.
     */
    private static File getLocalFile(String name) {
        return new File(ImMessageTypeConstants.fileDir, new File(name).getName());
    }

    private void downloadFile() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String filePath = getLocalFile(mFileName).getPath();
            // Keeping the target path in mDownloadPath marks the download as active for the
            // progress callback. error resets it to "", which stops that callback from re-showing
            // the dialog.
            mDownloadPath = filePath;

            // Opens a cancelable dialog at 0% before the task starts, so the user sees feedback
            // while the download is pending.
            LoadingDialog.showProgress(ChatFileDownloadActivity.this, 0, "");
            LoadingDialog.setDialogCancelable(true);
            // The builder caps progress callbacks at 300 and speed updates at one per 400 ms,
            // which keeps dialog redraws bounded on large files.
            FileDownloader.getImpl().create(url)
                    .setPath(filePath)
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setListener(new FileDownloadSampleListener() {

                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // Each progress event closes the dialog and reopens it at the new
                            // percentage. The activity-state check avoids showing a dialog on a
                            // finishing activity.
                            dismissLoading();
                            if (!TextUtils.isEmpty(mDownloadPath) &&
                                    !isFinishing()) {
                                // The multiply is done in long, because an int overflows past
                                // about 21 MB (21,474,837 × 100 > Integer.MAX_VALUE). For 512 of
                                // 2048 bytes the result is 25. An unknown or zero total gives 0.
                                int progress = totalBytes > 0 ? (int) ((long) soFarBytes * 100 / totalBytes) : 0;
                                LoadingDialog.showProgress(ChatFileDownloadActivity.this, progress, "");
                            }
                        }

                        @Override
                        protected void blockComplete(BaseDownloadTask task) {
                            LoadingDialog.dismissLoadingDialog();
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // The url, name, bucket and object key go into FileCache first, then
                            // the open button is shown.
                            FileCache.save(new FileCache.FileModel(url, mFileName, mBuckName, mObjectKey));
                            message.msgContent.file.localPath = filePath;
                            onDownloadSuccess();
                            //本地消息存库
                            MessageTableInfo messageTableInfo = ImDbManager.getMessageInfo(message.chatId, message.messageId);
                            if (messageTableInfo != null) {
                                MsgContentModel contentModel = GsonUtils.fromJson(messageTableInfo.getContent(), MsgContentModel.class);
                                if (contentModel.file != null) {
                                    contentModel.file.localPath = filePath;
                                    messageTableInfo.setContent(GsonUtils.toJson(contentModel));
                                    ImDbManager.saveMessageInfo(messageTableInfo);
                                }
                            }
                            LoadingDialog.dismissLoadingDialog();
                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int
                                totalBytes) {
                            LoadingDialog.dismissLoadingDialog();
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // Shows a toast, clears mDownloadPath so late progress events stop
                            // redrawing, and restores the download button.
                            ToastUtils.showDeduped(context, "");
                            mDownloadPath = "";
                            onDownloadFailed();
                            LoadingDialog.dismissLoadingDialog();
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                        }
                    }).start();
        } catch (Exception e) {
            // Exceptions thrown while building or starting the task are only printed.
            e.printStackTrace();
        }
    }

    private boolean isPermissionGranted(Context context) {
        return PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED;
    }

    private void onRequestPermissions(Context context) {
        PermissionManager.with(context).permissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).callback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied() {

            }
        }).request();
    }

    /**
     * onDownloadSuccess and onDownloadFailed each show exactly one of the two buttons and hide the
     * other.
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
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
