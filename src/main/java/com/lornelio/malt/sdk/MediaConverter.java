/*
 * Converts media between the publish form and the app media model. Both directions copy the shared
 * size, location, URL, path and trace fields. The image and video converters differ only in the
 * type code they stamp.
 */
package com.lornelio.malt.sdk;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishData;
import com.lornelio.malt.api.model.album.FeedPhotoMO;

import java.util.Date;

public class MediaConverter {
    /**
     * A takeTime of 0 is replaced with the current time and written back into the input, so the
     * caller's object changes too.
     */
    public static MaltMediaMO toImageMedia(PublishData s) {

        MaltMediaMO d = new MaltMediaMO();
        if (s.takeTime == 0) {
            s.takeTime = System.currentTimeMillis();
        }

        // A negative takeTime also gets the current date, but only on the output; the input keeps
        // its negative value.
        if (s.takeTime > 0) {
            d.imageTime = new Date(s.takeTime);
        } else {
            d.imageTime = new Date();
        }

        d.mediaId = s.mediaId;
        d.width = s.width;
        d.height = s.height;
        d.latitude = s.latitude;
        d.longitude = s.longitude;
        d.setUrl(s.url);
        d.path = s.path;
        // The cover is the same local path as the media itself.
        d.cover = s.path;
        d.duration = s.duration;
        d.cropBeginTime = s.cutBegin;
        d.cropEndTime = s.cutEnd;
        d.orgSts = s.orgSts;

        // Marks the result as an image, whatever the source actually held.
        d.type = MediumTypeEnum.IMAGE.code;
        d.mExistsTrace=s.mExistsTrace;
        return d;
    }

    public static MaltMediaMO toVideoMedia(PublishData s) {

        MaltMediaMO d = new MaltMediaMO();
        if (s.takeTime == 0) {
            s.takeTime = System.currentTimeMillis();
        }

        if (s.takeTime > 0) {
            d.imageTime = new Date(s.takeTime);
        } else {
            d.imageTime = new Date();
        }

        d.mediaId = s.mediaId;
        d.width = s.width;
        d.height = s.height;
        d.latitude = s.latitude;
        d.longitude = s.longitude;
        d.setUrl(s.url);
        d.path = s.path;
        d.cover = s.path;
        d.duration = s.duration;
        d.cropBeginTime = s.cutBegin;
        d.cropEndTime = s.cutEnd;
        d.orgSts = s.orgSts;

        d.type = MediumTypeEnum.VIDEO.code;
        d.mExistsTrace=s.mExistsTrace;
        return d;
    }

    /**
     * takeTime comes from imageTime, then from createTime if imageTime is null, and otherwise
     * keeps PublishData's default. The media's type code is copied into mimeType.
     */
    public static PublishData toPublishData(MaltMediaMO s) {

        PublishData d = new PublishData();
        d.mediaId = s.mediaId;
        d.width = s.width;
        d.height = s.height;
        if (s.imageTime != null) {
            d.takeTime = s.imageTime.getTime();
        } else if (s.createTime != null) {
            d.takeTime = s.createTime.getTime();
        }

        d.url = s.getUrl();
        d.path = s.path;
        d.latitude = s.latitude;
        d.longitude = s.longitude;
        d.mExistsTrace=s.mExistsTrace;
        d.mimeType = s.type;
        return d;
    }


    /**
     * Delegates entirely to FeedPhotoMO.fromMedia.
     */
    public static FeedPhotoMO toFeedPhoto(MaltMediaMO s) {
        return FeedPhotoMO.fromMedia(s);
    }
}
