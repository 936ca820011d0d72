/*
 * One calendar day's feed, permissions and record; the feed is editable only when it is a goal
 * photo and removable only when it is a goal video.
 */
package com.lornelio.malt.api.model;

public class TargetCalendarFeedMO extends BaseReqModel {
    public long date;
    public FeedInfo feed;
    public TargetPermissionsMo permissions;
    public TargetRecordMo record;

    public boolean hasEditableFeed() {
        return feed != null &&
                feed.isGoalBiz() && feed.isPhotoType();
    }

    public boolean hasRemovableFeed() {
        return feed != null &&
                feed.isGoalBiz() && feed.isVideoType();
    }
}
