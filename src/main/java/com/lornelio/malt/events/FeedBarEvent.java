/*
 * Drives a feed status bar. eventType picks the case, from FEED_UPLOAD to FEED_ALBUM_FAIL or one
 * of the FEED_UPDATE_*_TAB refresh codes. Each constructor fills a different mix of progress,
 * status, ids and the feed itself. Fields a constructor does not set stay at 0 or null.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowAlbumMO;

import java.util.Map;

public class FeedBarEvent {
    public static final int FEED_UPLOAD = 1;
    public static final int FEED_TASK = 2;
    public static final int FEED_GUIDE = 3;
    public static final int FEED_TASK_NXT = 4;
    public static final int FEED_ALBUM = 5;
    public static final int FEED_ALBUM_FAIL = 6;

    /**
     * Same numeric values as the matching UPLOAD_STATUS_* codes in HomeworkEvent and
     * ChatMediaUploadEvent.
     */
    public static final int UPLOAD_STATUS_NO_NETWORK = -102;

    /**
     * 对话作业上传状态 是wifi
     */
    public static final int UPLOAD_STATUS_IS_WIFI = -103;

    /**
     * 对话作业上传状态 非wifi
     */
    public static final int UPLOAD_STATUS_NOT_WIFI = -101;

    public static final int FEED_UPDATE_SCHOOL_TAB = 221;
    public static final int FEED_UPDATE_TAB = 222;
    public static final int FEED_UPDATE_GRADE_TAB = 223;

    public int progress;
    public int status;
    public long localId;
    public String feedId;
    public FeedInfo feedInfo;
    public int eventType;
    public Map<String, GrowAlbumMO> growthAlbumMap;

    /**
     * The only constructor that sets status; the others leave it at 0.
     */
    public FeedBarEvent(int eventType, int status, int progress){
        this.eventType = eventType;
        this.status = status;
        this.progress = progress;

    }

    public FeedBarEvent(int type, int progress, long localId, String feedId, FeedInfo feedInfo){
        eventType = type;
        this.progress = progress;
        this.localId = localId;
        this.feedId = feedId;
        this.feedInfo = feedInfo;

    }
    public FeedBarEvent(int type, int progress, long localId, String feedId){
        eventType = type;
        this.progress = progress;
        this.localId = localId;
        this.feedId = feedId;

    }
    public FeedBarEvent(int type, int progress){
        eventType = type;
        this.progress = progress;
    }

    /**
     * Chainable: copies the feed's growth album map onto this event and returns this. A null
     * feedInfo sets the map to null.
     */
    public FeedBarEvent growthAlbum(FeedInfo feedInfo){

        this.growthAlbumMap = feedInfo != null ? feedInfo.getGrowthAlbumMap() : null;
        return this;
    }

}
