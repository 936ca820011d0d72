/*
 * Uploads a list of local files one after another to an OSS bucket and reports through an
 * UploadListener. Callers chain setFiles, setListener and optionally setOssConfig, then call
 * execute, which hands the task to ThreadPoolManager; run then calls uploadFile for each file in
 * order and finally onFinished. Each file gets a fresh object key and a fresh client, and failures
 * are reported per file without stopping the rest of the list.
 */
package com.lornelio.malt.upload.c;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lornelio.lib.app.executor.ThreadPoolManager;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.lornelio.malt.upload.b.OssConfig;
import com.lornelio.malt.upload.b.UploadInfo;
import com.lornelio.malt.upload.media.FileUtils2;

import java.io.File;
import java.util.List;

public class UploadTask implements Runnable {

    private List<File> files;
    private UploadListener listener;

    private Context context;
    /**
     * The default config lets uploads run without setOssConfig; a null argument there keeps the
     * current one.
     */
    private OssConfig ossConfig = new OssConfig();

    public UploadTask setOssConfig(OssConfig config) {
        if (config != null) {
            ossConfig = config;
        }
        return this;
    }

    public UploadTask(Context context) {
        this.context = context;
    }

    public UploadTask setFiles(List<File> files) {
        this.files = files;
        return this;
    }

    public UploadTask setListener(UploadListener listener) {
        this.listener = listener;
        return this;
    }

    public void execute() {
        ThreadPoolManager.getInstance().execute(this);
    }

    @Override
    public void run() {
        // onFinished fires after every file was tried, whether or not each succeeded; a null or
        // empty list reports one failure with an empty-path file and no onFinished.
        if (files != null && files.size() > 0) {
            for (File file : files) {
                uploadFile(file);
            }
            notifyFinished();
        } else {
            notifyFailure(new File(""), "文件读取错误~");
        }
    }

    private void uploadFile(File file) {
        if (file == null || !file.exists()) {
            // A null file also lands here and is reported as "文件不存在:null" through string
            // concatenation.
            notifyFailure(file, "文件不存在:" + file);
            return;
        }

        // The key joins the endpoint text, a generated name and the file's extension with no
        // separator added here, so with the default config it starts with oss-cn-hangzhou.
        String objectKey = ossConfig.getEndpoint() + FileUtils2.generateFileName() + FileUtils2.getFileExtension(file.getAbsolutePath());
        long startTime = SystemClock.elapsedRealtime();
        try {
            PutObjectRequest request = new PutObjectRequest(ossConfig.getBucket(), objectKey, file.getAbsolutePath());
            OSSClient ossClient = AliyunOssUtils.createClientWithEndpoint(context, String.format("https://%s.aliyuncs.com/", ossConfig.getEndpoint()));
            request.setProgressCallback((request1, currentSize, totalSize) -> onUploadProgress(request1, currentSize, totalSize));
            // putObject is the blocking call, so success is reported only after it returns; any
            // thrown exception skips the listener call below.
            ossClient.putObject(request);
            if (listener != null) {
                UploadInfo uploadInfo = new UploadInfo(ossConfig);
                uploadInfo.setObjectKey(objectKey);

                uploadInfo.setCostTime(SystemClock.elapsedRealtime() - startTime);
                uploadInfo.setUrl("https://" + ossConfig.getBucket() + "." + ossConfig.getEndpoint() + ".aliyuncs.com/" + objectKey);
                Log.d("UploadTask", "cost=" + uploadInfo.getCostTime());
                listener.onFileUploaded(file, uploadInfo);
            }
        } catch (ClientException e) {
            notifyFailure(file, "上传到云端失败:" + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (ServiceException e) {
            notifyFailure(file, "上传到云端，服务端失败:" + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (Exception e) {
            notifyFailure(file, "其它异常:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Percent of bytes sent, e.g. 512 of 2048 gives 25; a zero totalSize makes the float
        // division non-finite before the cast.
        int progress = (int) (currentSize * 100.0F / totalSize);
        notifyProgress(progress);
    }

    private void notifyFailure(File file, String error) {
        if (listener != null) {
            listener.onFileFailed(file, error);
        }
    }

    private void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    private void notifyFinished() {
        if (listener != null) {
            listener.onFinished();
        }
    }

    public interface UploadListener {
        void onFileUploaded(File file, UploadInfo uploadInfo);
        void onFileFailed(File file, String error);

        void onProgress(int progress);
        void onFinished();
    }
}
