/*
 * Holds one feed entry as Gson maps it from JSON, together with local publishing and display
 * state, and derives from it what feed items, detail pages and the publish flow read. Two strings
 * steer most answers: bizType, which the is...Biz checks compare with FeedBizEnum codes, and type,
 * which the is...Type checks compare with MediumTypeEnum codes, both ignoring case. The int
 * announcer selects which owner object (baby, grade, school, institution or dooluu) the owner
 * getters read. Media helpers work mostly on the first entry of mediaList. The get...Json methods
 * serialize one nested object each with GsonUtils, and the get...Track methods build tracking
 * beans from position and feedId.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.model.punch.PunchReviewInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedInfo extends BaseReqModel {

    /**
     * Owner kind as an int code. The is...Announcer checks match it against MaltClientEnum codes,
     * while getAnnouncerName and getAnnouncerId switch on literal values. When the JSON lacks it,
     * the no-args constructor leaves it at 0.
     */
    public int announcer;

    /**
     * The effective id prefers the plain id field when it is positive and falls back to the nested
     * object's id (getEffectiveBabyId, and getEffectiveDooluuId for the dooluu pair below).
     */
    public BabyMO baby;
    public long babyId;

    public DoluNmMO dooluu;
    public long dooluuId;

    /**
     * Read from the JSON key "id". It stays empty until the feed exists on the server, which
     * hasFeedId, getIdOrLocalId and getEffectiveTime all test.
     */
    @SerializedName("id")
    public String feedId;
    /**
     * Medium type code, compared case-insensitively with MediumTypeEnum codes. initMultiMedia and
     * initPunchFeed overwrite it.
     */
    public String type;
    public String title;
    public long templateId;
    public String description;

    /**
     * Read from the JSON key "medias". Most media getters use only entry 0, and copyFrom makes two
     * feeds share this same list object.
     */
    @SerializedName("medias")
    public List<MaltMediaMO> mediaList;
    public String mediaListJson;

    /**
     * Reached through the getters and setters below. copyFrom reads the other feed's private
     * fields directly, which Java allows within the same class.
     */
    private LocationMO location;
    private LocationMO mediaLocation;

    /**
     * getMergedDate builds a time from two fields: the day comes from recordTime and the time of
     * day from takenTime. getEffectiveTime returns one of them whole.
     */
    public Date recordTime;
    public Date takenTime;
    public Date createTime;
    public Date updateTime;

    /**
     * Read from the JSON key "backgroundMusic". hasMusic counts it only when its id is positive.
     */
    @SerializedName("backgroundMusic")
    public MusicMO music;

    public List<CommentMO> commentList;
    public List<PersonMO> praiseList;

    /**
     * A list of lists. getGrowthAlbumMap reads only the first inner list.
     */
    public List<List<PublishAlbumBabyMO>> growthAlbumAdds;
    public List<GrowAlbumMO> growAlbumList;

    public SubjectMo subject;
    public String subjectId;

    public SmallTargetFeedMO goal;
    public String subjectPunchId;

    /**
     * Boxed, so a missing value stays null. getVolumeOrDefault treats null, or anything below 10,
     * as unset.
     */
    public Integer volume;

    public int compressUseType;

    public String bizType;
    public String thirdParty;
    public String userId;

    public boolean owner;
    public boolean praised;

    public boolean mine;
    public boolean admin;

    /**
     * isVisibleToSelectedBabies reads its type and babyList.
     */
    public VisibleMO visible;
    public List<FeedLabelMo> labels;
    public List<ContentLabelCategoryMO.ContentLabelMO> contentLabels;

    public PublisherLocationMO publisherLocation;

    /**
     * 0 is the only value that isValid, isNormalStatus, isStatusOk and isOwnerDeletable accept.
     * initPunchFeed sets it to 1.
     */
    public int status;
    public int feedStatus;
    public String time;

    public long gradeId;
    public GradeMO grade;

    public long orgId;
    public OrgInfoMO orgInfo;

    public OrgInfoMO school;
    public OrgInfoMO institution;

    public Boolean commentView;

    /**
     * Read from the JSON key "exposureNum". It can be null, and getBrowsersCount turns null into
     * 0.
     */
    @SerializedName("exposureNum")
    public Integer browsers;

    public String punchCount;
    public int punchDay;

    public String jumpUrl;
    /**
     * Read from the JSON key "jumpUrlList". The single jumpUrl field above counts as one link only
     * while this list is null or empty (see hasSingleJumpUrl).
     */
    @SerializedName("jumpUrlList")
    public List<FeedJumpUrlMo> jumpUrls;

    public String punchTopicId;
    public PunchInfo topic;

    public PunchReviewInfo review;

    public AdBrandMO brand;
    public boolean renderAdInBrowser;

    public int position;

    public String areaSpm;

    public PublisherMO publisher;

    public FeedOrganizationBarMo organizationBar;

    /**
     * Gson skips transient fields, so this is set only locally. isFullFeedType reads it.
     */
    @Deprecated
    public transient boolean isFullFeed;
    public FeedListInfo.FeedStatics feedStatics;
    public TrackMo track;
    public String traceId;

    public LiveRoomMO live;

    public String log;

    public Lesson lesson;

    public FeedLinkInfoMo link;

    public List<ProductMO> productList;
    public int index;

    public List<FeedGiftMo> giftList;
    public PublishProductMO product;

    /**
     * Transient, so it is not serialized. It starts as true and changes only through setLike.
     */
    public transient boolean isLike = true;
    public boolean isLikeing;

    public transient boolean isFeedEditor;

    public transient boolean isExpand;

    public boolean topFeed;

    public int itemPosition;

    /**
     * Raised by incrementRetryCount and carried over by copyFrom.
     */
    public int retryCount;

    public long allTime;

    public String uploadKey;

    public AuthorMo anchor;

    public boolean canReview;

    public Date recipesDate;
    public long recipesId;

    public String targetScheme;

    public TargetPunchMo localTargetPunch;
    public TargetRecordMo localTargetRecord;

    /**
     * The values 1 and 2 both count as added in isGrowthAlbumAdded, and each picks its own label.
     * Any other value gives an empty label.
     */
    public int growthAlbumStatus;

    public EvaluateMO.MasterMO master;

    /**
     * Transient, so it is never written to or read from JSON.
     */
    public transient long progress = 0L;

    public boolean acceptGift;
    /**
     * When true, getEffectiveTime returns recordTime even for a feed without a feedId.
     */
    public boolean hasModifyRecordTime;
    public boolean isLocalBoxFeed;
    public boolean isShowCommentDialog;
    public boolean isShowFeedGuide;
    /**
     * Set by fillHomeworkMedia when it inserts a placeholder picture. isEmptyMedia then reports
     * the feed as empty even though mediaList has an entry.
     */
    public boolean isEvaluateNotMedia;

    public PublishStatistics mPublishStatistics;
    public AlbumMo subordinatedAlbum;
    @Deprecated
    public FeedVideoMO video;

    public FeedInfo() {
    }

    /**
     * Sets only topic. Every other field keeps its default: announcer 0, status 0, and null
     * references.
     */
    public FeedInfo(PunchInfo topic) {
        this.topic = topic;
    }

    public boolean isAcceptGift() {
        return acceptGift;
    }

    public boolean isFirstMediaReady() {
        MaltMediaMO mediaMO = getFirstVideoMedia();
        return mediaMO != null ? mediaMO.isDeleted() : false;
    }

    public boolean isSelectedMediaReady() {
        MaltMediaMO mediaMO = findAudioMedia();
        return mediaMO != null ? mediaMO.isUnavailable() : false;
    }

    public boolean isFirstMediaPathEmpty() {
        MaltMediaMO mediaMO = getFirstVideoMedia();
        // Also true when there is no video media at all: the type is not video, or mediaList is
        // null or empty.
        return mediaMO != null ? TextUtils.isEmpty(mediaMO.path) : true;
    }

    public boolean hasContentMedia() {
        return isFirstMediaReady() || !TextUtils.isEmpty(getFirstMediaName());
    }

    /**
     * Needs a visibility whose type is anything other than VISIBLE_CLASSES, with at least one baby
     * listed.
     */
    public boolean isVisibleToSelectedBabies() {
        return visible != null && visible.type != VisibleEnum.VISIBLE_CLASSES.code && visible.babyList != null
                && visible.babyList.size() > 0;
    }

    /**
     * Only link-share feeds with a link answer. An empty title falls back to the link's url, and
     * every other case gives "". The link getters below use the same guard.
     */
    public String getLinkTitle() {
        if (isLinkShareBiz() && link != null) {
            return TextUtils.isEmpty(link.title) ? link.url : link.title;
        }
        return "";
    }

    public String getLinkMediaUrl() {
        if (isLinkShareBiz() && link != null && link.media != null) {
            return link.media.getUrl();
        }
        return "";
    }

    public String getLinkSubTitle() {
        if (isLinkShareBiz() && link != null) {
            return link.subTitle;
        }
        return "";
    }

    public String getLinkUrl() {
        if (isLinkShareBiz() && link != null) {
            return link.url;
        }
        return "";
    }

    public String getLinkCoverUrl() {
        if (isLinkShareBiz() && link != null && link.media != null) {
            return link.media.getCoverUrl();
        }
        return "";
    }

    /**
     * The cover of the first media entry, for article feeds only.
     */
    public String getArticleCoverUrl() {
        if (isArticleBiz() && mediaList != null && mediaList.size() > 0) {
            return mediaList.get(0).getCoverUrl();
        }
        return "";
    }

    /**
     * Counts a created room as active. isLiveStreaming below leaves the created state out, so a
     * room that is created but not yet living is active without streaming.
     */
    public boolean isLiveActive() {
        return isLiveType() && live != null && (live.isLiving() || live.isCreated() || live.isPaused());
    }

    public boolean isLiveStreaming() {
        return isLiveType() && live != null && (live.isLiving() || live.isPaused());
    }

    public boolean isLiveRecording() {
        return isLiveType() && live != null && live.isReplaying();
    }

    public boolean isLivePlayback() {
        return isLiveType() && live != null && live.isFinish();
    }

    /**
     * Also true for a feedback feed whose mediaList holds any video entry, whatever its type says.
     * That makes getFirstVideoMedia and the other video getters work on such feeds.
     */
    public boolean isVideoType() {
        return MediumTypeEnum.VIDEO.code.equalsIgnoreCase(type) || hasVideoMedia();
    }

    public boolean isPhotoType() {
        return isImageType() || isUImageType();
    }

    public boolean isAudioOrAudioImage() {
        return isAudioType() || isAudioImageType();
    }

    /**
     * Each type check calls equalsIgnoreCase on the enum code, so a null type makes every one of
     * them false without an exception.
     */
    public boolean isImageType() {
        return MediumTypeEnum.IMAGE.code.equalsIgnoreCase(type);
    }

    public boolean isUImageType() {
        return MediumTypeEnum.UIMAGE.code.equalsIgnoreCase(type);
    }

    public boolean isLinkType() {
        return MediumTypeEnum.LINK.code.equalsIgnoreCase(type);
    }

    public boolean isMediaGroupType() {
        return isPhotoType() || isAudioOrAudioImage();
    }

    public boolean isAudioType() {
        return MediumTypeEnum.AUDIO.code.equalsIgnoreCase(type);
    }

    public boolean isLiveType() {
        return MediumTypeEnum.LIVE.code.equalsIgnoreCase(type);
    }

    public boolean isLongImageTextType() {
        return MediumTypeEnum.LONG_IMAGE_TXT.code.equalsIgnoreCase(type);
    }

    public boolean isAudioImageType() {
        return MediumTypeEnum.AUDIO_IMAGE.code.equalsIgnoreCase(type);
    }

    /**
     * Scans the whole list, but only for feedback feeds. Every other bizType gives false.
     */
    public boolean hasVideoMedia() {
        if (isFeedbackBiz() && mediaList != null) {
            for (MaltMediaMO mo : mediaList) {
                if (mo.isVideo()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isBabyAnnouncer() {
        return announcer == MaltClientEnum.C.code;
    }

    public boolean isTeacherAnnouncer() {
        return announcer == MaltClientEnum.C.code;
    }

    public boolean isGradeAnnouncer() {
        return announcer == MaltClientEnum.B.code;
    }

    public boolean isSchoolAnnouncer() {
        return announcer == MaltClientEnum.SCHOOL.code;
    }

    public boolean isInstitutionAnnouncer() {
        return announcer == MaltClientEnum.INSTITUTION.code;
    }

    public boolean isDooluuAnnouncer() {
        return announcer == MaltClientEnum.DOOLUU.code;
    }

    public boolean isDooluuPersonalAnnouncer() {
        return announcer == MaltClientEnum.DOOLUU_PERSONAL.code;
    }

    public boolean isDooluuPersonal() {
        if (isDooluuPersonalAnnouncer()) {
            return true;
        }
        return false;
    }

    public boolean isDooluuAny() {
        return isDooluuAnnouncer() || isDooluuPersonalAnnouncer();
    }

    /**
     * Covers both dooluu announcer codes. hasPraisePersons, getProductTitle, hasMultipleProducts,
     * hidesRelationName and isCommentEnabled all depend on it.
     */
    public boolean isOrgAnnouncer() {
        return isDooluuPersonalAnnouncer() || isDooluuAnnouncer();
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean hasPraisePersons() {
        return !isOrgAnnouncer() && praiseList!=null && praiseList.size() > 0;
    }

    /**
     * TextUtils.equals is case-sensitive, so organizationType must be exactly "SHOP" (or "DOOLUU"
     * below).
     */
    public boolean isShopOrganization() {
        return isDooluuAnnouncer() && organizationBar != null && TextUtils.equals(organizationBar.organizationType, "SHOP");
    }

    public boolean isDooluuOrganization() {
        return isDooluuAnnouncer() && organizationBar != null && TextUtils.equals(organizationBar.organizationType, "DOOLUU");
    }

    /**
     * Local id used when feedId is empty (getIdOrLocalId). The toDebugString output includes it,
     * and copyFrom does not copy it.
     */
    public long localId;

    /**
     * Third choice in getGradeIdText, after the grade object and before gradeId.
     */
    public String localGrowthGradeId;

    /**
     * Gives 0 when there is no school, while the other id getters here give -1.
     */
    public long getSchoolId() {
        return school != null ? school.id : 0;
    }

    /**
     * A shallow copy. Lists and nested objects are assigned by reference, so both feeds share them
     * afterwards. Fields that are not listed keep this feed's own values, among them localId,
     * uploadKey, jumpUrls, track, traceId, the transient flags and the publish statistics.
     */
    public void copyFrom(FeedInfo by) {
        feedId = by.feedId;
        publisher = by.publisher;
        babyId = by.babyId;
        dooluuId = by.dooluuId;
        baby = by.baby;
        dooluu = by.dooluu;

        bizType = by.bizType;
        type = by.type;
        title = by.title;
        templateId = by.templateId;
        description = by.description;
        mediaList = by.mediaList;
        location = by.location;
        mediaLocation = by.mediaLocation;
        recordTime = by.recordTime;
        takenTime = by.takenTime;
        createTime = by.createTime;
        updateTime = by.updateTime;
        music = by.music;
        commentList = by.commentList;
        praiseList = by.praiseList;

        visible = by.visible;
        labels = by.labels;
        growthAlbumAdds = by.growthAlbumAdds;
        contentLabels = by.contentLabels;
        product = by.product;
        productList=by.productList;
        publisherLocation=by.publisherLocation;

        status = by.status;
        time = by.time;

        owner = by.owner;
        praised = by.praised;
        mine = by.mine;

        gradeId = by.gradeId;

        grade = by.grade;

        // orgId is copied first and then replaced by the nested orgInfo's id whenever the source
        // has an orgInfo, so the nested object's id wins.
        orgId = by.orgId;
        orgInfo = by.orgInfo;
        if (by.orgInfo != null) {
            orgId = by.orgInfo.id;
        }
        orgInfo = by.orgInfo;
        school = by.school;
        institution = by.institution;

        commentView = by.commentView;

        browsers = by.browsers;

        volume = by.volume;
        jumpUrl = by.jumpUrl;
        brand = by.brand;

        topic = by.topic;
        review = by.review;

        punchCount = by.punchCount;
        organizationBar = by.organizationBar;
        feedStatics = by.feedStatics;

        live = by.live;
        acceptGift = by.acceptGift;
        giftList = by.giftList;

        subject = by.subject;
        subjectId = by.subjectId;
        goal = by.goal;
        subjectPunchId = by.subjectPunchId;

        lesson = by.lesson;

        punchTopicId = by.punchTopicId;

        announcer = by.announcer;

        topFeed = by.topFeed;
        admin = by.admin;

        localSourceType = by.localSourceType;
        targetScheme = by.targetScheme;
        growthAlbumStatus = by.growthAlbumStatus;
        master = by.master;
        isLocalBoxFeed = by.isLocalBoxFeed;

        retryCount = by.retryCount;

        log = by.log;
        position = by.position;

        localOwnerFirstType = by.localOwnerFirstType;

    }

    /**
     * Each biz check calls equalsIgnoreCase on the enum code, so a null bizType makes all of them
     * false.
     */
    public boolean isFeedBiz() {
        return FeedBizEnum.FEED.code.equalsIgnoreCase(bizType);
    }

    public boolean isAdBiz() {
        return FeedBizEnum.AD.code.equalsIgnoreCase(bizType);
    }

    public boolean isFeedbackBiz() {
        return FeedBizEnum.FEEDBACK.code.equalsIgnoreCase(bizType);
    }

    public boolean isDiaryBiz() {
        return FeedBizEnum.DIARY.code.equalsIgnoreCase(bizType);
    }

    public boolean isGoalBiz() {
        return FeedBizEnum.GOAL.code.equalsIgnoreCase(bizType);
    }

    public boolean isArticleBiz() {
        return FeedBizEnum.ARTICLE.code.equalsIgnoreCase(bizType);
    }

    public boolean isNoticeBiz() {
        return FeedBizEnum.NOTICE.code.equalsIgnoreCase(bizType);
    }

    public boolean isRecipesBiz() {
        return FeedBizEnum.RECIPES.code.equalsIgnoreCase(bizType);
    }

    public boolean isLinkShareBiz() {
        return FeedBizEnum.LINKSHARE.code.equalsIgnoreCase(bizType);
    }

    public boolean isTrackBiz() {
        return FeedBizEnum.TRACK.code.equalsIgnoreCase(bizType);
    }

    /** An activity feed: like articles and notices, it opens as a web page. */
    public boolean isActivityFeed() {
        return "ACTIVITY".equalsIgnoreCase(bizType);
    }

    /** Feedback feeds show their comments on the full comment page. */
    public boolean isCommentListFeed() {
        return isFeedbackBiz();
    }

    /** Feeds shown in the full feed view (videos, or feeds marked full). */
    public boolean isFullFeedType() {
        return isFullFeed || isVideoType();
    }

    /** Comments on an organization's feed carry no relation name. */
    public boolean hidesRelationName() {
        return isOrgAnnouncer();
    }

    /** The owner a shared link feed was published to: BABY, GRADE, SCHOOL or INSTITUTION. */
    public String getLinkTarget() {
        // Dooluu announcers and unmatched announcer values give "".
        return isBabyAnnouncer() ? UserTypeEnum.BABY.name :
                (isGradeAnnouncer() ? UserTypeEnum.GRADE.name :
                        (isSchoolAnnouncer() ? UserTypeEnum.SCHOOL.name :
                                (isInstitutionAnnouncer() ? UserTypeEnum.INSTITUTION.name : "")));
    }

    /** The id of the owner named by getLinkTarget. */
    public String getLinkTargetId() {
        return getOwnerIdText();
    }

    /** The tracking bean of the feed item itself. */
    public TrackBusinessBean getTrackInfo() {
        // Builds the same bean as getMainItemTrack, only without a parameter map.
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedmainitem");
    }

    public boolean isPunchBiz() {
        return FeedBizEnum.PUNCH.code.equalsIgnoreCase(bizType);
    }

    public int getBrowsersCount() {
        return browsers != null ? browsers : 0;
    }

    /**
     * "" unless this is a feedback feed whose review has a non-empty comment.
     */
    public String getReviewComment() {
        return isFeedbackBiz() && review != null && !TextUtils.isEmpty(review.comment) ? review.comment : "";
    }

    public boolean isLiveEnded() {
        // Only feed-biz live items can return false here, and for them a null live gives false.
        // Every other feed returns true.
        if (isFeedBiz() && isLiveType()) {
            return live != null && live.isDooluuPublicClass();
        } else {
            return true;
        }
    }

    public int getDisplayHeight() {
        // Starts from the first media's height, or 300 when there is none or it is not positive,
        // caps it at the screen width and takes 60%. Example: height 800 on a 1080 wide screen
        // gives min(1080, 800) * 0.6 = 480. With no media and a screen at least 300 wide the
        // result is 180.
        int height = mediaList != null && mediaList.size() > 0 ? mediaList.get(0).height : 300;
        if (height <= 0) {
            height = 300;
        }
        return (int) (Math.min(DensityUtils.screenWidth, height) * 0.6);
    }

    /**
     * The same scaling as getDisplayHeight, applied to a height the caller passes in. The int cast
     * truncates, so 301 gives 180 rather than 180.6.
     */
    public int getScaledHeight(int originalHeight) {
        if (originalHeight <= 0) {
            originalHeight = 300;
        }
        return (int) (Math.min(DensityUtils.screenWidth, originalHeight) * 0.6);
    }

    /**
     * Only caps the width at the screen width, with no 60% factor. A value of 0 or below becomes
     * 300 first.
     */
    public int getScaledWidth(int originalWidth) {
        if (originalWidth <= 0) {
            originalWidth = 300;
        }
        return Math.min(DensityUtils.screenWidth, originalWidth);
    }

    public boolean hasAnyBinding() {
        // The effective id getters return -1 when nothing is set, which fails the > 0 test.
        // getOrgInfoId can also return the orgInfo's own id of 0.
        return getEffectiveBabyId() > 0
                || getEffectiveGradeId() > 0
                || getOrgInfoId() > 0
                || getEffectiveDooluuId() > 0
                || !TextUtils.isEmpty(subjectId)
                || !TextUtils.isEmpty(subjectPunchId);
    }

    public boolean isValid() {
        return status == 0;
    }

    public boolean isNormalStatus() {
        return status == 0;
    }

    public boolean isStatusOk() {
        return status == 0;
    }

    /**
     * When the JSON lacks subject, the fixed default text set here stays, because the implicit
     * no-args constructor runs this initializer before Gson fills the fields.
     */
    public static class Lesson extends BaseReqModel {
        public String lessonId;
        public String lessonSystemId;
        public String subject = "嘟比启蒙";
        public String name;
    }

    public boolean hasLesson() {
        return lesson != null && !TextUtils.isEmpty(lesson.lessonId);
    }

    public String getValidLessonSubjectName() {
        // Requires a lesson with a non-empty lessonId. getLessonSubjectName below only needs the
        // lesson object.
        return hasLesson() ? lesson.subject + " | " + lesson.name : "";
    }

    public String getLessonSubjectName() {
        return lesson != null ? lesson.subject + " | " + lesson.name : "";
    }

    public String getTopicTitle() {
        return topic != null ? topic.title : "";
    }

    public boolean hasTopicTitle() {
        return topic != null && !TextUtils.isEmpty(topic.title);
    }

    public String getRecipesDateChinese() {
        // These three methods format through DateUtils2 with fixed patterns. getRecordDateText
        // answers only for baby announcers and gives "" for everyone else.
        return recipesDate != null ? DateUtils2.formatWithPattern(recipesDate, "MM月dd日") : "";
    }

    public String getRecipesDateString() {
        return recipesDate != null ? DateUtils2.formatWithPattern(recipesDate, "yyyy-MM-dd") : "";
    }

    public String getRecordDateText() {
        return recordTime != null && isBabyAnnouncer() ? DateUtils2.formatWithPattern(recordTime, "yyyy年MM月dd日") : "";
    }

    public long getFirstMediaDuration() {
        MaltMediaMO mediaMO = getFirstVideoMedia();
        return mediaMO != null ? mediaMO.duration : 0L;
    }

    public String getVisibleJson() {
        // Each of these Json getters serializes one nested object with GsonUtils and gives ""
        // instead of "null" text when the object is absent.
        return visible != null ? GsonUtils.toJson(visible) : "";
    }

    public String getGrowthAlbumAddsJson() {
        return growthAlbumAdds != null ? GsonUtils.toJson(growthAlbumAdds) : "";
    }

    public String getLabelsJson() {
        return labels != null ? GsonUtils.toJson(labels) : "";
    }

    public String getContentLabelsJson() {
        return contentLabels != null ? GsonUtils.toJson(contentLabels) : "";
    }

    public String getProductJson() {
        return product != null ? GsonUtils.toJson(product) : "";
    }

    public String getProductListJson() {
        return productList != null ? GsonUtils.toJson(productList) : "";
    }

    public String getPublisherJson() {
        return publisher != null ? GsonUtils.toJson(publisher) : "";
    }

    public String getPublisherLocationJson() {
        return publisherLocation != null ? GsonUtils.toJson(publisherLocation) : "";
    }

    public String getBabyJson() {
        return baby != null ? GsonUtils.toJson(baby) : "";
    }

    public String getDooluuJson() {
        return dooluu != null ? GsonUtils.toJson(dooluu) : "";
    }

    public String getGradeJson() {
        return grade != null ? GsonUtils.toJson(grade) : "";
    }

    public String getLocationJson() {
        return location != null ? GsonUtils.toJson(location) : "";
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }

    public String getGoalJson() {
        return goal != null ? GsonUtils.toJson(goal) : "";
    }

    public String getMediaLocationJson() {
        return mediaLocation != null ? GsonUtils.toJson(mediaLocation) : "";
    }

    public String getBrandJson() {
        return brand != null ? GsonUtils.toJson(brand) : "";
    }

    public String getTopicJson() {
        return topic != null ? GsonUtils.toJson(topic) : "";
    }

    public String getReviewJson() {
        return review != null ? GsonUtils.toJson(review) : "";
    }

    public String getOrgJson() {
        // Writes orgType onto the school or institution object itself before serializing it.
        // Because copyFrom shares these objects, other feeds holding the same reference see the
        // change. When neither branch matches, orgInfo is serialized as it is.
        if (isSchoolAnnouncer() && school != null && school.id > 0) {
            school.orgType = 2;
            return GsonUtils.toJson(school);

        } else if (isInstitutionAnnouncer() && institution != null && institution.id > 0) {
            institution.orgType = 3;
            return GsonUtils.toJson(institution);

        } else if (orgInfo != null) {
            return GsonUtils.toJson(orgInfo);
        }
        return "";
    }

    public long getEffectiveBabyId() {
        // Example: babyId 0 with baby.id 42 gives 42. babyId 7 gives 7 whatever baby holds. No
        // positive babyId and no baby object gives -1.
        return babyId > 0 ? babyId : baby != null ? baby.id : -1l;
    }

    public long getEffectiveGradeId() {
        return gradeId > 0 ? gradeId : grade != null ? grade.id : -1l;
    }

    public long getOrgInfoId() {
        return orgInfo != null ? orgInfo.id : -1l;
    }

    public long getEffectiveDooluuId() {
        return dooluuId > 0 ? dooluuId : dooluu != null ? dooluu.getId() : -1l;
    }

    public boolean shouldHideHeader() {
        return shouldHideFooter();
    }

    public boolean shouldHideFooter() {
        return false;
    }

    public String getUserTypeName() {
        // Both dooluu codes map to the DOOLUU name. A value that matches no announcer check ends
        // at USER.
        return isBabyAnnouncer() ? UserTypeEnum.BABY.name :
                (isGradeAnnouncer() ? UserTypeEnum.GRADE.name :
                        (isSchoolAnnouncer() ? UserTypeEnum.SCHOOL.name :
                                (isDooluuAnnouncer() ? UserTypeEnum.DOOLUU.name :
                                        (isDooluuPersonalAnnouncer() ? UserTypeEnum.DOOLUU.name :
                                                isInstitutionAnnouncer() ? UserTypeEnum.INSTITUTION.name : UserTypeEnum.USER.name))));
    }

    public String getOwnerIdText() {
        // Ids are turned into text by concatenation. A missing owner object, or an announcer value
        // matched by no check, gives "".
        return isBabyAnnouncer() ? (baby != null ? baby.id + "" : "") :
                (isGradeAnnouncer() ? (grade != null ? grade.id + "" : "") :
                        (isSchoolAnnouncer() ? (school != null ? school.id + "" : "") :
                                (isInstitutionAnnouncer() ? (institution != null ? institution.id + "" : "") :
                                        (isDooluuAnnouncer() ? (dooluu != null ? dooluu.getId() + "" : "") :
                                                (isDooluuPersonalAnnouncer() ? (dooluu != null ? dooluu.getId() + "" : "") : "")))));
    }

    public String getOwnerAvatar() {
        return isBabyAnnouncer() ? (baby != null ? baby.avatar : "") :
                (isGradeAnnouncer() ? (grade != null ? grade.avatar : "") :
                        (isSchoolAnnouncer() ? (school != null ? school.avatar : "") :
                                (isInstitutionAnnouncer() ? (institution != null ? institution.avatar : "") :
                                        (isDooluuAnnouncer() ? (dooluu != null ? dooluu.getIcon() : "") :
                                                (isDooluuPersonalAnnouncer() ? (dooluu != null ? dooluu.getIcon() : "") : "")))));
    }

    public String getOwnerSubtitle() {
        // Dooluu announcers get "", because no dooluu branch exists here.
        return isBabyAnnouncer() ? (baby != null ? baby.birthYearDay : "") :
                (isGradeAnnouncer() ? (grade != null ? grade.name : "") :
                        (isSchoolAnnouncer() ? (school != null ? school.name : "") :
                                (isInstitutionAnnouncer() ? (institution != null ? institution.name : "") : "")));
    }

    public String getOwnerName() {
        return getOwnerNameOf(false);
    }

    public String getOwnerNameOf(boolean isPersonal) {
        // isPersonal matters only for baby announcers, where it picks nickName over name. Dooluu
        // owners use getSafeName.
        return isBabyAnnouncer() ? (isPersonal ? (baby != null ? baby.nickName : "") : (baby != null ? baby.name : "")) :
                (isGradeAnnouncer() ? (grade != null ? grade.name : "") :
                        (isSchoolAnnouncer() ? (school != null ? school.name : "") :
                                (isInstitutionAnnouncer() ? (institution != null ? institution.name : "") :
                                        (isDooluuAnnouncer() ? (dooluu != null ? dooluu.getSafeName() : "") :
                                                (isDooluuPersonalAnnouncer() ? (dooluu != null ? dooluu.getSafeName() : "") : "")))));
    }

    public String getSchoolName() {
        return school != null ? school.name : "";
    }

    public String getDisplayName(boolean isPersonal) {
        // For grade announcers isPersonal chooses between the grade's name (true) and the school's
        // name (false). Baby announcers always get the nickName.
        return isBabyAnnouncer() ? (baby != null ? baby.nickName : "") :
                (isGradeAnnouncer() ? (isPersonal ? (grade != null ? grade.name : "") : (school != null ? school.name : "")) :
                        (isSchoolAnnouncer() ? (school != null ? school.name : "") :
                                (isInstitutionAnnouncer() ? (institution != null ? institution.name : "") :
                                        (isDooluuPersonalAnnouncer() || isDooluuAnnouncer() ? (dooluu != null ? dooluu.getSafeName() : "") :
                                                ((isLiveType() && isOrgAnnouncer()) ? (dooluu != null ? dooluu.getSafeName() : "") : "")))));
    }

    public String getDisplayNameDefault() {
        return getDisplayName(false);
    }

    public String getOwnerHint() {
        // School announcers show the institution's name. Any empty result, including every
        // announcer kind without a branch, falls back to the fixed hint text.
        String hint = isBabyAnnouncer() ? (baby != null ? baby.birthYearDay : "") :
                (isGradeAnnouncer() ? "快来看看吧！" :
                        (isSchoolAnnouncer() ? (institution != null ? institution.name : "") :
                                (isInstitutionAnnouncer() ? ("") : "")));
        return TextUtils.isEmpty(hint) ? "点此查看详情" : hint;
    }

    public boolean isFeedHidden() {

        return false;
    }

    public String getDescriptionSummary() {
        // Only diary, article and notice feeds get a summary. A description longer than 32 chars
        // is cut to its first 32; an empty one becomes an owner name plus a fixed suffix. Example:
        // a 50-char diary description gives its first 32 chars, and an empty one gives the baby's
        // nickName, or its name, plus the suffix. With no baby or publisher the result stays "".
        String summary = "";
        if (isDiaryBiz()) {
            if (baby != null) {
                String defaultName = !TextUtils.isEmpty(baby.nickName) ? baby.nickName : baby.name;
                summary = !TextUtils.isEmpty(description) ? (description.length() > 32 ? description.substring(0, 32) : description) : defaultName + "的日记";
            }
        } else if (isArticleBiz()) {
            String defaultName = "";
            if (publisher != null) {
                defaultName = !TextUtils.isEmpty(publisher.name) ? publisher.name : defaultName;
                summary = !TextUtils.isEmpty(description) ? (description.length() > 32 ? description.substring(0, 32) : description) : defaultName + "的文章";
            }
        } else if (isNoticeBiz()) {
            String defaultName = "";
            if (publisher != null) {
                defaultName = !TextUtils.isEmpty(publisher.name) ? publisher.name : defaultName;
                summary = !TextUtils.isEmpty(description) ? (description.length() > 32 ? description.substring(0, 32) : description) : defaultName + "的通知公告";
            }
        }
        return summary;
    }

    public boolean hasProductTitle() {
        return !TextUtils.isEmpty(getProductTitle());
    }

    public String getFirstProductName() {
        // Also guards against a null first entry, not only an empty list.
        if (productList != null && productList.size() > 0 && productList.get(0) != null) {
            return productList.get(0).getName();
        } else {
            return "";
        }
    }

    public String getProductTitle() {
        // Only org announcers with a product answer. The summary is preferred and the name is the
        // fallback.
        return isOrgAnnouncer() && product != null ?
                (!TextUtils.isEmpty(product.summary) ? product.summary : product.name) :
                "";
    }

    public String getMasterTitle() {
        // Every master getter first requires a feedback feed with a master, then the part it
        // reads: the product, the shop or the dooluu. A missing part gives "", or null in
        // getMasterDooluu.
        return isFeedbackBiz() && master != null && master.hasProduct() ?
                (!TextUtils.isEmpty(master.getProduct().getSummary()) ? master.getProduct().getSummary() : master.getProduct().getName()) :
                "";
    }

    public String getMasterSubtitle() {
        return isFeedbackBiz() && master != null && master.hasProduct() && !TextUtils.isEmpty(master.getProduct().getImageUrl()) ?
                master.getProduct().getImageUrl() :
                "";
    }

    public String getMasterTag() {
        return isFeedbackBiz() && master != null && master.hasProduct() && !TextUtils.isEmpty(master.getProduct().getRealPriceMax()) ?
                master.getProduct().getRealPriceMax() :
                "";
    }

    public String getMasterNote() {
        return isFeedbackBiz() && master != null && master.hasProduct() && !TextUtils.isEmpty(master.getProduct().getRealOriginalPriceMax()) ?
                master.getProduct().getRealOriginalPriceMax() :
                "";
    }

    public String getMasterSoldText() {
        // The fixed prefix is joined to the sales text only when that text is non-empty.
        return isFeedbackBiz() && master != null && master.hasProduct() && !TextUtils.isEmpty(master.getProduct().getTotalSales()) ?
                ("已售" + master.getProduct().getTotalSales()) :
                "";
    }

    public String getMasterSecondTitle() {
        return isFeedbackBiz() && master != null && master.hasShop() ?
                master.getShop().getIcon() :
                "";
    }

    public String getMasterSecondSubtitle() {
        return isFeedbackBiz() && master != null && master.hasShop() ?
                master.getShop().getName() :
                "";
    }

    public String getMasterSecondTag() {
        return isFeedbackBiz() && master != null && master.hasShop() ?
                master.getShop().getDescription() :
                "";
    }

    public String getMasterThirdTitle() {
        return isFeedbackBiz() && master != null && master.hasDooluu() ?
                master.getDooluu().getIcon() :
                "";
    }

    public String getMasterThirdSubtitle() {
        return isFeedbackBiz() && master != null && master.hasDooluu() ?
                master.getDooluu().getSafeName() :
                "";
    }

    public String getMasterThirdTag() {
        return isFeedbackBiz() && master != null && master.hasDooluu() ?
                master.getDooluu().getDesc() :
                "";
    }

    public DoluNmMO getMasterDooluu() {
        return isFeedbackBiz() && master != null && master.hasDooluu() ?
                master.getDooluu() :
                null;
    }

    public boolean hasReview() {
        return isFeedbackBiz() && review != null;
    }

    public int getReviewLevel() {
        // A review with a null level gives 0.
        return review != null && review.level != null ? review.level : 0;
    }

    public boolean hasMultipleProducts() {
        return isOrgAnnouncer() && productList != null && productList.size() > 1;
    }

    public String getOrganizationDescription() {
        // Baby announcers get birthYearDay and grade announcers get "". For either dooluu code a
        // non-empty organizationBar description is returned, and everything else gives "".
        if (isBabyAnnouncer()) {
            return baby != null ? baby.birthYearDay : "";
        } else if (!isGradeAnnouncer()) {
            if (isDooluuAnnouncer()) {
                if (organizationBar != null && !TextUtils.isEmpty(organizationBar.description)) {
                    return organizationBar.description;
                }
            }
            if (isDooluuPersonalAnnouncer()) {
                if (organizationBar != null && !TextUtils.isEmpty(organizationBar.description)) {
                    return organizationBar.description;
                }
            }
        }
        return "";
    }

    public String getFirstMediaName() {
        // Returns the first entry's url, and only for video types.
        if (isVideoType()) {
            if (mediaList != null && mediaList.size() > 0) {
                return mediaList.get(0).getUrl();
            }
        }
        return "";
    }

    public String getFirstMediaUrl() {
        // Unlike getFirstMediaName, this returns the first entry's cover for any type.
        if (mediaList != null && mediaList.size() > 0) {
            return mediaList.get(0).getCoverUrl();
        }
        return "";
    }

    public String getMediaUrlForDisplay() {
        // For audio-image feeds it uses the first entry that is not a tape. Example: [tape, image,
        // image] picks index 1. If every entry is a tape, mediaIndex stays 0 and the tape's cover
        // is used. Other types always use entry 0.
        if (mediaList != null && mediaList.size() > 0) {
            if (isAudioImageType()) {
                int size = mediaList.size();
                int mediaIndex = 0;
                for (int i = 0; i < size; i++) {
                    if (!mediaList.get(i).isTape()) {
                        mediaIndex = i;
                        break;
                    }
                }
                return mediaList.get(mediaIndex).getCoverUrl();

            } else {
                return mediaList.get(0).getCoverUrl();
            }
        }
        return "";
    }

    public String getMediaPath() {
        // getFirstVideoMedia runs twice here and in getMediaCachePath and getCompressTool. Each
        // run re-evaluates isVideoType, which scans the media of feedback feeds.
        return getFirstVideoMedia() != null ?
                getFirstVideoMedia().path : "";
    }

    public String getMediaCachePath() {
        return getFirstVideoMedia() != null ?
                getFirstVideoMedia().cachePath : "";
    }

    public String getAudioMediaName() {
        if (isAudioType()) {
            if (mediaList != null && mediaList.size() > 0) {
                return mediaList.get(0).getUrl();
            }
        }
        return "";
    }

    public MaltMediaMO findAudioMedia() {
        // Returns the first tape entry of an audio or audio-image feed. It returns null when
        // FormatUtils reports the list empty or when no entry is a tape.
        if (isAudioOrAudioImage() && !FormatUtils.isListEmpty(mediaList)) {
            for (final MaltMediaMO mediaMO : mediaList) {
                if (mediaMO.isTape()) {
                    return mediaMO;
                }
            }
        }
        return null;
    }

    public MaltMediaMO getFirstAudioMedia() {
        // Returns entry 0 of an audio feed without checking that it is a tape, unlike
        // findAudioMedia.
        if (isAudioType()) {
            if (mediaList != null && mediaList.size() > 0) {
                return mediaList.get(0);
            }
        }
        return null;
    }

    public MaltMediaMO findFirstAudioImageMedia() {
        // The same tape search as findAudioMedia, limited to audio-image feeds and guarding only
        // against a null list.
        if (isAudioImageType() && mediaList != null) {
            for (MaltMediaMO mediaMO : mediaList) {
                if (mediaMO.isTape()) {
                    return mediaMO;
                }
            }
        }
        return null;
    }

    public List<MaltMediaMO> getAudioImageMediaList() {
        // Audio-image feeds get a new list holding only their image entries. Any other type gets
        // mediaList itself, so changes to the result change this feed. A null mediaList gives
        // null.
        List<MaltMediaMO> imageList = new ArrayList<>();
        if (mediaList != null) {
            if (isAudioImageType()) {
                for (MaltMediaMO mediaMO : mediaList) {
                    if (mediaMO.isImage()) {
                        imageList.add(mediaMO);
                    }
                }
                return imageList;
            } else {
                return mediaList;

            }
        }
        return null;
    }

    public MaltMediaMO getFirstVideoMedia() {
        // Returns entry 0 whenever isVideoType holds, whether or not that entry is itself a video.
        if (isVideoType()) {
            if (mediaList != null && mediaList.size() > 0) {
                return mediaList.get(0);
            }
        }
        return null;
    }

    public String getCompressTool() {
        // Falls back to the fixed tool name when the first video has no compressTool set.
        if (getFirstVideoMedia() != null && !TextUtils.isEmpty(getFirstVideoMedia().compressTool)) {
            return getFirstVideoMedia().compressTool;
        }
        return "video_compress";
    }

    public boolean hasNoPicMedia() {
        // Only a feedback feed can give false, and only when some entry is not an image. A null
        // list, an all-image list and every other bizType all give true.
        if (isFeedbackBiz()) {
            if (mediaList != null) {
                for (final MaltMediaMO mediaMO : mediaList) {
                    if (!mediaMO.isImage()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    public boolean hasGifSurface() {
        // Needs a video type with a non-null first entry that carries a gifSurface.
        if (isVideoType() && mediaList != null && mediaList.size() > 0) {
            final MaltMediaMO mediaMO = mediaList.get(0);
            return mediaMO != null && mediaMO.gifSurface != null;
        }
        return false;
    }

    public void replaceFirstMedia(MaltMediaMO photoMaltMediaMO) {
        // Replaces entry 0 in place and does nothing unless the feed is a video type with a
        // non-empty list. A list shared through copyFrom changes for both feeds.
        if (isVideoType()) {
            if (mediaList != null && mediaList.size() > 0) {
                mediaList.set(0, photoMaltMediaMO);
            }
        }
    }

    public boolean isMediaType() {
        return isVideoType() || isImageType() || isUImageType() || isAudioOrAudioImage();
    }

    public boolean hasMusic() {
        return music != null && music.id > 0;
    }

    public String getMusicUrl() {
        return music != null ? music.url : "";
    }

    public int getVolumeOrDefault() {
        // Example: volume 50 stays 50. Volume 5 or null becomes 20 for video types and 100
        // otherwise.
        return volume != null && volume >= 10 ? volume : isVideoType() ? 20 : 100;
    }

    public boolean hasSubjectId() {
        return !TextUtils.isEmpty(subjectId);
    }

    public boolean hasSubjectPunchId() {
        return !TextUtils.isEmpty(subjectPunchId);
    }

    public boolean hasFeedId() {
        return !TextUtils.isEmpty(feedId);
    }

    public boolean hasGrowthAlbumAdds() {
        return growthAlbumAdds != null && growthAlbumAdds.size() > 0;
    }

    public Map<String, GrowAlbumMO> getGrowthAlbumMap() {
        // Keys are the growth album ids as strings, built from the first inner list only. A
        // duplicate id keeps the last entry, because HashMap.put replaces the earlier one.
        Map<String, GrowAlbumMO> map = new HashMap<>();
        if (growthAlbumAdds != null && growthAlbumAdds.size() > 0) {
            List<PublishAlbumBabyMO> list = growthAlbumAdds.get(0);
            for (PublishAlbumBabyMO baby : list) {
                map.put(baby.getGrowthAlbumId() + "", new GrowAlbumMO(baby));
            }
        }
        return map;
    }

    public void setLocation(LocationMO location) {
        this.location = location;
    }

    public void setMediaLocation(LocationMO mediaLocation) {
        this.mediaLocation = mediaLocation;
    }

    public LocationMO getLocation() {
        return location;
    }

    public LocationMO getMediaLocation() {
        return mediaLocation;
    }

    public LocationMO getNamedLocation() {
        // A location with an empty name counts as none, and getLocationName then gives "".
        return location != null && !TextUtils.isEmpty(location.name) ? location : null;
    }

    public String getGradeName() {
        return grade != null ? grade.name : "";
    }

    public String getLocationName() {
        final LocationMO mo = getNamedLocation();
        return mo != null ? mo.name : "";
    }

    public String getGoalProgressText() {
        return isGoalBiz() && goal != null && !TextUtils.isEmpty(goal.processRateStr) ? goal.processRateStr : "";
    }

    public boolean isGoalFinished() {
        // Compares goalInstanceRecordStatus with "FINISH" ignoring case, and only for goal feeds
        // that have a goal.
        return isGoalBiz() && goal != null ? "FINISH".equalsIgnoreCase(goal.goalInstanceRecordStatus) : false;
    }

    public String getDeleteConfirmText(final boolean canDelete) {
        // Checks run in order and the first match wins: owner-deletable feed, owner punch, owner
        // content feed, owner recipes when canDelete is false, then owner link. Nothing matched
        // keeps the first text. canDelete affects only the recipes branch: a deletable owner's
        // recipes skip to the link check, and then keep the default text.
        String text = "确定删除该条动态么";
        if (isOwnerDeletable()) {
            if (isBabyWithGrade()) {
                text = "确定删除该条班级圈动态么?";

            } else {
                text = "确定删除该条动态么?";
            }
        } else if (isOwnerPunchFeed()) {
            text = "确定删除打卡日记吗?";

        } else if (isOwnerContentFeed()) {
            if (isDiaryBiz()) {
                text = "确定删除日记吗?";

            } else if (isArticleBiz()) {
                text = "确定删除文章吗?";

            } else if (isNoticeBiz()) {
                text = "确定删除通知吗?";

            }
        } else if (!canDelete && isOwnerRecipes()) {
            text = "确定删除食谱吗?";

        } else if (isOwnerLink()) {
            text = "确定删除链接吗?";

        }
        return text;
    }

    public boolean isOwnerDeletable() {
        // Feed or feedback items with status 0 that the current user owns.
        return (isFeedBiz() || isFeedbackBiz()) && status == 0 && owner;
    }

    public boolean isOwnerPunchFeed() {
        return isPunchBiz() && owner;
    }

    /** A diary, article or notice: a feed whose body is its text content. */
    public boolean isContentFeed() {
        return isDiaryBiz() || isArticleBiz() || isNoticeBiz();
    }

    /** A family's own post (feed, punch, small target or recipes), shown on the media pages. */
    public boolean isMomentFeed() {
        return isFeedBiz() || isPunchBiz() || isGoalBiz() || isRecipesBiz();
    }

    /** Pictures besides image-text: picture-only and voice-with-pictures posts. */
    public boolean isImageGroup() {
        return isUImageType() || isAudioImageType();
    }

    /** A feedback of several media takes the type of what it holds: a video, or only pictures. */
    public void initMultiMedia() {
        // For any bizType other than feedback, hasVideoMedia is false and hasNoPicMedia is true.
        // Calling this then sets type to IMAGE.
        if (hasVideoMedia()) {
            type = MediumTypeEnum.VIDEO.code;
        } else if (hasNoPicMedia()) {
            type = MediumTypeEnum.IMAGE.code;
        }
    }

    /** A plain-text feed (type "text"), edited in the text publisher. */
    public boolean isTextFeed() {
        return MediumTypeEnum.TXT.code.equalsIgnoreCase(type);
    }

    /** A school's or institution's image-text feed holding exactly one medium (its editor is PublishSingleFeedAct). */
    public boolean isSingleImageFeed() {
        // Needs exactly one entry. A null list or a list of any other size gives false.
        return (isSchoolAnnouncer() || isInstitutionAnnouncer()) && isImageType() && mediaList != null && mediaList.size() == 1;
    }

    /** A school's or institution's video feed holding exactly one medium. */
    public boolean isSingleVideoFeed() {
        return (isSchoolAnnouncer() || isInstitutionAnnouncer()) && isVideoType() && mediaList != null && mediaList.size() == 1;
    }

    public boolean isOwnerContentFeed() {
        return (isDiaryBiz() || isArticleBiz() || isNoticeBiz()) && owner;
    }

    public boolean isOwnerRecipes() {
        return isRecipesBiz() && owner;
    }

    public boolean isOwnerLink() {
        return isLinkShareBiz() && owner;
    }

    public boolean isPunchReviewable() {
        return isPunchBiz() && canReview;
    }

    public boolean isAnnouncerUnknown() {
        // Only the value -1 counts. Other values that match no announcer code are not reported
        // here.
        return announcer == -1;
    }

    public boolean hasReviewComment() {
        return review != null && !TextUtils.isEmpty(review.comment);
    }

    public boolean isCanReview() {
        return canReview;
    }

    public String getReviewerName() {
        return review != null && review.user != null ? review.user.name : "";
    }

    public int getReviewStarLevel() {
        return review != null && review.level != null ? review.level : 0;
    }

    public boolean hasOrganizationButton() {
        return organizationBar != null && organizationBar.button != null;
    }

    public String getOrganizationButtonText() {
        return hasOrganizationButton() ? organizationBar.button.text : "";
    }

    public String getOrganizationButtonIcon() {
        return hasOrganizationButton() ? organizationBar.button.icon : "";
    }

    public boolean isCommentEnabled() {
        // Read as: (feed biz and not live) or punch or (not org and not live), and then neither
        // audio type nor article. Example: an org-announced feed-biz image is enabled. An
        // org-announced live item is not, and no audio-type or article feed ever is.
        return (isFeedBiz() && !isLiveType() || isPunchBiz() || (!isOrgAnnouncer() && !isLiveType())) && !isAudioType() && !isArticleBiz();
    }

    public String getReviewCommentText() {
        return review != null ? review.comment : "";
    }

    public SendUserMO buildSendUser() {
        // Without a publisher only feedId is set. Baby announcers are sent as type BABY with the
        // effective babyId and named by the baby's nickName, then its name, then the publisher's
        // name. All other announcers are sent as TEACHER under the publisher's name.
        SendUserMO sendUserMO = new SendUserMO();
        sendUserMO.setFeedId(feedId);
        if (publisher != null) {
            sendUserMO.setRecipientAvatar(publisher.avatar);

            if (isBabyAnnouncer()) {
                sendUserMO.setRecipientUserType("BABY");
                sendUserMO.setBabyId(getEffectiveBabyId());
            } else {
                sendUserMO.setRecipientUserType("TEACHER");
            }
            sendUserMO.setRecipientUserId(publisher.uid);
            if (isBabyAnnouncer()) {
                if (baby != null) {
                    sendUserMO.setRecipientUserName(!TextUtils.isEmpty(baby.nickName) ? baby.nickName : baby.name);
                } else {
                    sendUserMO.setRecipientUserName(publisher.name);
                }
            } else {
                sendUserMO.setRecipientUserName(publisher.name);
            }
        }
        return sendUserMO;
    }

    public String getGradeIdText() {
        // The order is: grade object id, then localGrowthGradeId, then a positive gradeId.
        // Otherwise the result is "".
        if (grade != null) {
            return String.valueOf(grade.id);
        } else if (!TextUtils.isEmpty(localGrowthGradeId)) {
            return localGrowthGradeId;
        } else {
            return gradeId > 0 ? String.valueOf(gradeId) : "";
        }
    }

    public String getAnnouncerName() {
        String name = "";
        // Switches on literal values instead of enum codes. A value without a case, such as -1,
        // leaves the result "".
        switch (announcer) {
            case 0:
                name = MaltClientEnum.C.name;
                break;
            case 1:
                name = MaltClientEnum.B.name;
                break;
            case 2:
                name = MaltClientEnum.SCHOOL.name;
                break;
            case 3:
                name = MaltClientEnum.INSTITUTION.name;
                break;
            case 5:
                name = MaltClientEnum.DOOLUU.name;
                break;
        }
        return name;
    }

    public String getAnnouncerId() {
        String id = "";
        switch (announcer) {
            case 0:
                // Case 0 falls back to babyId as text when there is no baby object, so it gives
                // "0" rather than "" when both are missing.
                id = baby != null ? baby.id + "" : String.valueOf(babyId);
                break;
            case 1:
                id = grade != null ? grade.id + "" : "";
                break;
            case 2:
                id = school != null ? school.id + "" : "";
                break;
            case 3:
                id = institution != null ? institution.id + "" : "";
                break;
            case 5:
                id = dooluu != null ? dooluu.getId() + "" : "";
                break;
        }
        return id;
    }

    public boolean hasSingleJumpUrl() {
        // Example: one entry in jumpUrls gives true. A null or empty list with a non-empty jumpUrl
        // also gives true. Two or more entries give false, and hasMultipleJumpUrls gives true
        // instead.
        return (jumpUrls != null && jumpUrls.size() == 1) || (((jumpUrls == null || jumpUrls.size() == 0) && !TextUtils.isEmpty(jumpUrl)));
    }

    public boolean hasMultipleJumpUrls() {
        return jumpUrls != null && jumpUrls.size() > 1;
    }

    public String getJumpButtonTitle1() {
        // When the entry is missing, the button title falls back to the fixed default text. The
        // url and id getters fall back to "".
        return jumpUrls != null && jumpUrls.size() > 0 ? jumpUrls.get(0).buttonTitle : "查看详情";
    }

    public String getJumpButtonTitle2() {
        return jumpUrls != null && jumpUrls.size() > 1 ? jumpUrls.get(1).buttonTitle : "查看详情";
    }

    public String getJumpUrl1() {
        return jumpUrls != null && jumpUrls.size() > 0 ? jumpUrls.get(0).jumpUrl : "";
    }

    public String getJumpUrl2() {
        return jumpUrls != null && jumpUrls.size() > 1 ? jumpUrls.get(1).jumpUrl : "";
    }

    public String getJumpId1() {
        return jumpUrls != null && jumpUrls.size() > 0 ? jumpUrls.get(0).id : "";
    }

    public String getJumpId2() {
        return jumpUrls != null && jumpUrls.size() > 1 ? jumpUrls.get(1).id : "";
    }

    public boolean canEditDooluu(String teacherId) {
        // Two routes allow it for a dooluu announcer: an enterprise organization dooluu that lists
        // teacherId as an employee, or a brand dooluu on a feed the user owns.
        if ((isDooluuAnnouncer() && dooluu != null && dooluu.isEnterprise() && dooluu.containsEmployee(teacherId) && dooluu.isOrganization()) ||
                (isDooluuAnnouncer() && dooluu != null && dooluu.isBrandType() && owner)) {
            return true;
        }
        return false;
    }

    public String getOwnerIdOrDefault() {
        // When the announcer id is empty, it falls back to the effective baby id whenever that id
        // is above -1, which holds once babyId is positive or a baby object exists.
        String id = getAnnouncerId();
        if (TextUtils.isEmpty(id) && getEffectiveBabyId() > -1) {
            id = getEffectiveBabyId() + "";
        }
        return id;
    }

    public String getBizTypeOrDefault() {
        // An ad feed is reported with the ADS code, not AD. An empty bizType becomes FEED, and any
        // other value is returned as stored, keeping its original case.
        if (isFeedBiz()) {
            return FeedBizEnum.FEED.code;

        } else if (isPunchBiz()) {
            return FeedBizEnum.PUNCH.code;

        } else if (isAdBiz()) {
            return FeedBizEnum.ADS.code;

        } else {
            return TextUtils.isEmpty(bizType) ? FeedBizEnum.FEED.code : bizType;
        }
    }

    public boolean isBabyWithGrade() {
        return isBabyAnnouncer() && grade != null;
    }

    public boolean hasGradeNameNotPunch() {
        return grade != null && isBabyWithGrade() && !isPunchBiz() && !TextUtils.isEmpty(getGradeName());
    }

    public String getOwnerTypeLabel() {
        // Values other than 1 and 2 give "".
        if (localOwnerFirstType == 1) {
            return "我的作品";


        } else if (localOwnerFirstType == 2) {
            return "班里小朋友的作品";
        }
        return "";
    }

    public FeedListInfo.FeedStatics getFeedStatics() {
        return feedStatics;
    }

    /**
     * Debug trace text that appendTrace extends. Nothing here clears it.
     */
    public String mTraceLog = "";

    public void appendTrace(String trace) {
        // Each call appends the text followed by a newline.
        mTraceLog += trace + "\n";
    }

    public String toDebugString(int indexOfFeeds) {
        // A multi-line dump of ids, status, type and every media entry. It is built through
        // getMediaListDebugString, which also changes the entries.
        return "feed("
                + indexOfFeeds
                + "):"
                + "babyId=" + babyId
                + ",gradeId=" + gradeId
                + ",doluId=" + dooluuId
                + ",localId=" + localId
                + ",createTime=" + (createTime != null ? createTime.getTime() : 0)
                + "\nstatus=" + status
                + ",type=" + type
                + ",feedId=" + feedId
                + ",compressType=" + compressUseType
                + "\nmediaList=\n" + getMediaListDebugString();
    }

    public String getMediaListDebugString() {
        String debugInfo = "";
        final List<MaltMediaMO> list = mediaList;
        if (list != null && list.size() > 0) {
            final int size = list.size();
            for (int i = 0; i < size; i++) {
                final MaltMediaMO media = list.get(i);
                if (media != null) {
                    // Each call appends a new marker to the media's own mExistsTrace, so repeated
                    // dumps make that field grow.
                    media.mExistsTrace = media.mExistsTrace + ", log_" + media.isLocalFileExists() + ":" + System.currentTimeMillis();
                    debugInfo += "media(" + i
                            + "):type=" + media.type
                            + ",status=" + media.status
                            + ",path(" + FormatUtils.fileExists(media.path) + ")=" + media.path
                            + ",cachePath(" + FormatUtils.fileExists(media.cachePath) + ")=" + media.cachePath
                            + ",mExistsTrace=" + media.mExistsTrace
                            + ",id=" + media.id
                            + ",localId=" + media.localId
                            + ",mediaId=" + media.mediaId
                            + ",feedId=" + media.feedId
                            + ",size=" + media.size
                            + ",W*H=" + media.width + "*" + media.height
                            + ",url=" + media.getUrl();
                    if (media.isVideo()) {
                        debugInfo += ",duration=" + media.duration;
                        debugInfo += ",cropBegin=" + media.cropBeginTime + "-" + media.cropEndTime + ",";
                        if (media.surface != null) {
                            debugInfo += "surface=" + GsonUtils.toJson(media.surface) + ",";
                        }
                        if (media.gifSurface != null) {
                            debugInfo += "gifSurface=" + GsonUtils.toJson(media.gifSurface) + ",";
                        }
                    }
                    debugInfo += "\n";
                }
            }
        } else {
            // This text replaces the dump for a null or empty list. Null entries in a non-empty
            // list are skipped without text.
            debugInfo = "mediaList is null";
        }
        return debugInfo;
    }

    public boolean hasFeedIdFlag() {
        return !TextUtils.isEmpty(feedId);
    }

    public int localSourceType;

    public boolean needsMediaRefresh() {
        // True when there is no media, when a video type has no first entry, or when any entry
        // reports isStatusSpecial.
        return FormatUtils.isListEmpty(mediaList)
                || (isVideoType() && getFirstVideoMedia() == null)
                || hasMediaWithFlag();
    }

    public boolean hasMediaWithFlag() {
        if (!FormatUtils.isListEmpty(mediaList)) {
            for (final MaltMediaMO mediaMO : mediaList) {
                if (mediaMO != null && mediaMO.isStatusSpecial()) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getProductCount() {
        return (productList != null && productList.size() > 0) ? productList.size() : 0;
    }

    public Date getEffectiveTime() {
        // Uses recordTime once the record time was edited or the feed has a server id, and
        // takenTime otherwise.
        return (hasModifyRecordTime || hasFeedId()) ? recordTime : takenTime;
    }

    public boolean isEmptyMedia() {
        return isEvaluateNotMedia || mediaList == null || mediaList.size() == 0;
    }

    public void initPunchFeed(long babyId, String punchId, String type, String content) {
        // Sets status to 1, so isValid and isOwnerDeletable are false for the new punch feed, and
        // recordTime to the current moment.
        bizType = FeedBizEnum.PUNCH.code;
        this.babyId = babyId;
        this.type = type;
        punchTopicId = punchId;
        recordTime = new Date();
        status = 1;
        description = content;
    }

    // Day taken from recordTime, time of day from takenTime
    public Date getMergedDate() {
        // A missing takenTime returns recordTime as it is, which may be null. A missing recordTime
        // alone returns the current time. Example: recordTime on day D at 09:00 with takenTime at
        // 18:30 on another day gives day D at 18:30. Calendar.set leaves the milliseconds from
        // getInstance, so the current millisecond carries into the result.
        if (takenTime == null) {
            return recordTime;
        }

        if (recordTime == null) {
            return new Date();
        }

        Calendar date = Calendar.getInstance();
        date.setTime(recordTime);

        Calendar time = Calendar.getInstance();
        time.setTime(takenTime);

        Calendar result = Calendar.getInstance();
        result.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND));
        return result.getTime();
    }

    public boolean isGrowthAlbumAdded() {
        // Both states 1 and 2 count as added.
        return growthAlbumStatus == 1 || growthAlbumStatus == 2;
    }

    public String getGrowthAlbumStatusText() {
        if (growthAlbumStatus == 1) {
            return "加入成长册";

        } else if (growthAlbumStatus == 2) {
            return "已入册";
        }
        return "";
    }

    public void fillHomeworkMedia() {
        // Acts only on feedback feeds with no media. The list is recreated even when master is
        // null, in which case it stays empty. Otherwise a placeholder picture is added whose url
        // comes from the product image, the shop icon or the dooluu icon, in that order, and
        // isEvaluateNotMedia is set.
        if (isFeedbackBiz()) {
            if (mediaList == null || mediaList.size() == 0) {
                mediaList = new ArrayList<>();
                MaltMediaMO mediaMO = new MaltMediaMO();
                mediaMO.type = MediumTypeEnum.HOMEWORK_IMAGE.code;
                if (master != null) {
                    if (master.hasProduct()) {
                        mediaMO.setUrl(master.getProduct().getImageUrl());
                    } else if (master.hasShop()) {
                        mediaMO.setUrl(master.getShop().getIcon());
                    } else if (master.hasDooluu()) {
                        mediaMO.setUrl(master.getDooluu().getIcon());
                    }
                    mediaList.add(mediaMO);
                    isEvaluateNotMedia = true;
                }
            }
        }
    }

    public String getBabyCode() {
        return baby != null ? baby.getBirthYearDay() : "";
    }

    public void clearMusic() {
        music = null;
    }

    public void initGoalFeed(long babyId, SmallTargetFeedMO feedMO) {
        // A null feedMO leaves the feed untouched. Otherwise the goal, both times set to now, the
        // GOAL biz code and the DOOLUU_PERSONAL announcer are set together.
        if (feedMO != null) {
            this.babyId = babyId;
            goal = feedMO;
            recordTime = new Date();
            takenTime = new Date();
            bizType = FeedBizEnum.GOAL.code;
            announcer = MaltClientEnum.DOOLUU_PERSONAL.code;
        }
    }

    public String getIdOrLocalId() {
        // Prefers the server id, then a positive localId, and otherwise gives "".
        if (!TextUtils.isEmpty(feedId)) {
            return feedId;
        } else if (localId > 0) {
            return String.valueOf(localId);
        } else {
            return "";
        }
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    public int localOwnerFirstType;

    public TrackBusinessBean getOrgBarTrack() {
        // Every track getter builds a bean from the same position and feedId under "FEED". They
        // differ only in the element code and in the optional parameter map.
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedorganizationbar");
    }

    public TrackBusinessBean getOrgBarButtonTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedorganizationbarbtn");
    }

    public TrackBusinessBean getOrgBarMoreButtonTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedorganizationbarmorebtn");
    }

    public TrackBusinessBean getTitleAreaTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedtitlearea");
    }

    public TrackBusinessBean getDescriptionAreaTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feeddescriptionarea");
    }

    public TrackBusinessBean getTagAreaTrack(Map<String, Object> map) {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedtagarea", map);
    }

    public TrackBusinessBean getLocationTagTrack() {
        // Tag beans carry a fixed tagType and tagIndex 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tagType", "LOCATION");
        map.put("tagIndex", 0);
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedtagarea", map);
    }

    public TrackBusinessBean getPunchTagTrack() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tagType", "PUNCH");
        map.put("tagIndex", 0);
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedtagarea", map);
    }

    public TrackBusinessBean getShareButtonTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedsharebtn");
    }

    public TrackBusinessBean getStarButtonTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedstarbtn");
    }

    public TrackBusinessBean getGiftButtonTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedgiftbtn");
    }

    public TrackBusinessBean getCommentButtonTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedcommentbtn");
    }

    public TrackBusinessBean getCommentItemTrack(Map<String, Object> map) {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedcommentitem", map);
    }

    public TrackBusinessBean getCommentInputTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedcommentinput");
    }

    public TrackBusinessBean getPlayButtonTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedpalybtn");
    }

    public TrackBusinessBean getMuteButtonTrack() {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedmutebtn");
    }

    public TrackBusinessBean getProductItemTrack(Map<String, Object> map) {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedproductitem", map);
    }

    public TrackBusinessBean getMainItemTrack(Map<String, Object> map) {
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedmainitem", map);
    }

    public TrackBusinessBean getFirstMainItemTrack() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemIndex", 0);
        return new TrackBusinessBean(position, feedId, "FEED", "c1feedmainitem", map);
    }

    // Upload state of the feed's media while it is published (see MaltMediaMO.isUploaded).

    /** The uploaded url of the first video, "" before it is uploaded. */
    public String getVideoUrl() {
        MaltMediaMO video = getFirstVideoMedia();
        // A null url becomes "", so hasVideoUrl and isVideoProcessed only need an emptiness check.
        String url = video == null ? null : video.getUrl();
        return url == null ? "" : url;
    }

    public boolean hasVideoUrl() {
        return !TextUtils.isEmpty(getVideoUrl());
    }

    public boolean isVideoProcessed() {
        return hasVideoUrl();
    }

    public boolean isVideoDone() {
        MaltMediaMO video = getFirstVideoMedia();
        // Leaves the done state to the first video entry's isUploaded. No video entry gives false.
        return video != null && video.isUploaded();
    }

    /** Neither the original video file nor its cached copy is on the device. */
    public boolean isVideoFileMissing() {
        String path = getMediaPath();
        String cachePath = getMediaCachePath();
        // Also true for a feed without video media, because both paths are then empty.
        boolean exists = (!TextUtils.isEmpty(path) && new java.io.File(path).exists())
                || (!TextUtils.isEmpty(cachePath) && new java.io.File(cachePath).exists());
        return !exists;
    }

    public boolean isVoiceDone() {
        // Reads the tape that findAudioMedia returns, so non-audio types always give false.
        MaltMediaMO voice = findAudioMedia();
        return voice != null && voice.isUploaded();
    }

    /** Types whose media are a list of pictures or sound (not one video). */
    public boolean isMediaListType() {
        // isVideoType also counts feedback feeds that hold a video, so such a feed is excluded
        // here even when its type is an image type.
        return !isVideoType() && (isPhotoType() || isAudioOrAudioImage());
    }

    /** Types the upload task knows how to publish. */
    public boolean isTypeValid() {
        return isVideoType() || isPhotoType() || isAudioOrAudioImage();
    }

    /** The current user wrote this feed's punch review (the full feed page lets only them change it). */
    public boolean isReviewer() {
        return review != null && review.owner;
    }
}
