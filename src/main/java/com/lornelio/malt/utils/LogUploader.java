/*
 * Wraps two logging libraries and ships log files to OSS storage. XLog calls are fire-and-forget,
 * with exceptions swallowed. initLogger sets Dlog up to write under logDir, and writeLog is
 * accepted only after a 500 ms delay sets loggerReady. uploadLogs copies the Dlog files for a time
 * range into a folder, zips it with zipDirectory and hands the zip to uploadFileToOss. That method
 * uploads it on a second background task and deletes it afterwards.
 */
package com.lornelio.malt.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.elvishew.xlog.XLog;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.filemanager.FileUtils2;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.ixderia.dlog.DLoggerConfig;
import com.ixderia.dlog.Dlog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogUploader {
    /**
     * Computed once when the class loads, so AndroidApp.getInstance2() must already be available
     * the first time this class is used.
     */
    public static String logDir = AndroidApp.getInstance2().getFilesDir().toString() + File.separator + "dlog";
    /**
     * Set only by the timer started in initLogger; until then writeLog discards its content.
     */
    public static boolean loggerReady = false;

    public static void logInfo(String msg) {
        try {
            XLog.i(msg);
        } catch (Exception ex) {

        }
    }

    public static void logDebug(String msg) {
        try {
            XLog.d(msg);
        } catch (Exception ex) {

        }
    }

    public static void logError(String msg) {
        try {
            XLog.e(msg);
        } catch (Exception ex) {

        }
    }

    public static void writeLog(String content, int level) {
        // Content written before the delayed readiness is dropped, not queued.
        if (loggerReady) {
            Dlog.getInstance().write(content, level);
        }
    }

    /**
     * 初始化Dlog
     */
    public static void initLogger(Context context) {
        DLoggerConfig config = new DLoggerConfig();
        config.logdir = logDir;
        config.cachedir = context.getCacheDir().getAbsolutePath();
        config.mode = 0;
        config.level = 0;
        config.nameprefix = "Logems";
        Dlog.getInstance().init(config);

        // The delay runs on a new Timer thread. The first record written after readiness is an
        // APPCycle/ImLoggerInit event built by LogJsonBuilder.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                loggerReady = true;

                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("appVersion", ApiUrls.apiKey);
                writeLog(LogJsonBuilder.buildLogJson("APPCycle", "ImLoggerInit", hashMap), 2);
            }
        }, 500L);
    }

    public static void uploadLogs(long startTime, long endTime) {
        RxSchedulers.execute(new BackgroundTask() {

            @Override
            public void onTask() throws Exception {
                String[] list = Dlog.getInstance().getLogFilePathList(startTime, endTime);
                // A null or empty list for the range ends the task before any folder or zip is
                // made.
                if (list == null || list.length == 0) {
                    return;
                }
                // One folder per range: startTime 1000 and endTime 2000 give
                // logDir/Android-1000-2000, zipped beside it as Android-1000-2000.zip.
                String unzipdir = logDir + File.separator + "Android" + "-" + startTime + "-" + endTime;
                // Each file keeps its own name; copy errors leave onTask directly because they are
                // outside the try below.
                for (String logPath : list) {
                    File logFile = new File(logPath);
                    FileInputStream fis = new FileInputStream(logFile);
                    File desfile = new File(unzipdir + File.separator + new File(logPath).getName());
                    FileUtils2.copyStream(fis, desfile);
                }

                String unzipfile = unzipdir + ".zip";
                // Failures while zipping or starting the upload are printed and sent as an
                // Upload_Log_Error event.
                try {
                    LogUploader.zipDirectory(unzipdir, unzipfile);
                    File unlogfile = new File(unzipdir + ".zip");
                    String unlogFileName = unlogfile.getAbsolutePath();
                    // The upload starts only if the zip file was actually written.
                    if (new File(unzipfile).exists()) {
                        uploadFileToOss(unlogFileName, unlogfile.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppSdk.sendAliLog("Upload_Log_Error", AppSdk.getUserId(), e.getLocalizedMessage(), false);
                } finally {
                    // The copied folder is deleted in every case; the zip remains until
                    // uploadFileToOss deletes it.
                    com.hpplay.common.utils.FileUtil.deleteFile(unzipdir);
                }
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onError(Throwable tr) {
                tr.printStackTrace();
                AppSdk.sendAliLog("Upload_Log_Error", AppSdk.getUserId(), tr.getLocalizedMessage(), false);
            }
        });
    }

    /**
     * Runs as its own background task, so the caller's task can finish and delete its folder while
     * this upload is still in progress.
     */
    public static void uploadFileToOss(final String unloadFilePath, final String fileName) {
        RxSchedulers.execute(new BackgroundTask() {

            @Override
            public void onTask() throws Exception {
                if (TextUtils.isEmpty(unloadFilePath)) {
                    return;
                }
                try {
                    // Object key is Logems/<fileName>, or Logems/dev/<fileName> when isDebug is
                    // set, for example Logems/dev/Android-1000-2000.zip.
                    String remoteFilename = "Logems/" + fileName;
                    if(AndroidApp.getInstance2().isDebug){
                        remoteFilename = "Logems/dev/" + fileName;
                    }
                    // Targets the user-feedback-media bucket with a blocking putObject on this
                    // background thread.
                    PutObjectRequest put = new PutObjectRequest("user-feedback-media", remoteFilename, unloadFilePath);
                    // 调用oss实例上传文件
                    PutObjectResult putObjectResult = OssUploader.createClient(AndroidApp.getInstance2()).putObject(put);
                    Logger2.log("PutObject", "UploadSuccess");
                    Logger2.log("ETag", putObjectResult.getETag());
                    Logger2.log("RequestId", putObjectResult.getRequestId());
                } catch (Exception e) {
                    e.printStackTrace();
                    AppSdk.sendAliLog("Upload_Log_OSS_Error", AppSdk.getUserId(), e.getLocalizedMessage(), false);
                }
            }

            @Override
            public void onDone() {
                try {
                    // The local zip is deleted whether or not the upload succeeded; errors while
                    // deleting are ignored.
                    com.hpplay.common.utils.FileUtil.deleteFile(unloadFilePath);
                } catch (Exception ex) {

                }
            }

            @Override
            public void onError(Throwable tr) {
                try {
                    com.hpplay.common.utils.FileUtil.deleteFile(unloadFilePath);
                } catch (Exception ex) {

                }
                AppSdk.sendAliLog("Upload_Log_OSS_Error", AppSdk.getUserId(), tr.getLocalizedMessage(), false);
            }
        });

    }

    /**
     * addToZip receives the parent directory and the folder name, so the archive starts from the
     * folder itself. finish() completes the archive before close() releases the file.
     */
    public static void zipDirectory(String path, String destZipFile) throws Exception {
        ZipOutputStream outputStream = new ZipOutputStream(new FileOutputStream(destZipFile));
        File file = new File(path);
        addToZip(file.getParent() + File.separator, file.getName(), outputStream);
        outputStream.finish();
        outputStream.close();
    }

    private static void addToZip(String path, String srcFile, ZipOutputStream zipOutputStream) throws Exception {
        if (zipOutputStream == null) {
            return;
        }
        File file = new File(path + srcFile);
        if (file.isFile()) {
            // Entries use only the bare file name, so /a/b/x.log is stored as x.log and nested
            // files all land at the archive root.
            ZipEntry zipEntry = new ZipEntry(srcFile);
            FileInputStream in = new FileInputStream(file);
            try {
                zipOutputStream.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1; the finally closes the input
                // even if writing fails.
                while ((len = in.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, len);
                }
                zipOutputStream.closeEntry();
            } finally {
                in.close();
            }
        } else {
            String fileList[] = file.list();
            //没有子文件和压缩
            if (fileList.length <= 0) {
                ZipEntry zipEntry = new ZipEntry(srcFile + File.separator);
                zipOutputStream.putNextEntry(zipEntry);
                zipOutputStream.closeEntry();
            }
            //子文件和递归
            for (int i = 0; i < fileList.length; i++) {
                // Recurses into each child, adding the folder name to the path; children are
                // visited in File.list order.
                addToZip(path + srcFile + "/",
                        fileList[i], zipOutputStream);
            }
        }
    }
}
