package com.lornelio.lib.app.api;

import android.util.Log;

import com.aliyun.sls.android.sdk.model.LogGroup;

import java.util.Map;

/**
 * Reports of the media and publishing pipeline (topic, user, message, success, details). They
 * go to the log under the tag of their topic; the error ones as errors.
 */
public class AliReporter {
    private static final String TAG = "AliReporter";

    public void report(String topic, String userId, String message, boolean success, Map<String, ?> extra) {
        String line = topic + " user=" + userId + " success=" + success + " " + message + (extra == null ? "" : " " + extra);
        if (success) {
            Log.i(TAG, line);
        } else {
            Log.e(TAG, line);
        }
    }

    public void reportCustom(String topic, String userId, String message, boolean success, Map<String, ?> extra) {
        report(topic, userId, message, success, extra);
    }

    public void reportEvent(String topic, String userId, String message, boolean success, Map<String, ?> extra) {
        report(topic, userId, message, success, extra);
    }

    public void logEvent(String topic, String message) {
        Log.i(TAG, topic + " " + message);
    }

    public void reportError(String topic, String message) {
        Log.e(TAG, topic + " " + message);
    }

    /** Builds the log group of one entry (content, and extra when given) for a log store and logs it. */
    public LogGroup reportLogWithExtra(String logStore, String userId, String content, boolean upToOss, String extra) {
        LogGroup group = new LogGroup(logStore, userId);
        com.aliyun.sls.android.sdk.model.Log log = new com.aliyun.sls.android.sdk.model.Log();
        log.PutContent("content", content);
        log.PutContent("oss", String.valueOf(upToOss));
        if (extra != null) {
            log.PutContent("extra", extra);
        }
        group.PutLog(log);
        sendLogGroup(group);
        return group;
    }

    public LogGroup reportLog(String logStore, String userId, String content, boolean upToOss) {
        return reportLogWithExtra(logStore, userId, content, upToOss, null);
    }

    public void sendLogGroup(LogGroup group) {
        if (group != null) {
            Log.i(TAG, group.LogGroupToJsonString());
        }
    }

    /** A play report of one medium: its url and the error text go with the message. */
    public void report(String topic, String userId, String message, com.lornelio.malt.api.model.MaltMediaMO media,
                       boolean success, String error) {
        Map<String, String> extra = new java.util.HashMap<>();
        if (media != null) {
            extra.put("mediaUrl", media.getUrl());
        }
        if (error != null && !error.isEmpty()) {
            extra.put("error", error);
        }
        report(topic, userId, message, success, extra);
    }
}
