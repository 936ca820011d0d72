/*
 * Each constructor fills one field, either the FeedInfo or only the feedId, and leaves the other
 * null.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.FeedInfo;

public class FeedUploadCompleteEvent {

    public FeedInfo feedInfo;

    public String feedId;
    public FeedUploadCompleteEvent(FeedInfo feedInfo){

        this.feedInfo = feedInfo;
    }

    public FeedUploadCompleteEvent(String feedId){

        this.feedId = feedId;
    }
}
