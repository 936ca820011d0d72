/*
 * Holds one small target as the client shows and edits it: ids and titles, description and tags,
 * the colours and images of its card, the repeat flags, the child run it may carry, its medal,
 * punch result and publish rules. The getters and isX methods return fields unchanged, except
 * isBabyTarget, which tests whether a child run is present. updateStatus replaces status only when
 * a different non-null value arrives and reports whether it did. The nested MedalInfo exposes its
 * fields through getters only.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class SmallTargetMO extends BaseReqModel {
    /**
     * babyId is public and also has a getter, as do babyInfo, babyTarget, editable, highlighted,
     * punchText, shareUrl, status, targetId, targetTitle and title, so each can be written without
     * a setter.
     */
    public long babyId;
    public String babyInfo;
    /**
     * isBabyTarget is true exactly when this is non-null.
     */
    public SmallTargetBabyMO babyTarget;
    public boolean canSwitch;
    public long chatRoomId;
    public String desc;
    public String duration;
    public boolean editable;
    public String feedId;
    public String goalInstanceId;
    public boolean hasPopularFeed;
    public String headImage;
    public boolean highlighted;
    public boolean isEditableVisible;
    public boolean isFamilyVisible;
    public boolean isHasFeed;
    public boolean isStoppable;
    public boolean isViewAttention;
    public boolean isViewOpen;
    public String joinCountText;
    public MedalInfo medal;
    public List<Long> mediaList;
    public String punchDate;
    public TargetPunchResultMO punchResult;
    public String punchText;
    public String punchType;
    /**
     * Its element type is left as Object, so readers must check what each entry holds.
     */
    public List<Object> remindList;
    public String shareId;
    public String shareUrl;
    public String smallTargetId;
    /**
     * Public, so a direct write skips updateStatus and its change test.
     */
    public String status;
    public String summary;
    public List<String> tags;
    public String targetId;
    public String targetKey;
    public String targetTitle;
    public String title;
    /** set when the publish screen was opened only to publish a feed for an earlier punch */
    public Boolean isOnlyPublish;
    private BabyMO baby;
    private String bgEndColor;
    private String bgStartColor;
    private String calendarKey;
    private String creatorType;
    /**
     * daily, monthly, once and weekly are four separate flags; nothing here keeps only one of them
     * set.
     */
    private boolean daily;
    /**
     * The default and fallback colours sit beside the chosen ones; this class picks none of them,
     * so callers decide which to use when one is missing.
     */
    private String defaultBgEndColor;
    private String defaultBgStartColor;
    private String endColor;
    private String endColorFallback;
    private String foregroundUrl;
    private String groupId;
    private String groupName;
    private String id;
    private boolean joined;
    private String label;
    private String medalInfo;
    private String medalObjectId;
    private boolean monthly;
    private boolean once;
    private boolean pinned;
    /**
     * publishMandatory and publishRequired are two flags with getters only; nothing here ties one
     * to the other.
     */
    private boolean publishMandatory;
    private boolean publishRequired;
    private boolean punchFinished;
    private String startColor;
    private String startColorFallback;
    private String startTime;
    private String tagText;
    private String voiceUrl;
    private boolean weekly;

    public BabyMO getBaby() {
        return baby;
    }

    public long getBabyId() {
        return babyId;
    }

    public String getBabyInfo() {
        return babyInfo;
    }

    public SmallTargetBabyMO getBabyTarget() {
        return babyTarget;
    }

    public String getBgEndColor() {
        return bgEndColor;
    }

    public String getBgStartColor() {
        return bgStartColor;
    }

    public String getCalendarKey() {
        return calendarKey;
    }

    public String getCreatorType() {
        return creatorType;
    }

    public String getDefaultBgEndColor() {
        return defaultBgEndColor;
    }

    public String getDefaultBgStartColor() {
        return defaultBgStartColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getEndColorFallback() {
        return endColorFallback;
    }

    public String getForegroundUrl() {
        return foregroundUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getMedalInfo() {
        return medalInfo;
    }

    public String getMedalObjectId() {
        return medalObjectId;
    }

    public String getPunchText() {
        return punchText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getStartColorFallback() {
        return startColorFallback;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTagText() {
        return tagText;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    /** A target a child has joined carries that child's run of it. */
    public boolean isBabyTarget() {
        return babyTarget != null;
    }

    public boolean isDaily() {
        return daily;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isMonthly() {
        return monthly;
    }

    public boolean isOnce() {
        return once;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isPublishMandatory() {
        return publishMandatory;
    }

    public boolean isPublishRequired() {
        return publishRequired;
    }

    public boolean isPunchFinished() {
        return punchFinished;
    }

    public boolean isWeekly() {
        return weekly;
    }

    /**
     * Takes the status a punch answered with; true when it differs from the one held, so callers
     * announce a change only once.
     */
    public boolean updateStatus(String newStatus) {
        // Example: with status A held, a new A gives false and keeps A; a new null gives false and
        // keeps A even though it differs; a new B stores B and gives true. A held null with any
        // non-null new value also gives true.
        if (newStatus == null || newStatus.equals(status)) {
            return false;
        }
        // Stored before returning true, so a second call with the same value returns false.
        status = newStatus;
        return true;
    }

    /**
     * The medal a child earns by completing the target: its icon, title, description, how many
     * stars it has (maxStars) and how many of them the child has reached (rating).
     */
    public static class MedalInfo extends BaseReqModel {
        private String icon;
        private String title;
        private String desc;
        /**
         * Both are floats, so fractions such as half stars can be held; nothing here keeps rating
         * at or below maxStars.
         */
        private float maxStars;
        private float rating;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public float getMaxStars() {
            return maxStars;
        }

        public float getRating() {
            return rating;
        }
    }
}
