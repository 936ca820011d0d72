/*
 * Models one node of a growth album in public fields: identity, type code, content, media, timing,
 * publisher and permission flags. The type checks and isInRecycle compare strings through
 * TextUtils.equals, so a null type or status never throws. canDelete combines the revoke flag with
 * the deletable flag, and the copy constructor builds a new node from an existing one.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.AlbumNodeTypeEnum;
import com.lornelio.malt.api.constants.MaltClientEnum;

import java.util.Date;
import java.util.List;

/**
 * 成长册节点
 */
public class GrowthBookNodeMO extends BaseReqModel {

    public String nodeId;
    public String growthAlbumId;
    public String type;
    public String contentId;
    public String title;
    public String text;
    public List<MaltMediaMO> custMedias; //自定义媒体对象
    public Date recordTime;
    public int sort;

    public String status;
    public String publisherType;

    public String publisherId;
    public long modified;
    public boolean deletable; // 可删除

    public boolean editable; //可编辑

    public List<MaltMediaMO> medias;

    public int announcer;

    public boolean custRecordTime;//是否自定义时间
    public boolean custDescription;//是否自定义文案

    public String cover;

    public Date originRecordTime;//原始时间
    public String custTemplateId;//自定义模板ID

    public boolean isRevoke;//节点是否撤回

    public boolean isCurrentNode;

    public boolean hasEditPermission; //具有编辑权限

    public boolean hasDeletePermission;//具有删除权限

    public long lastModifier;

    public boolean destroyable;

    public String publishDesc;//投稿描述

    public String assessmentTaskId;

    public String schema;

    public String babyId;

    public boolean isFeedType() {
        return TextUtils.equals(type, AlbumNodeTypeEnum.FEED.code);
    }

    public boolean isBabyType() {
        return TextUtils.equals(type, AlbumNodeTypeEnum.BABY.code);
    }

    public boolean isMessageType() {
        return TextUtils.equals(type, AlbumNodeTypeEnum.MESSAGE.code);
    }

    public boolean isAssessmentType() {
        return TextUtils.equals(type, AlbumNodeTypeEnum.ASSESSMENT.code);
    }

    public boolean isHealthType() {
        return TextUtils.equals(type, AlbumNodeTypeEnum.HEALTH.code);
    }

    public boolean isTeacherAndMeType() {
        return TextUtils.equals(type, AlbumNodeTypeEnum.TEACHER_AND_ME.code);
    }

    /**
     * Status is compared with the literal "RECYCLE" rather than an enum code, so the match is
     * exact and case-sensitive.
     */
    public boolean isInRecycle() {
        return TextUtils.equals(status, "RECYCLE");
    }

    /**
     * Compares the int announcer with MaltClientEnum.C.code by value.
     */
    public boolean isClientAnnouncer(){
        return announcer == MaltClientEnum.C.code;
    }

    /**
     * Both conditions must hold: with deletable true but isRevoke true the result is false, so a
     * revoked node is never reported as deletable here.
     */
    public boolean canDelete() {
        return !isRevoke && deletable;
    }

    /**
     * Copies references field by field, so medias and the Date fields are shared with source.
     * Fields not assigned here keep their defaults (null, false or 0), including status,
     * custMedias, cover, isRevoke and the permission flags. It is the only declared constructor
     * and needs a non-null source, since a null source throws NullPointerException on the first
     * read.
     */
    public GrowthBookNodeMO(GrowthBookNodeMO source) {
        nodeId = source.nodeId;
        growthAlbumId = source.growthAlbumId;
        type = source.type;
        contentId = source.contentId;
        title = source.title;
        text = source.text;
        recordTime = source.recordTime;
        sort = source.sort;
        publisherType = source.publisherType;
        publisherId = source.publisherId;
        modified = source.modified;
        deletable = source.deletable;
        editable = source.editable;
        medias = source.medias;
        announcer = source.announcer;
        custRecordTime = source.custRecordTime;
        custDescription = source.custDescription;
        custTemplateId = source.custTemplateId;
        originRecordTime = source.originRecordTime;
    }
}
