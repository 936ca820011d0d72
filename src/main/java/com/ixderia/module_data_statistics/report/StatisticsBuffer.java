/*
 * Builds StatisticsInfo event records and collects them in a shared static buffer until a consumer
 * drains it. The record, recordTarget and recordTargets methods each fill userId from the current
 * user, plus a fixed version string, type, action, the current time and an ex payload, and then
 * append the event through add. The create variants fill the same fields but return the record
 * without buffering it, which leaves it to the caller whether to add it. takeAll hands the whole
 * buffer to its caller and swaps in an empty one.
 */
package com.ixderia.module_data_statistics.report;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.common.Logger2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class StatisticsBuffer {

    /**
     * takeAll replaces this reference rather than clearing it, so add calls made after the swap go
     * to the new Vector.
     */
    private static Vector<StatisticsInfo> pending = new Vector<>();
    public static String marketingType = "MARKETING";
    public static String marketingClickAction = "MARKETING_CLICK";
    public static String marketingExposureAction = "MARKETING_EXPOSURE";

    public static void record(String action, String type) {
        StatisticsInfo s = new StatisticsInfo();
        // The user id is read when the event is built, so each event carries the user who was
        // current at creation, not at sending.
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.action = action;
        s.ex = "";
        StatisticsBuffer.add(s);
    }

    public static StatisticsInfo create(String action, String type, String targetId) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.action = action;
        s.target = targetId;
        s.ex = "";
        return s;
    }

    public static StatisticsInfo create(String action, String type, String targetId, String id) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.action = action;
        s.target = targetId;
        s.ex = id;
        return s;
    }

    public static StatisticsInfo createWithSource(String action, String type, String targetId, String source, long duration) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.action = action;
        // Unlike createWithDuration, duration keeps the unit that was passed in, so 1500 becomes
        // "1500". Zero or negative values give an empty string.
        s.duration = duration > 0 ? (duration + "") : "";
        s.target = targetId;
        // source is placed between the quotes as is. For example, source "feed" gives
        // {"source":"feed"}, and a null source gives {"source":"null"} through Java string
        // concatenation.
        s.ex = "{\"source\":\"" + source + "\"}";
        return s;
    }

    public static StatisticsInfo create(String action, String type, String targetId, String targetId2, String ex) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.action = action;
        s.target2 = targetId2;
        s.target = targetId;
        s.ex = ex;
        return s;
    }

    // duration is in milliseconds and reported in whole seconds, rounded up
    public static StatisticsInfo createWithDuration(String action, String type, String targetId, long duration) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.action = action;
        // Worked values: 1001 ms gives ceil(1.001) = 2 and 1000 ms gives 1. Zero or negative input
        // gives an empty string.
        s.duration = duration > 0 ? ("" + (int) Math.ceil(duration / 1000.0)) : "";
        s.target = targetId;
        s.ex = "";

        return s;
    }

    public static StatisticsInfo createWithDuration(String action, String type, String targetId, long duration, String ex) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.action = action;
        // Same rounding as the overload above, so 2500 ms becomes "3".
        s.duration = duration > 0 ? ("" + (int) Math.ceil(duration / 1000.0)) : "";
        s.target = targetId;
        s.ex = ex;
        return s;
    }

    public static void record(String action, String type, long duration) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.action = action;
        // Integer division truncates here, unlike createWithDuration: 1999 ms becomes "1" and 999
        // ms becomes "0".
        s.duration = duration > 0 ? ("" + (duration / 1000)) : "";
        s.ex = "";
        StatisticsBuffer.add(s);
    }

    public static void recordTargetMillis(String targetId, String action, String type, long stayTime) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.target = targetId;
        s.action = action;
        // There is no positivity check. The value is truncated toward zero in whole seconds, so 0
        // becomes "0" and -1500 becomes "-1".
        s.duration = (stayTime / 1000) + "";
        s.ex = "";
        StatisticsBuffer.add(s);
    }

    public static void recordTargetDuration(String targetId, String action, String type, long stayTime) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.type = type;
        s.time = new Date();
        s.target = targetId;
        s.action = action;
        // stayTime is stored unconverted, in whatever unit the caller used, and zero and negative
        // values are not checked.
        s.duration = (stayTime) + "";
        s.ex = "";
        StatisticsBuffer.add(s);
    }

    public static void recordTarget(String targetId, String action, String type) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.target = targetId;
        s.action = action;
        s.type = type;
        s.time = new Date();
        s.ex = "";
        StatisticsBuffer.add(s);
    }

    public static void recordTarget(String targetId, String action, String type, String source) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.target = targetId;
        s.action = action;
        s.type = type;
        s.time = new Date();
        s.ex = source;
        // This overload also logs the event as JSON before buffering it. ex receives source
        // verbatim rather than wrapped in a source object.
        Logger2.log("StatisticsInfo", "" + GsonUtils.toJson(s));
        StatisticsBuffer.add(s);
    }

    public static void recordFeedScrollExposure(String source) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        // Feed scroll events always use action FEED_SCROLL_EXPOSURE, type FEED and an empty
        // target, so only ex varies between them.
        s.action = "FEED_SCROLL_EXPOSURE";
        s.target = "";
        s.type = "FEED";
        s.time = new Date();
        s.ex = source;
        Logger2.log("StatisticsInfo", "" + GsonUtils.toJson(s));
        StatisticsBuffer.add(s);
    }

    public static void recordTargets(String targetId, String targetId2, String action, String type) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.target = targetId;
        s.target2 = targetId2;
        s.action = action;
        s.type = type;
        s.time = new Date();
        s.ex = "";
        StatisticsBuffer.add(s);
    }

    public static void recordTargets(String targetId, String targetId2, String action, String type, long duration) {
        StatisticsInfo s = new StatisticsInfo();
        s.userId = ApiApplication.getUserInfo().getUserId();
        s.version = "2.3.600";
        s.target = targetId;
        s.target2 = targetId2;
        s.action = action;
        s.type = type;
        s.time = new Date();
        // Converted to whole seconds by truncation, so 2999 ms becomes "2". Zero or negative
        // values give an empty string.
        s.duration = (duration > 0) ? (duration / 1000) + "" : "";
        s.ex = "";
        StatisticsBuffer.add(s);
    }

    /**
     * Accepts any value, including null, because Vector permits null elements.
     * StatisticsReporter.report filters out null before it calls this method.
     */
    public static void add(StatisticsInfo info) {
        pending.add(info);
    }

    // hands out the buffered events and starts a fresh buffer
    public static synchronized List<StatisticsInfo> takeAll() {
        // When events exist, the live Vector itself is returned and the field is pointed at a new
        // one, so nothing is copied. An empty buffer yields a new ArrayList, so the result is
        // never null and callers can iterate it directly.
        if (pending.size() > 0) {
            Vector<StatisticsInfo> taken = pending;
            pending = new Vector<>();
            return taken;
        }
        return new ArrayList<>();
    }
}
