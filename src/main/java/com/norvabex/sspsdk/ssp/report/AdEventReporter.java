/*
 * Turns an ad's download, downloaded or installed event into GET requests to that ad's tracking
 * URLs for the matching TrackingEvent. The two public methods take the enums of two packages and
 * convert the extras into a query map keyed by each key's short code. Both then share trackingOf
 * and send. One eagerly created instance serves all callers.
 */
package com.norvabex.sspsdk.ssp.report;

import android.text.TextUtils;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.ExtraKey;
import com.norvabex.sspsdk.http.HttpDispatcher;
import com.norvabex.sspsdk.http.RequestParams;
import com.norvabex.sspsdk.ssp.adinfo.AdInfo;
import com.norvabex.sspsdk.ssp.tracking.TrackingEvent;
import com.norvabex.sspsdk.util.SspUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports download events of an ad to its tracking URLs, once per ad and event, with the extras
 * as query parameters.
 */
public final class AdEventReporter {

    private static final AdEventReporter INSTANCE = new AdEventReporter();

    private AdEventReporter() {
    }

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    public void report(AdInfo adInfo, AdEvent event, Map<ExtraKey, Object> extras) {
        Map<String, Object> query = new HashMap<>();
        if (extras != null) {
            for (Map.Entry<ExtraKey, Object> e : extras.entrySet()) {
                // Keys become their short codes, e.g. KEY_DOWNLOAD_TYPE becomes "dt". Distinct
                // enum keys give distinct codes, so no value overwrites another.
                query.put(e.getKey().value(), e.getValue());
            }
        }
        send(adInfo, trackingOf(event.name()), query);
    }

    public void reportEvent(AdInfo adInfo, com.norvabex.sspsdk.constants.AdEvent event,
                            Map<com.norvabex.sspsdk.constants.ExtraKey, Object> extras) {
        Map<String, Object> query = new HashMap<>();
        if (extras != null) {
            for (Map.Entry<com.norvabex.sspsdk.constants.ExtraKey, Object> e : extras.entrySet()) {
                query.put(e.getKey().value(), e.getValue());
            }
        }
        send(adInfo, trackingOf(event.name()), query);
    }

    private static TrackingEvent trackingOf(String eventName) {
        // Matching is by enum name, so both AdEvent types share this switch. Any name other than
        // the first two, including AD_EVENT_INSTALLED, maps to the installed event.
        switch (eventName) {
            case "AD_EVENT_DOWNLOAD":
                return TrackingEvent.TRACKING_DOWNLOAD;
            case "AD_EVENT_DOWNLOADED":
                return TrackingEvent.TRACKING_DOWNLOADED;
            default:
                return TrackingEvent.TRACKING_INSTALLES;
        }
    }

    private static void send(AdInfo adInfo, TrackingEvent event, Map<String, Object> query) {
        // Nothing is sent when tryMarkTracking answers false for this event.
        if (adInfo == null || !adInfo.tryMarkTracking(event)) {
            return;
        }
        List<String> urls = adInfo.getTrackingUrls(event);
        if (urls == null) {
            return;
        }
        String extra = query.isEmpty() ? "" : SspUtils.buildQuery(query, false);
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // If the query built from the extras is q, "/track" becomes "/track?q" and
            // "/track?id=1" becomes "/track?id=1&q".
            String full = extra.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + extra;
            // Fire and forget: there is no callback, and RequestParams turns the null body into an
            // empty array.
            HttpDispatcher.getInstance().send(new RequestParams(full, "GET", null, null));
        }
    }
}
