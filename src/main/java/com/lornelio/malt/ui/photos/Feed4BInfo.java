/*
 * Builds the request model for publishing one locally picked media item to a grade. The
 * constructor copies the PublishData's id, path, size, duration, location, crop range and MIME
 * type into a new MaltMediaMO, and keeps the original in localMedia. It also prefills the feed
 * with class-wide visibility, the take time, ownership and the client code. The students list, the
 * student map and allVisible start as an empty list, an empty map and true.
 */
package com.lornelio.malt.ui.photos;

import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishData;
import com.lornelio.malt.api.model.StudentMO;
import com.lornelio.malt.api.model.VisibleMO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Feed4BInfo extends BaseReqModel {
    public GradeMO grade;
    public FeedInfo feed = new FeedInfo();
    public List<StudentMO> students = new ArrayList<>();
    public MaltMediaMO media;
    public boolean allVisible = true;
    public Map<Long, StudentMO> studentMap = new HashMap<>();
    public PublishData localMedia;
    public String mDateTime = "";

    public Feed4BInfo(GradeMO grade, PublishData media) {
        super();
        this.grade = grade;
        this.localMedia = media;
        this.media = new MaltMediaMO();
        this.media.mediaId = media.mediaId;
        this.media.path = media.path;
        this.media.width = media.width;
        this.media.height = media.height;
        this.media.duration = media.duration;
        this.media.latitude = media.latitude;
        this.media.longitude = media.longitude;
        this.media.cropBeginTime = media.cutBegin;
        this.media.cropEndTime = media.cutEnd;
        this.media.type = media.mimeType;
        // imageTime is set only for a positive take time, so a zero or negative value leaves it at
        // whatever MaltMediaMO starts with.
        if (media.takeTime > 0) {
            this.media.imageTime = new Date(media.takeTime);
        }

        feed.visible = new VisibleMO();
        feed.visible.type = VisibleEnum.VISIBLE_CLASSES.code;
        // recordTime has no such check, so a take time of 0 becomes the epoch date. takenTime
        // points to the very same Date object.
        feed.recordTime = new Date(media.takeTime);
        feed.takenTime = feed.recordTime;
        feed.owner = true;
        feed.announcer = MaltClientEnum.B.code;
    }
}
