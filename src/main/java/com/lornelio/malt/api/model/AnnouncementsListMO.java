/*
 * Models one notice-list item: type, visibility, publisher, read statistics, media, and the baby,
 * grade, school or institution it belongs to. The int announcer field is compared with
 * MaltClientEnum codes to pick which of those four embedded objects supplies the display name.
 * Nested types carry the sub-objects, several without getters. MediasBean.resolveUrl falls back to
 * building a storage url from bucket and key.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MaltClientEnum;

import java.util.Date;
import java.util.List;

public class AnnouncementsListMO extends BaseReqModel {

    public String getSendingStatus() {
        return sendingStatus;
    }

    private String bizType;
    private Date createTime;
    private Date updateTime;
    private int status;
    //告示类型：NOTIFY(通告)、REMIND(通知)、COLLECT(收集)、SHARE(分享)
    private String type;
    //可见范围
    private VisibleBean visible;
    //告示ID
    private String id;
    //文字描述
    private String description;
    //标题
    private String title;
    //发布者
    private PublisherBean publisher;
    private int volume;
    //阅读统计
    private ReadStatisticsBean readStatistics;
    private LocationBean location;
    //公告、活动中批量的图片。作业与老师分享中为批量媒体（视频、语音）
    private List<MediasBean> medias;
    //发布者类型
    private int announcer;
    private String sendingStatus;
    private SchoolBean school;
    public BabyMO baby;
    public OrgInfoMO institution;

    //记录时间，该日志的记录时间，通常发生时间在创建时间前
    private Date recordTime;
    private GradeBean grade;
    private MediaLocationBean mediaLocation;
    private boolean owner;
    private boolean currentUserRead;
    //公告、活动、作业与老师分享中的批量图片
    private List<ImagesBean> images;
    private boolean commentView;
    private boolean praised;
    private String detailContentKey;

    private boolean renderAdInBrowser;

    /**
     * Tests baby, grade, school, then institution and takes the name from the matching object. It
     * returns "" when the code matches none of them or the matching object is null, and returns
     * null if that object's name is null.
     */
    public String getAnnouncerName() {
        String announcerName = "";
        if (isBabyAnnouncer()) {
            if (baby != null) {
                announcerName = baby.nickName;
            }
        } else if (isGradeAnnouncer()) {
            if (grade != null) {
                // GradeBean and SchoolBean have no getters; their private fields are readable here
                // because a top-level class can access its nested classes' private members.
                announcerName = grade.name;
            }
        } else if (isSchoolAnnouncer()) {
            if (school != null) {
                announcerName = school.name;
            }
        } else if (isInstitutionAnnouncer()) {
            if (institution != null) {
                announcerName = institution.name;
            }
        }
        return announcerName;
    }

    public boolean isCurrentUserRead() {
        return currentUserRead;
    }

    public boolean isBabyAnnouncer() {
        // Compares the raw int from the payload; a code that matches no MaltClientEnum value
        // leaves all four isXAnnouncer checks false.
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


    public String getId() {
        return id;
    }

    public PublisherBean getPublisher() {
        return publisher;
    }

    public String getType() {
        return type;
    }

    public String getBizType() {
        return bizType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public ReadStatisticsBean getReadStatistics() {
        return readStatistics;
    }

    public List<MediasBean> getMedias() {
        return medias;
    }

    public static class VisibleBean extends BaseReqModel {

        private int type;

        public int getType() {
            return type;
        }
    }

    public static class PublisherBean extends BaseReqModel {

        private String uid;
        private String name;
        private String relationName;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getRelationName() {
            return relationName;
        }

    }

    public static class ReadStatisticsBean extends BaseReqModel {

        private int orgReadCount;
        private int orgUnReadCount;
        private int totalReadCount;
        private int orgBabyReadCount;
        private int orgTeacherReadCount;
        private int orgBabyUnReadCount;
        private int orgTeacherUnReadCount;
        private int orgUserUnReadCount;
        private int orgUserReadCount;

        /**
         * Only the unread count has a getter; the other statistics are stored but not exposed.
         */
        public int getOrgUnReadCount() {
            return orgUnReadCount;
        }
    }

    public static class GradeBean extends BaseReqModel {

        private long gradeId;
        private String name;
        private String avatar;
        private String school;
        private long schoolId;

    }

    public static class SchoolBean extends BaseReqModel {

        private long id;
        private String name;
        private String avatar;
        private String province;
        private String city;
        private String area;
        private String address;
        private String adCode;

    }

    public static class MediasBean extends BaseReqModel {

        private String objectKey;
        private String bucketName;
        private String url;
        private String imageTime;
        private int width;
        private int height;
        private String cover;

        /**
         * A non-empty url wins. Otherwise, if both bucketName and objectKey are set, the url is
         * built from them, for example ("b", "k") gives buildOssUrl("b", "k"). If either is
         * missing, the empty or null url is returned unchanged.
         */
        public String resolveUrl() {
            if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey)) {
                return MaltMediaMO.buildOssUrl(bucketName, objectKey);
            }
            return url;
        }

        public String getType() {
            return type;
        }

        /**
         * Declared after its getter; field order does not affect Java.
         */
        private String type;
    }

    public static class ImagesBean extends BaseReqModel {

        private String objectKey;
        private String bucketName;
        private String imageTime;
        private int width;
        private int height;
    }

    public static class LocationBean extends BaseReqModel {
    }

    public static class MediaLocationBean extends BaseReqModel {
    }
}
