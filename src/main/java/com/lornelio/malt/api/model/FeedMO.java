/*
 * Request model that packs a feed for the backend publish interface. The FeedInfo constructor
 * copies a local feed into it, fills a blank bizType with the FEED code, flattens the music into
 * three fields and picks one publish target. The two applyHomework methods then rewrite each media
 * type in place for homework uploads and cut a video feed down to its first clip. The has* checks
 * read the nullable target IDs, so callers can tell whether any target is set.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.util.FormatUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * FeedMO 用于解释请求后端接口feed的打包数据
 */
public class FeedMO extends BaseReqModel {
    //feed id
    public String feedId;
    public String traceId;
    public int announcer;//发布者
    public String type;//内容类型
    public Date createTime;//
    public LinkMO link;
    public long templateId;
    public Date recordTime;
    public Date takenTime;

    public String bizType;//业务类型
    public String title;//标题
    public String description;//描述
    public String log;
    public LocationMO mediaLocation;//feed 媒体资源的地址
    public int volume;//feed音量大小，默认0
    public PublisherLocationMO publisherLocation;//发布feed时的，发布者地址

    /**
     * Gson reads and writes this list under the JSON key "medias" rather than the field name.
     */
    @SerializedName("medias")
    public List<MaltMediaMO> mediaList;

    //定向发布属性
    public Long babyId;
    public Long gradeId;
    public Long schoolId;
    public Long dooluuId;
    public Long institutionId;

    //位置信息
    public LocationMO location;

    public VisibleMO visible;
    public long bgMusicId; // 背景音乐id 0表示没选择
    public String bgMusicName;// 背景音乐名字
    public String bgMusicUrl;//背景音乐地址
    public List<List<PublishAlbumBabyMO>> growthAlbumAdds;//增加关联成长册ID
    public List<FeedLabelMo> labels;//标签
    public String subjectId;//增加关联主题ID
    public String subjectPunchId;//增加关联主题打卡

    public SmallTargetFeedMO goal;// 关联小目标

    public String punchTopicId;//打卡话题

    public int retryCount;//失败重试次数

    //课程相关属性
    public FeedInfo.Lesson lesson;//课程相关
    public Boolean commentView;//课程评论查看权限

    public List<ContentLabelCategoryMO.ContentLabelMO> contentLabels;//选择的内容标签类型列表

    public PublishProductMO product;//话题标签关联商品

    public List<ProductMO> productList;//商家推荐商品列表

    public FeedMO() {
    }

    //从FeedInfo转化为FeedMO
    public FeedMO(FeedInfo info) {
        feedId = info.feedId;
        traceId = info.traceId;
        announcer = info.announcer;
        type = info.type;
        // A null or empty bizType falls back to the FEED business code.
        bizType = TextUtils.isEmpty(info.bizType) ? FeedBizEnum.FEED.code : info.bizType;
        title = info.title;
        lesson = info.lesson;
        description = info.description;
        retryCount = info.retryCount;
        templateId = info.templateId;
        recordTime = info.recordTime;
        takenTime = info.takenTime;
        location = info.getLocation();
        mediaLocation = info.getMediaLocation();
        // info.volume is boxed; null becomes 0 instead of throwing when unboxed.
        volume = (info.volume == null ? 0 : info.volume);
        if (info.commentView != null) {
            commentView = info.commentView;
        }
        log = info.log;
        visible = info.visible;
        labels = info.labels;
        growthAlbumAdds = info.growthAlbumAdds;
        subjectId = info.subjectId;
        goal = info.goal;
        subjectPunchId = info.subjectPunchId;
        punchTopicId = info.punchTopicId;
        contentLabels = info.contentLabels;
        publisherLocation = info.publisherLocation;
        product = info.product;
        productList = info.productList;

        // With no music the ID becomes 0, meaning none, and the name and URL become empty strings
        // rather than null.
        bgMusicId = info.music != null ? info.music.id : 0;
        bgMusicName = info.music != null ? info.music.enName : "";
        bgMusicUrl = info.music != null ? info.music.url : "";
        //照片和视频取info里面的
        mediaList = info.mediaList;
        // Sets one target in priority order: baby (plus its grade when positive), then dooluu,
        // then grade alone, then the organization. For example babyId 7 and gradeId 3 set both
        // IDs, while babyId 0, dooluuId 9 and gradeId 3 set only dooluuId.
        if (info.babyId > 0) {
            babyId = info.babyId;
            if (info.gradeId > 0) {
                gradeId = info.gradeId;
            }
        } else if (info.dooluuId > 0) {
            dooluuId = info.dooluuId;
        } else if (info.gradeId > 0) {
            gradeId = info.gradeId;
        } else if (info.orgInfo != null) {
            if (info.orgInfo.isInstitution()) {
                institutionId = info.orgInfo.id;
            } else if (info.orgInfo.isSchool()) {
                schoolId = info.orgInfo.id;
            }
        }
    }

