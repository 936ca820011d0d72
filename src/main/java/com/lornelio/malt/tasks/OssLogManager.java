package com.lornelio.malt.tasks;

import com.alibaba.sdk.android.oss.common.OSSLogToFileUtils;

/**
 * The OSS SDK's own log file (OSSLog.enableLog in OssUploader), read into the upload error
 * reports and cleared before each upload run.
 */
public class OssLogManager {

    /** What the upload report carries of the OSS log: its size on disk. */
    public String readOssLog() {
        try {
            return "ossLogSize=" + OSSLogToFileUtils.getLocalLogFileSize();
        } catch (Throwable e) {
            return "";
        }
    }

    public void clearOssLog() {
        try {
            OSSLogToFileUtils.getInstance().resetLogFile();
        } catch (Throwable ignored) {
        }
    }
}
