/*
 * Builds StatisticsInfo events for organization clicks, feed clicks, feed exposures and shares,
 * and hands each one to StatisticsBuffer to wait there until it is drained. Every method returns
 * early without recording anything when targetId is null or empty, as checked by
 * TextUtils.isEmpty.
 */
package com.ixderia.module_data_statistics.report;

import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.StatisticsExtMo;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.api.util.GsonUtils;

import java.util.Date;

public class StatisticsReporter {

    public static void reportOrganizationClick(String targetId, String type, String source) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        StatisticsInfo info = new StatisticsInfo();
        info.userId = ApiApplication.getUserInfo().getUserId();
        info.version = "2.3.600";
        info.target = targetId;
        info.action = "ORGANIZATION_CLICK";
        info.type = type;
        info.time = new Date();
        info.ex = "{\"source\":\"" + source + "\"}";

        StatisticsBuffer.add(info);

    }

    public static void reportOrganizationClickExt(String targetId, String type, String source) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        StatisticsInfo info = new StatisticsInfo();
        info.userId = ApiApplication.getUserInfo().getUserId();
        info.version = "2.3.600";
        info.target = targetId;
        info.action = "ORGANIZATION_CLICK";
        info.type = type;
        info.time = new Date();
        // Unlike reportOrganizationClick, ex is produced by Gson serialization of StatisticsExtMo,
        // so the shape of the payload follows that class's fields rather than a hand-built string.
        info.ex = GsonUtils.toJson(new StatisticsExtMo(source));

        StatisticsBuffer.add(info);
    }

    public static void reportFeedClick(String targetId, String type, String statisticsInfo) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        StatisticsInfo info = new StatisticsInfo();
        info.userId = ApiApplication.getUserInfo().getUserId();
        info.version = "2.3.600";
        info.target = targetId;
        info.action = "NEW_FEED_CLICK";
        // A null or empty type falls back to FEED, and the exposure method below uses the same
        // default.
        info.type = (TextUtils.isEmpty(type)) ? "FEED" : type;
        info.time = new Date();
        info.ex = statisticsInfo;

        StatisticsBuffer.add(info);
    }

    public static void reportFeedExposure(String targetId, String type, long duration, String statisticsInfo) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        StatisticsInfo info = new StatisticsInfo();
        info.userId = ApiApplication.getUserInfo().getUserId();
        info.version = "2.3.600";
        info.target = targetId;
        info.action = "NEW_FEED_EXPOSURE";
        info.type = (TextUtils.isEmpty(type)) ? "FEED" : type;
        info.time = new Date();
        // duration is stored as given, with no conversion to seconds and no positivity check, so 0
        // becomes "0".
        info.duration = duration + "";
        info.ex = statisticsInfo;

        StatisticsBuffer.add(info);
    }

    public static void reportShare(String targetId, String source) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        StatisticsInfo info = new StatisticsInfo();
        // Shares are built differently from the other reports: the user id comes from getUserId_2,
        // the version is "1.0" and duration is an empty string.
        info.userId = ApiApplication.getUserId_2();
        info.version = "1.0";
        info.type = "SHARE";
        info.time = new Date();
        info.target = targetId;
        info.action = "SHARE";
        info.duration = "";
        info.ex = "{\"source\":\"" + source + "\"}";

        // Routed through report, whose null check cannot trigger here because info was just
        // created.
        report(info);
    }

    public static void report(StatisticsInfo info) {
        // Null events are dropped here; any other event is appended unchanged.
        if (info == null) {
            return;
        }
        StatisticsBuffer.add(info);
    }
}
