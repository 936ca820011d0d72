/*
 * Uploads one media file to the OSS media bucket as a Callable<Boolean>, so an executor's Future
 * carries the outcome. Callers set localPath, file and the listener, then call() delegates to an
 * UploadUtil built from the BaseTask's impl.
 */
package com.lornelio.malt.tasks.taskimpl;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.tasks.BaseTask;
import com.solnorio.android.utils.FileUtils2;

import java.io.File;
import java.util.concurrent.Callable;

public class UploadTask implements Callable<Boolean> {

    public interface OnUploadListener {
        void onUploadSuccess(MaltMediaMO media, String localPath, File file);
    }

    private MaltMediaMO media;
    private String localPath;
    private File file;

    private UploadUtil uploader;

    private OnUploadListener listener;

    public UploadTask(BaseTask task, MaltMediaMO media) {
        this.media = media;

        this.uploader = new UploadUtil(task.getImpl());
    }

    public UploadTask setLocalPath(String localPath) {
        this.localPath = localPath;

        return this;
    }

    public UploadTask setFile(File file) {
        this.file = file;

        return this;
    }

    public UploadTask setListener(OnUploadListener listener) {
        this.listener = listener;

        return this;
    }

    @Override
    public Boolean call() {
        return uploadToServer(this.media, this.localPath, this.file);
    }

    /**
     * Returns true only when the feed_upload/upload_to_server switch is on (default true) and
     * uploadFileOrPath succeeds. The key's extension comes from localPath, not from file. On
     * success the media records the bucket, endpoint and key before the listener is told.
     */
    private boolean uploadToServer(MaltMediaMO media, String localPath, File file) {
        if (ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload", "upload_to_server", true)) {
            String key = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(localPath);

            if (uploader.uploadFileOrPath(key, localPath, file)) {
                media.setOssObject(AliyunOssUtils.mediaBucket, AliyunOssUtils.mediaEndpoint, key);

                if (listener != null) {
                    listener.onUploadSuccess(media, localPath, file);
                }

                return true;
            }
        }

        return false;
    }
}
