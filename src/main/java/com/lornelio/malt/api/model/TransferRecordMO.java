package com.lornelio.malt.api.model;

import java.util.List;

public class TransferRecordMO extends BaseReqModel {
    public List<Object> babyList;
    public String brand;
    public String description;
    public String feedId;
    public String isEmpty;
    public String isExpand;
    public String localId;
    public String mediaList;
    public int newDynamics;
    public int position;
    public String recorderNickName;
    public int status;
    public String students;
    public String topic;
    public String type;
    public String visible;
    private boolean adBiz;
    private boolean anonymous;
    private boolean babyAnnouncer;
    private boolean feedbackBiz;
    private boolean goalFinished;
    private String organizationDescription;
    private String ownerAvatar;
    private String ownerIdText;
    private String ownerName;
    private String ownerNameOf;
    private String recordDate;
    private String recorderName;
    private boolean showDivider;
    private boolean showRecorder;
    private String subtitle;
    private String summary;
    private boolean topicTitle;
    private String userId;
    private String userTypeName;

    public String getOrganizationDescription() {
        return organizationDescription;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getOwnerIdText() {
        return ownerIdText;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerNameOf() {
        return ownerNameOf;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRecorderName() {
        return recorderName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public boolean hasTopicTitle() {
        return topicTitle;
    }

    public boolean isAdBiz() {
        return adBiz;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isBabyAnnouncer() {
        return babyAnnouncer;
    }

    public boolean isFeedbackBiz() {
        return feedbackBiz;
    }

    public boolean isGoalFinished() {
        return goalFinished;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public boolean isShowRecorder() {
        return showRecorder;
    }
}
