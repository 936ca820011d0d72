package com.lornelio.malt.biz.utils;

import android.content.Context;

import com.lornelio.malt.utils.RouteNavigator;

/**
 * Where a tap on a feed or on a subject label of a feed goes: video and audio feeds open on the
 * full-screen feed page (it picks the video or voice player from the feed's own type), a feedback
 * feed opens its comments page, a punch subject its punch detail, a topic subject its topic detail.
 */
public class FeedJumpUtils {

    public static void openVideoFeed(Context context, String feedId) {
        RouteNavigator.openFeedComments(context, feedId);
    }

    public static void openAudioFeed(Context context, String feedId) {
        RouteNavigator.openFeedComments(context, feedId);
    }

    public static void openFeedbackDetail(Context context, String feedId) {
        RouteNavigator.openFeedbackComments(context, feedId);
    }

    public static void openPunchDetail(Context context, String subjectId) {
        RouteNavigator.openClockInDetail(context, subjectId);
    }

    public static void openTopicDetail(Context context, String subjectId) {
        RouteNavigator.openTopicDetail(context, subjectId);
    }
}
