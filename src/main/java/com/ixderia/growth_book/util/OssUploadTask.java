/*
 * Uploads a list of media items to OSS on a ThreadPoolManager thread, reporting progress, each
 * uploaded item, errors and completion through UploadCallback. Callers set the task up with the
 * fluent setters, call setMedias, then call start. run weighs every item, skips deleted items and
 * items that already have a URL, and handles the rest in list order, stopping at the first one
 * that fails. Progress is a weighted percentage held in the static totalWeight and doneWeight
 * fields; run resets them and uploadFile advances them.
 */
package com.ixderia.growth_book.util;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.executor.ThreadPoolManager;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.STSTokenInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.Logger2;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * OSS上传任务
 */
public class OssUploadTask implements Runnable {
    private Context context;

    public static final String BASE_URL = ApiApplication.getInstance().isDebug ? "https://feed-image.oss.example/" : "https://media.oss.example/";
    /**
     * Debug builds default to a different bucket. setBucketName replaces the default, and
     * uploadFile records the bucket on each uploaded item.
     */
    private String bucketName;
    private String endPoint;
    /**
     * 对象的前缀路径. 比如父目录
     * 非空时尾部保证有一个/, 但是不重复
     */
    private String keyPrefix;

    /**
     * Desc   : 要上传的资源列表
     */
    private List<MaltMediaMO> medias;

    private UploadCallback callback;
    /**
     * Set by cancel and read during uploads; it is never reset, so a cancelled task stays
     * cancelled.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    public OssUploadTask(Context context) {
        this.context = context;

        bucketName = ApiApplication.getInstance().isDebug ? "private-prod-feed-image" : "private-prod-media";
        endPoint = "oss-cn-hangzhou";
    }

    public OssUploadTask setBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    public OssUploadTask setKeyPrefix(String keyPrefix) {
        // Normalises the prefix: null becomes empty, "img" becomes "img/", and "img/" is left as
        // it is.
        this.keyPrefix = keyPrefix == null ? "" : keyPrefix;
        if (!TextUtils.isEmpty(this.keyPrefix)) {
            if (!this.keyPrefix.endsWith("/")) this.keyPrefix += "/";
        }
        return this;
    }

    public OssUploadTask setMedias(List<MaltMediaMO> medias) {
        this.medias = medias;
        return this;
    }

    public OssUploadTask setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        // Hands this task to ThreadPoolManager; callbacks are invoked from whatever thread then
        // runs run.
        ThreadPoolManager.getInstance().execute(this);
    }

    /**
     * 取消未上传完的资源
     */
    public void cancel() {
        ThreadPoolManager.getInstance().warmUp();
        // Only sets the flag. A put already in progress still finishes, and uploadFile then
        // returns without reporting progress or calling onFileUploaded.
        cancelled.set(true);
    }

    @Override
    public void run() {
        // Weights start at a base total of 1; a video adds 29 and an image or homework voice adds
        // 1, and items already deleted or holding a URL count as done. Example: one video and one
        // image, neither done, give total 31 and done 0, so the first report is the floor value of
        // 1.
        doneWeight = 0;
        totalWeight = 1;
        for (MaltMediaMO media : medias) {
            if (media.isVideo()) {
                totalWeight += 29;
                if (media.isDeleted() || media.hasUrl()) {
                    doneWeight += 29;
                }
            } else if (media.isImage() || media.isHomeworkVoice()) {
                ++totalWeight;
                if (media.isDeleted() || media.hasUrl()) {
                    ++doneWeight;
                }
            }
        }

        if (medias.size() > 0) {
            notifyProgress(calcCurrentProgress());

            boolean done = true;
            // The first item that fails sets done to false and breaks out of the loop, leaving
            // later items unprocessed.
            for (MaltMediaMO media : medias) {
                if (media.isDeleted()) continue;
                if (media.hasUrl()) continue; //忽略已经设置好了url值的对象
                if (processMedia(media)) {
                    continue;
                }

                done = false;
                break;
            }

            // On failure the summary message goes to onError before onComplete.
            notifyFinished(done, done ? "" : "有资源未完成上传");
            return;
        } else {
            // An empty list completes at once, with no progress report.
            notifyFinished(true, "无待上传资源");
        }
    }

