/*
 * Base for feed list rows that holds either a FeedInfo or a FeedBoxMO, an integer type set by
 * subclass constructors, and optional punch target or target record data, and derives display text
 * and flags from them for data-bound layouts. Subclasses only supply the row layout through
 * getItemViewLayoutId. The text and punch-state getters check punchTarget first and fall back to
 * targetRecord, returning an empty string or false when neither qualifies. getCurrentMedia and
 * getPlayProgressText read feedInfo without a null check, so they need a row built from a
 * FeedInfo.
 */
package com.lornelio.malt.ui.vm;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.api.constants.TargetPunchStatusEnum;
import com.lornelio.malt.api.model.FeedBoxMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.TargetPunchMo;
import com.lornelio.malt.api.model.TargetRecordMo;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.solnorio.android.vm.BaseViewModel;

public abstract class FeedInfoViewModel extends BaseViewModel {
    public FeedInfo feedInfo;
    public FeedBoxMO feedBox;
    public int type;
    /**
     * Index into the current media list; getCurrentMedia falls back to the first item when it is
     * out of range.
     */
    public int mediaIndex = 0;
    // 达标信息相关字段
    public TargetPunchMo punchTarget;
    public TargetRecordMo targetRecord;
    /**
     * Returned by isShown, and when true it makes hasPunchInfo return true without touching
     * feedInfo.
     */
    public boolean visible = true;
    public boolean selected = false;
    public boolean recordable;
    public boolean punchable;
    /**
     * Read as 0 for normal and 1 for special; the zone row constructors set it.
     */
    public int zoneState = 0;
    /**
     * Holds whatever ObservableBoolean FeedController's getMuteState returns when the row is
     * constructed, not a new per-row flag.
     */
    public ObservableBoolean playing = FeedController.getInstance().getMuteState();
    public ObservableBoolean enabled = new ObservableBoolean(true);

