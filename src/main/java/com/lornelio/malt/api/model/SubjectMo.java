package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;

/**
 * A topic or punch subject (a theme users join and post to, or punch on every day or week): its
 * texts and images, its period and state for the user, its owners and joiners, counts, and the
 * links shown with it.
 */
public class SubjectMo extends BaseReqModel {

    private String id;
    /** The feed a video or audio topic opens. */
    private String feedId;
    private String subjectId;
    /** PUNCH or TOPIC. */
    private String type;
    private String subjectType;
    /** How a box shows it, e.g. BOX. */
    private String displayType;
    private String publishType;
    private String orgId;
    private String title;
    private String name;
    private String subTitle;
    private String intro;
    private String label;
    private String imageUrl;
    private String coverUrl;
    private String bgUrl;
    private String stateText;
    private String joinTip;
    private String jumpUrl;
    private String disabledReason;
    private String punchType;
    private String punchTime;
    private String todayPunchId;
    private String continueTime;
    /** The punch period, e.g. DAY or WEEK, and its text. */
    private String cycleType;
    private String cycleText;
    private String rankTitle;
    private Integer clockInCount;
    private int joinCount;
    private int viewCount;
    private Date startTime;
    private Date endTime;
    private boolean followed;
    private boolean punched;
    private boolean expired;
    private boolean notStarted;
    private boolean longTerm;
    private boolean clockedIn;
    private boolean canJoin;
    private boolean showJoin;
    private boolean showOwners;
    private StatisticsBean statistics;
    private LinkBean act;
    private LinkBean jumpInfo;
    private SubjectMo clockInSubject;
    private SubjectMo punchSubject;
    private List<SubjectMo> clockInList;
    private List<SubjectMo> relatedSubjects;
    private List<OwnerListBean> ownerList;
    private List<OwnerListBean> punchUsers;
    private List<OwnerListBean> clockInUsers;
    private List<SubjectMo> rankItems;

    /** The category the user picked it from, kept on the device. */
    public String fromCategoryId;
    /** Whether it is picked in a list, kept on the device. */
    public transient boolean mIsSelected;

    public boolean isPunch() {
        return TextUtils.equals("PUNCH", type);
    }

    public boolean isTopic() {
        return TextUtils.equals("TOPIC", type);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getType() {
        return type;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getFeedId() {
        return feedId;
    }

    /** A video topic opens its feed in the video player. */
    public boolean isVideoSubject() {
        return "VIDEO".equals(subjectType);
    }

    /** An audio topic opens its feed in the audio player. */
    public boolean isAudioSubject() {
        return "AUDIO".equals(subjectType);
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getPublishType() {
        return publishType;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIntro() {
        return intro;
    }

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getStateText() {
        return stateText;
    }

    public String getJoinTip() {
        return joinTip;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getDisabledReason() {
        return disabledReason;
    }

    public String getPunchType() {
        return punchType;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public String getTodayPunchId() {
        return todayPunchId;
    }

    public String getContinueTime() {
        return continueTime;
    }

    public String getCycleType() {
        return cycleType;
    }

    public String getCycleText() {
        return cycleText;
    }

    public String getRankTitle() {
        return rankTitle;
    }

    public Integer getClockInCount() {
        return clockInCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isPunched() {
        return punched;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isNotStarted() {
        return notStarted;
    }

    public boolean isLongTerm() {
        return longTerm;
    }

    public boolean isClockedIn() {
        return clockedIn;
    }

    /** The clock-in button's text: done for today, or an invitation to clock in. */
    public String getClockInButtonText(boolean clockedIn) {
        return clockedIn ? "今日已打卡" : "去打卡";
    }

    public boolean canJoin() {
        return canJoin;
    }

    public boolean isShowJoin() {
        return showJoin;
    }

    public boolean isShowOwners() {
        return showOwners;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public LinkBean getAct() {
        return act;
    }

    public LinkBean getJumpInfo() {
        return jumpInfo;
    }

    public SubjectMo getClockInSubject() {
        return clockInSubject;
    }

    public SubjectMo getPunchSubject() {
        return punchSubject;
    }

    public List<SubjectMo> getClockInList() {
        return clockInList;
    }

    public List<SubjectMo> getRelatedSubjects() {
        return relatedSubjects;
    }

    public List<OwnerListBean> getOwnerList() {
        return ownerList;
    }

    public List<OwnerListBean> getPunchUsers() {
        return punchUsers;
    }

    public List<OwnerListBean> getClockInUsers() {
        return clockInUsers;
    }

    public List<SubjectMo> getRankItems() {
        return rankItems;
    }

    /** A user shown with the subject: an owner, a joiner, a ranked user. */
    public static class OwnerListBean extends BaseReqModel {
        private String userId;
        private String name;
        private String avatar;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /** The subject's counts. */
    public static class StatisticsBean extends BaseReqModel {
        private int joinCount;
        private int viewCount;
        private int browseCount;
        private int punchedCount;
        private int missedCount;
        private int dynamicCount;

        public int getJoinCount() {
            return joinCount;
        }

        public int getViewCount() {
            return viewCount;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getPunchedCount() {
            return punchedCount;
        }

        public int getMissedCount() {
            return missedCount;
        }

        public int getDynamicCount() {
            return dynamicCount;
        }

        /** The joiners as a line of text, e.g. "12人参与". */
        public String getCountText() {
            return joinCount + "人参与";
        }
    }

    /** A link shown with the subject (its activity, its jump): name, second line and address. */
    public static class LinkBean extends BaseReqModel {
        private String name;
        private String subName;
        private String link;

        public String getName() {
            return name;
        }

        public String getSubName() {
            return subName;
        }

        public String getLink() {
            return link;
        }
    }
}
