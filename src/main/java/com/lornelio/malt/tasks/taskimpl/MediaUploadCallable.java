/*
 * Uploads one file or path to object storage under a newly generated key and records the storage
 * object on the media item. The chained setters must run before call(). call() returns false when
 * the "upload_to_server" switch in group "feed_upload" is off or the upload fails. On success it
 * sets the OSS object on the media and notifies the optional listener.
 */
package com.lornelio.malt.tasks.taskimpl;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.tasks.BaseTask;
import com.solnorio.android.utils.FileUtils2;

import java.io.File;
import java.util.concurrent.Callable;

public class MediaUploadCallable implements Callable<Boolean> {

    private FeedInfo feedInfo;
    private MaltMediaMO media;
    private File localFile;
    /**
     * Whatever setObjectKey stores is passed on as the source path and supplies the extension; the
     * stored key itself is replaced by a generated one.
     */
    private String fileTag, objectKey;
    private PublishTraceReporter logger;
    private UploadUtil fileUploader;

    /**
     * Optional; a null listener just means no callback after success.
     */
    private UploadSuccessListener listener;

    public MediaUploadCallable(BaseTask task,
                               FeedInfo feedInfo,
                               MaltMediaMO media) {
        this.media = media;
        this.feedInfo = feedInfo;
        this.logger = task.getImpl();
        this.fileUploader = new UploadUtil(logger);
    }

    public MediaUploadCallable setObjectKey(String objectKey) {
        this.objectKey = objectKey;
        return this;
    }

    public MediaUploadCallable setLocalFile(File localFile) {
        this.localFile = localFile;
        return this;
    }

    public MediaUploadCallable setFileTag(String fileTag) {
        this.fileTag = fileTag;
        return this;
    }

    public MediaUploadCallable setListener(UploadSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Boolean call() {
        return uploadToServer(feedInfo, media, objectKey, localFile, fileTag);
    }

    private boolean uploadToServer(FeedInfo feedInfo, MaltMediaMO media,
                                   String filePath, File localFile, String group) {
        if (ApiApplication.getAppGlobalConfig().getBoolInGroup("feed_upload",
                "upload_to_server", true)) {
            // The new key reuses the extension of the given path, so the stored object keeps the
            // source's file type.
            String objectKey = AliyunOssUtils.generateObjectKey() + FileUtils2.getFileExtension(filePath);
            if (fileUploader.uploadFileOrPath(objectKey, filePath, localFile)) {
                media.setOssObject(AliyunOssUtils.mediaBucket, AliyunOssUtils.mediaEndpoint, objectKey);
                if (listener != null) {
                    // The listener gets fileTag as its group argument, along with the newly
                    // generated key.
                    listener.onUploadSuccess(feedInfo, media, filePath, group, objectKey);
                }
                return true;
            } else {
                return false;
            }
        } else {
            logger.appendTrace("uploadVideo2Server_no_open");
            return false;
        }
    }

    public interface UploadSuccessListener {
        void onUploadSuccess(FeedInfo feedInfo, MaltMediaMO media,
                             String filePath, String fileTag, String objectKey);
    }
}
