/*
 * Preparation-stage lesson data: prepare items, users who finished, teacher info and an overall
 * study status. The status helpers combine studyStatus with each item's status. An overall FINISH
 * wins; otherwise the items decide between unfinished and awaiting confirmation. buttonStatus
 * turns that state into a label. finishUserDesc builds one line naming the finishing users and
 * their relations.
 */
package com.valratec.android.common.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PrepareLessonInfoModel implements Serializable {
    public static final String FINISH = "FINISH";
    public static final String UNLOCKED = "UNLOCKED";
    public List<PrepareFinishUserModel> finishUserList;
    public String learningGoal;
    public String lessonCnName;
    public List<PrepareLessonItemModel> lessonFragmentList;
    public String studyStatus;
    public String systemCnName;
    public PrepareTeacherInfoModel teacherInfo;

    /**
     * Popup image with its size and jump URL. An item holds it as unfinishedPopup.
     */
    public static class DialogModel implements Serializable {
        public int imageHeight;
        public String imageUrl;
        public int imageWidth;
        public String jumpUrl;
    }

    public static class PrepareFinishUserModel implements Serializable {
        public String babyName;
        public String babyNickName;
        public String name;
        public String nickName;
        public String relationName;

        /**
         * Prefers a non-empty nickname, then the name, else an empty string, so the result is
         * never null.
         */
        public String nameOrNick() {
            if (!TextUtils.isEmpty(this.nickName)) {
                return this.nickName;
            }
            return !TextUtils.isEmpty(this.name) ? this.name : "";
        }

        /**
         * Empty when relationName is empty. Otherwise it returns the baby name or nickname
         * followed by the relation, inside parentheses. For example, baby Tom with relation Mom
         * gives (TomMom).
         */
        public String relationDesc() {
            if (TextUtils.isEmpty(this.relationName)) {
                return "";
            }
            return "(" + babyNameOrNick() + this.relationName + ")";
        }

        /**
         * Same fallback order as nameOrNick: baby nickname, then baby name, then an empty string.
         */
        public String babyNameOrNick() {
            if (!TextUtils.isEmpty(this.babyNickName)) {
                return this.babyNickName;
            }
            return !TextUtils.isEmpty(this.babyName) ? this.babyName : "";
        }
    }

    public static class PrepareLessonItemModel implements Serializable {
        public static final String FINISH = "FINISH";
        public static final String INIT = "INIT";
        public static final String PREPARE_FAQ = "PREPARE_FAQ";
        public static final String PREPARE_INFO = "PREPARE_INFO";
        public static final String PREPARE_WECHAT = "PREPARE_WECHAT";
        public String fragmentId;
        public String fragmentType;
        public String icon;
        public String jumpUrl;
        public String status;
        public String subTitle;
        public String title;
        public DialogModel unfinishedPopup;

        /**
         * True only when a popup exists and its imageUrl is non-empty.
         */
        public boolean hasTips() {
            DialogModel dialogModel;
            return (this.unfinishedPopup == null || (dialogModel = this.unfinishedPopup) == null || TextUtils.isEmpty(dialogModel.imageUrl)) ? false : true;
        }

        public boolean isFinish() {
            return TextUtils.equals(this.status, FINISH);
        }

        public boolean isWeChat() {
            return TextUtils.equals(this.fragmentType, PREPARE_WECHAT);
        }

    }

    public static class PrepareTeacherInfoModel implements Serializable {
        public String avatar;
        public String name;
        public String nickName;
        public String teacherFlag;

        /**
         * Same nickname-then-name fallback as the finish user, and it never returns null.
         */
        public String nameOrNick() {
            if (!TextUtils.isEmpty(this.nickName)) {
                return this.nickName;
            }
            return !TextUtils.isEmpty(this.name) ? this.name : "";
        }

    }

    public boolean hasFinishUser() {
        List<PrepareFinishUserModel> list = this.finishUserList;
        return list != null && list.size() > 0;
    }

    /**
     * Appends each user's name, then their relation text when it is non-empty, with 、 between
     * entries. A suffix follows: the plain completed phrase for one or two users, otherwise 等, the
     * count and a longer phrase. For example, Ann (baby Tom, relation Mom) and Bo give
     * Ann(TomMom)、Bo已完成. Returns an empty string when there are no users.
     */
    public String finishUserDesc() {
        StringBuilder builder = new StringBuilder();
        if (hasFinishUser()) {
            for (int i = 0; i < this.finishUserList.size(); i++) {
                builder.append(this.finishUserList.get(i).nameOrNick());
                if (TextUtils.isEmpty(this.finishUserList.get(i).relationDesc())==false) {
                    builder.append(this.finishUserList.get(i).relationDesc());
                }
                // Skips the separator after the last entry.
                if (i != this.finishUserList.size() - 1) {
                    builder.append("、");
                }
            }
            // Three users give, for example, Ann、Bo、Cy等3位亲友已完成.
            if (this.finishUserList.size() <= 2) {
                builder.append("已完成");
            } else {
                builder.append("等");
                builder.append(this.finishUserList.size());
                builder.append("位亲友已完成");
            }
        }
        return builder.toString();
    }

    /**
     * A missing or empty item list counts as all finished. A lesson with no items therefore reads
     * as awaiting confirmation unless its status is already FINISH.
     */
    public boolean isAllFinish() {
        List<PrepareLessonItemModel> list = this.lessonFragmentList;
        if (list == null || list.size() <= 0) {
            return true;
        }
        for (PrepareLessonItemModel prepareLessonItemModel : this.lessonFragmentList) {
            if (!prepareLessonItemModel.isFinish()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the overall status is not FINISH and at least one item is unfinished.
     */
    public boolean isUnfinish() {
        return TextUtils.equals(this.studyStatus, FINISH) ? false : !isAllFinish();
    }

    /**
     * True when the overall status is not FINISH but every item is finished, the state between
     * unfinished and finished.
     */
    public boolean isConfirm() {
        return TextUtils.equals(this.studyStatus, FINISH) ? false : isAllFinish();
    }

    public boolean isFinish() {
        return TextUtils.equals(this.studyStatus, FINISH);
    }

    /**
     * Checks run in order: unfinished, confirm, finished. Example: status UNLOCKED with one INIT
     * item gives the unfinished label. Once every item is FINISH it gives the confirm label, and
     * an overall FINISH gives the finished label.
     */
    public String buttonStatus() {
        if (isUnfinish()) {
            return "未完成";
        }
        if (isConfirm()) {
            return "确认完成";
        }
        if (isFinish()) {
            return "已完成";
        }
        return "未知";
    }
}