    public FeedInfoViewModel(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public FeedInfoViewModel(FeedBoxMO feedBoxMO) {
        this.feedBox = feedBoxMO;
    }

    public boolean isShown() {
        return visible;
    }

    /**
     * Because && binds tighter than ||, this is true whenever visible; otherwise it needs a topic
     * title and a non-empty punchCount, and feedInfo must then be non-null.
     */
    public boolean hasPunchInfo() {
        return visible || feedInfo.hasTopicTitle() && !TextUtils.isEmpty(feedInfo.punchCount);
    }

    /**
     * Photo feeds read mediaList and audio-image feeds read getAudioImageMediaList; with 3 items a
     * mediaIndex of 5 yields item 0, and a null or empty list or any other feed kind yields null.
     */
    public MaltMediaMO getCurrentMedia() {
        if (feedInfo.isPhotoType()) {
            if (feedInfo.mediaList != null && feedInfo.mediaList.size() > 0) {
                if (mediaIndex >= 0 && mediaIndex < feedInfo.mediaList.size()) {
                    return feedInfo.mediaList.get(mediaIndex);
                }

                return feedInfo.mediaList.get(0);
            }
        } else if (feedInfo.isAudioImageType()) {
            if (feedInfo.getAudioImageMediaList() != null && feedInfo.getAudioImageMediaList().size() > 0) {
                if (mediaIndex >= 0 && mediaIndex < feedInfo.getAudioImageMediaList().size()) {
                    return feedInfo.getAudioImageMediaList().get(mediaIndex);
                }

                return feedInfo.getAudioImageMediaList().get(0);
            }
        }

        return null;
    }

    public boolean isBabyOrGrade() {
        return isBabyType() || isGradeType();
    }

    public boolean isBabyType() {
        // Type 0 is also the value left when a subclass constructor never assigns type, as in the
        // upload, head-info and guide rows.
        return type == 0;
    }

    public boolean isGradeType() {
        return type == 1;
    }

    public boolean isPunchType() {
        return type == 100;
    }

    public boolean isSubjectNewType() {
        return type == FeedQueryInfo.FEED_TYPE_SUBJECT_NEW;
    }

    public boolean isSubjectHotType() {
        return type == FeedQueryInfo.FEED_TYPE_SUBJECT_HOT;
    }

    public boolean isParentChildType() {
        return type == FeedQueryInfo.FEED_PARENT_CHILD_INTERACTION;
    }

    public boolean isNormalState() {
        return zoneState == 0;
    }

    public boolean isSpecialState() {
        return zoneState == 1;
    }

    /**
     * Takes the track's current time from ListenDataManager, multiplies by 100, divides by the
     * duration and rounds up. For example, 30 of 120 gives 25 and the text 已播25%. A value of 100
     * or more gives 已播完, and 0 or less gives an empty string.
     */
    public String getPlayProgressText() {
        if (feedInfo.track == null) {
            return "";
        }

        int percent = (int) Math.ceil(ListenDataManager.getInstance().getTrackCurTime(feedInfo.track.trackId)
                * 100 / feedInfo.track.duration);
        if (percent >= 100) {
            return "已播完";
        }

        if (percent > 0) {
            return "已播" + percent + "%";
        }

        return "";
    }

    /**
     * Maps type 0, 1 and 100 to baby, grade and punch, and any other type to attention; baby,
     * grade and attention match strings FeedPageViewModel checks as page types.
     */
    public String getPageTypeName() {
        if (isBabyType()) {
            return "baby";
        }

        if (isGradeType()) {
            return "grade";
        }

        if (isPunchType()) {
            return "punch";
        }

        return "attention";
    }

    /**
     * Uses the punch target's baby avatar when it is non-empty, then the target record's goal
     * library icon, and otherwise an empty string.
     */
    public String getAvatarUrl() {
        if (punchTarget != null && punchTarget.babyMO != null && !TextUtils.isEmpty(punchTarget.babyMO.avatar)) {
            return punchTarget.babyMO.avatar;
        }

        if (targetRecord != null && !TextUtils.isEmpty(targetRecord.goalLibraryIcon)) {
            return targetRecord.goalLibraryIcon;
        }

        return "";
    }

    /**
     * A punch target with a babyMO returns getDisplayName without an emptiness check, so
     * targetRecord.title is used only when there is no punch target or no babyMO.
     */
    public String getTitleText() {
        if (punchTarget != null && punchTarget.babyMO != null) {
            return punchTarget.babyMO.getDisplayName();
        }

        if (targetRecord != null && !TextUtils.isEmpty(targetRecord.title)) {
            return targetRecord.title;
        }

        return "";
    }

    public String getPunchStatusText() {
        if (punchTarget != null && !TextUtils.isEmpty(punchTarget.punchStatusText)) {
            return punchTarget.punchStatusText;
        }

        if (targetRecord != null && !TextUtils.isEmpty(targetRecord.processDesc)) {
            return targetRecord.processDesc;
        }

        return "";
    }

    /**
     * A punch target's timeline string is returned as is, while a record's localTimeLine is
     * formatted as yyyy-MM-dd through DateUtils2.
     */
    public String getTimelineText() {
        if (punchTarget != null && !TextUtils.isEmpty(punchTarget.timeline)) {
            return punchTarget.timeline;
        }

        if (targetRecord != null && targetRecord.localTimeLine != null) {
            return DateUtils2.formatDate(targetRecord.localTimeLine, "yyyy-MM-dd");
        }

        return "";
    }

    /**
     * TextUtils.equals treats two nulls as equal and a single null as unequal, so a null status
     * never matches a non-null FINISH code.
     */
    public boolean isPunchFinished() {
        if (punchTarget != null && TextUtils.equals(punchTarget.punchStatus, TargetPunchStatusEnum.FINISH.code)) {
            return true;
        }

        if (targetRecord != null && TextUtils.equals(targetRecord.punchStatus, TargetPunchStatusEnum.FINISH.code)) {
            return true;
        }

        return false;
    }

    /**
     * The record branch also requires feedInfo to be null, whereas a punch target only needs
     * canCreateFeed.
     */
    public boolean isPunchRequired() {
        if (punchTarget != null && punchTarget.canCreateFeed()) {
            return true;
        }

        if (targetRecord != null && targetRecord.canCreateFeed() && feedInfo == null) {
            return true;
        }

        return false;
    }

    public boolean isPunchRecorded() {
        if (punchTarget != null && punchTarget.canReplacePunch()) {
            return true;
        }

        if (targetRecord != null && targetRecord.canReplacePunch()) {
            return true;
        }

        return false;
    }

    /**
     * Needs a non-null, goal-business feed and at least one of the two target sources.
     */
    public boolean canShowTarget() {
        return feedInfo != null && feedInfo.isGoalBiz() && (punchTarget != null || targetRecord != null);
    }

    /**
     * A punch target qualifies when it can neither replace-punch nor punch. A record qualifies
     * when it cannot replace-punch and it has no permissions object, has punch permissions, or
     * already has feedInfo, so a null localPermissions counts as permitted.
     */
    public boolean isPunchEditable() {
        if (punchTarget != null && !punchTarget.canReplacePunch() && !punchTarget.canPunch()) {
            return true;
        }

        if (targetRecord != null && !targetRecord.canReplacePunch() && (targetRecord.localPermissions == null
                || targetRecord.localPermissions.punchPermissions || feedInfo != null)) {
            return true;
        }

        return false;
    }

    /**
     * Type 101 always returns false, even when a goal progress text exists.
     */
    public boolean hasFeedText() {
        return feedInfo != null && !TextUtils.isEmpty(feedInfo.getGoalProgressText())
                && 101 != type;
    }

    public boolean hasFeedInfo() {
        return feedInfo != null;
    }
}
