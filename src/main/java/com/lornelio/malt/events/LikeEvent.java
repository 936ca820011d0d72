/*
 * Carries a FeedInfo after a like change and logs its praised value. A null feedInfo throws
 * NullPointerException in the log line.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.FeedInfo;
import com.solnorio.android.common.Logger2;

/**
 * 哆哆时光中用于更新点赞数据
 */

public class LikeEvent {
    boolean isLike;
    public FeedInfo mFeedInfo;

    public LikeEvent(FeedInfo feedInfo){
        Logger2.log("onMessageEvent","LikeEvent--->feedInfo="+feedInfo.praised);
        this.isLike = isLike;
        mFeedInfo = feedInfo;

    }
}