    /**
     * 处理一个资源
     *
     * @param res
     * @return 是否处理成功
     */
    private boolean processMedia(MaltMediaMO res) {
        // A missing local path fails the item, which stops the loop in run.
        if (!res.hasLocalPath()) {
            notifyError("文件读取错误～");
            return false;
        }
        // Images and videos return true here without calling uploadFile.
        if (res.isImage()) {
            return true;
        } else if (res.isVideo()) {
            return true;
        } else if (res.isVoice()) {
            // Returns true once uploadFile returns; upload failures show up only through onError.
            uploadFile(res);
            return true;
        } else {
            notifyError("文件类型错误～");
            return false;
        }
    }

    /**
     * 把当前时间格式为字符串返回. 用来生成OSS的对象名
     *
     * @return
     */
    public static String generateObjectName() {
        // The name joins a "2-" prefix, the current time formatted by DateUtils2 and a random
        // UUID, and the UUID keeps names generated in the same instant apart.
        return "2-" + DateUtils2.formatWithPattern(new Date(), "") + UUID.randomUUID();
    }

    /**
     * 上传单个文件.
     *
     * @return 传入的资源对象
     * @param mo
     */
    public MaltMediaMO uploadFile(MaltMediaMO mo) {
        // An empty path or a missing file reports an error and returns the item unchanged.
        if (TextUtils.isEmpty(mo.path)) {
            notifyError("文件读取错误～");
            return mo;
        } else {
            File file = new File(mo.path);
            if (!file.exists()) {
                notifyError("文件不存在了～");
                return mo;
            }
        }
        File file = new File(mo.path);

        long startTime = SystemClock.elapsedRealtime();
        try {
            String objectName = null;
            if (!TextUtils.isEmpty(keyPrefix)) {
                // The object key is prefix + generated name + extension, for example "img/" + name
                // + ".jpg".
                objectName = keyPrefix + generateObjectName() + getFileExtension(mo.path);
            } else {
                objectName = generateObjectName() + getFileExtension(mo.path);
            }
            // First cancel check, made before any network work.
            if (cancelled.get()) return mo;
            PutObjectRequest put = new PutObjectRequest(bucketName, objectName, file.getAbsolutePath());

            // Builds the endpoint host from endPoint and passes it through EnvConfigs.url. A new
            // client is created for each file, but every client shares the static credential
            // provider.
            String ossBaseUrl = EnvConfigs.url(String.format("https://%s.aliyuncs.com/", endPoint));
            OSSClient oss = createOssClient(context, ossBaseUrl);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    updateProgress(request, currentSize, totalSize);
                }

                public void updateProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Maps bytes sent to the range 1..11. For example, 50 of 100 bytes gives
                    // 50*10/100 + 1 = 6; with done 0 and total 31 that reports 100*6/31 = 19.
                    int message = (int) (currentSize * 10 / totalSize + 1);  //加1，保证从1开始，就有1%的进度
                    notifyProgress(calcProgress(message));
                }

            });
            // putObject returns only when the upload has finished and throws on failure, so the
            // fields below are set only on success.
            PutObjectResult ossResult = oss.putObject(put);
            Logger2.log("UploadMediaTask", "ETag=" + ossResult.getETag() + ", RequestId=" + ossResult.getRequestId());
            mo.allTime += SystemClock.elapsedRealtime() - startTime;
            mo.bucketName = bucketName;
            mo.objectKey = objectName;
            mo.endPoint = endPoint;
            // The URL is assembled from bucket and key rather than read from the result.
            mo.setUrl(String.format("https://%s.oss-cn-hangzhou.aliyuncs.com/%s", bucketName, objectName));

            // Second cancel check: the item keeps its new URL, but no progress report or
            // onFileUploaded call follows.
            if (cancelled.get()) return mo;
            // Adds 10 to doneWeight, whatever weight run gave the item.
            doneWeight += 10;
            notifyProgress(calcCurrentProgress());
            if (callback != null) callback.onFileUploaded(mo);
        } catch (ClientException e) {
            // 本地异常如网络异常等
            notifyError("上传到云端失败:" + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (ServiceException e) {
            // 服务异常
            notifyError("上传到云端，服务端失败:" + e.getLocalizedMessage());
            e.printStackTrace();
            // Only the service-failure branch adds the elapsed time to allTime.
            mo.allTime += SystemClock.elapsedRealtime() - startTime;
        } catch (Exception e) {
            // 本地异常，比如配置错误、找不到文件、网络异常等
            notifyError("" + e.getLocalizedMessage());
            e.printStackTrace();
        }

        return mo;
    }

    private void notifyProgress(int percentage) {
        if (callback != null) {
            callback.onProgress(percentage);
        }
    }

    private void notifyError(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    private void notifyFinished(boolean success, String msg) {
        // onComplete is called in both cases; on failure onError comes first.
        if (success) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            if (callback != null) {
                callback.onError(msg);
                callback.onComplete();
            }
        }
    }

    /**
     * Static, so shared by every instance; run resets both fields when it starts.
     */
    private static int totalWeight = 1;
    private static int doneWeight = 0;

    public static int calcProgress(int totalPercentage) {
        // Floors at 1, so a started task never reports 0. For example, done 0, percentage 6 and
        // total 31 give 19.
        return Math.max((int) (100.0 * (doneWeight + totalPercentage) / totalWeight), 1);
    }

    public static int calcCurrentProgress() {
        return Math.max((int) (100.0 * (doneWeight) / totalWeight), 1);
    }

    /**
     * 获取文件的后缀名
     *
     * @param path
     * @return 包含 '.'
     */
    public static String getFileExtension(String path) {
        if (path == null || path.length() <= 0) return "";

        int lastIndexOfDot = path.lastIndexOf('.');
        // Returns the suffix from the last dot: "a/b.jpg" gives ".jpg", while "a/b." and "abc"
        // give an empty string.
        if (lastIndexOfDot <= -1 || lastIndexOfDot >= path.length() - 1) return "";

        return path.substring(lastIndexOfDot);
    }

    /**
     * 初始化阿里云OSS的客户端。这里按照标准写法
     *
     * @param endPoint 如果传 null 或 空字符串就直接用 https://oss-cn-hangzhou.aliyuncs.com
     * @return
     */
    public static OSSClient createOssClient(Context context, String endPoint) {
        // A null or empty endpoint falls back to the default region host.
        if (TextUtils.isEmpty(endPoint)) endPoint = "https://oss-cn-hangzhou.aliyuncs.com";
        return new OSSClient(context, endPoint, getCredentialProvider());
    }

    private static OSSCredentialProvider credentialProvider;

    public static OSSCredentialProvider getCredentialProvider() {
        // Double-checked lazy creation under the class lock, so all tasks share one provider.
        if (credentialProvider == null) {
            synchronized (OssUploadTask.class) {
                if (credentialProvider == null) {
                    credentialProvider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() throws ClientException {
                            // Fetches a fresh STS token from MaltApi each time the SDK asks; a
                            // null answer yields a null token.
                            STSTokenInfo sts = MaltApi.getStsToken();
                            if (sts != null) {
                                return new OSSFederationToken(sts.accessKeyId, sts.accessKeySecret, sts.securityToken, sts.expiration);
                            } else {
                                return null;
                            }
                        }
                    };
                }
            }
        }

        return credentialProvider;
    }

    /**
     * Desc   : 上传任务回调
     */
    public interface UploadCallback {
        void onProgress(int percentage);

        void onFileUploaded(MaltMediaMO res);

        void onError(String msg);

        void onComplete();
    }
}