    public void applyHomeworkMediaTypes(FeedInfo feedInfo) {
        // Nothing changes when the media list is empty or feedInfo is null.
        if (FormatUtils.isListEmpty(mediaList) || feedInfo == null) {
            return;
        }
        for (MaltMediaMO mediaInfo : mediaList) {
            // Every cover is cleared; for photo or video feeds the type becomes the homework image
            // or video code, and other feed types keep their media types.
            mediaInfo.cover = "";
            if (feedInfo.isPhotoType()) {
                mediaInfo.type = MediumTypeEnum.HOMEWORK_IMAGE.code;
            } else if (feedInfo.isVideoType()) {
                mediaInfo.type = MediumTypeEnum.HOMEWORK_VIDEO.code;
            }
        }
        //视频只传送第一段
        if (feedInfo.isVideoType() && !FormatUtils.isListEmpty(mediaList) && mediaList.size() > 1) {
            MaltMediaMO media = mediaList.get(0);
            if (media.isVideo()) {
                mediaList = new ArrayList<>();
                mediaList.add(media);
            }
        }
    }

    /**
     * Works like applyHomeworkMediaTypes, but audio or audio-with-image feeds also map image media
     * to the homework image code and tape media to the tape code; other media in those feeds keep
     * their type.
     */
    public void applyHomeworkMediaTypesWithTape(FeedInfo feedInfo) {
        if (FormatUtils.isListEmpty(mediaList) || feedInfo == null) {
            return;
        }
        for (MaltMediaMO mediaInfo : mediaList) {
            mediaInfo.cover = "";
            if (feedInfo.isPhotoType()) {
                mediaInfo.type = MediumTypeEnum.HOMEWORK_IMAGE.code;
            } else if (feedInfo.isVideoType()) {
                mediaInfo.type = MediumTypeEnum.HOMEWORK_VIDEO.code;
            } else if (feedInfo.isAudioOrAudioImage()) {
                if (mediaInfo.isImage()) {
                    mediaInfo.type = MediumTypeEnum.HOMEWORK_IMAGE.code;
                } else if (mediaInfo.isTape()) {
                    mediaInfo.type = MediumTypeEnum.TAPE.code;
                }
            }
        }
        //视频只传送第一段
        if (feedInfo.isVideoType() && !FormatUtils.isListEmpty(mediaList) && mediaList.size() > 1) {
            MaltMediaMO media = mediaList.get(0);
            if (media.isVideo()) {
                mediaList = new ArrayList<>();
                mediaList.add(media);
            }
        }
    }

    /**
     * True when any publish target, subject, subject punch or lesson is set; the subject IDs count
     * only when non-empty.
     */
    public boolean hasAnyTarget() {
        return hasBaby() || hasGrade() || hasSchool() || hasInstitution() || hasDooluu() || !TextUtils.isEmpty(subjectId) || !TextUtils.isEmpty(subjectPunchId) || hasLesson();
    }

    public boolean hasLesson() {
        // A lesson whose lessonId is empty counts as no lesson.
        return lesson != null && !TextUtils.isEmpty(lesson.lessonId);
    }

    public boolean hasBaby() {
        // Null and non-positive IDs both count as unset; the grade, school, institution and dooluu
        // checks follow the same rule.
        return babyId != null && babyId > 0;
    }

    public boolean hasGrade() {
        return gradeId != null && gradeId > 0;
    }

    public boolean hasSchool() {
        return schoolId != null && schoolId > 0;
    }

    public boolean hasInstitution() {
        return institutionId != null && institutionId > 0;
    }

    public boolean hasDooluu() {
        return dooluuId != null && dooluuId > 0;
    }

}
