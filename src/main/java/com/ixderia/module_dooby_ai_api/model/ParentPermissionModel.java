/*
 * Holds one baby's usage permission for a lesson system and turns it into display text and flags
 * for the permission list. Each getter checks its nested object for null first. When that object
 * is missing, the getter returns an empty string or false, so bindings can call it on a partly
 * filled response. The two manager summaries build the same joined list and differ only in the
 * trailing count.
 */
package com.ixderia.module_dooby_ai_api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GradeInfo;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.util.FormatUtils;

import java.util.Date;
import java.util.List;

/**
 * 家长使用权限
 */
public class ParentPermissionModel extends BaseReqModel {

    public boolean manageable; //是否可管理
    public GradeInfo gradeInfo; //年级信息
    public BabyInfoMo babyInfo; //当前开通权限的宝宝
    public List<UserInfoMO> managerList; //已开通权限家长列表
    public LessonSystemModel lessonSystem;

    /**
     * Uses the fullest name available: the nickname with the real name in brackets, else whichever
     * name is set, else an empty string. For example, nickname A and real name B give 宝宝：A(B).
     */
    public String getBabyDisplayName() {
        if (babyInfo != null) {
            if (!TextUtils.isEmpty(babyInfo.babyName) && !TextUtils.isEmpty(babyInfo.babyNickName)) {
                return "宝宝：" + babyInfo.babyNickName + "(" + babyInfo.babyName + ")";
            } else if (!TextUtils.isEmpty(babyInfo.babyName)) {
                return "宝宝：" + babyInfo.babyName;
            } else if (!TextUtils.isEmpty(babyInfo.babyNickName)) {
                return "宝宝：" + babyInfo.babyNickName;
            }
        }
        return "";
    }

    public String getManagerSummary() {
        StringBuilder summary = new StringBuilder("开通使用权限的家长：");
        // Joins each manager as nickname(relation), with 、 between entries but not after the last,
        // e.g. A(x)、B(y); a null or empty list gives 暂无 instead.
        if (!FormatUtils.isListEmpty(managerList)) {
            for (int i=0; i < managerList.size(); i++) {
                UserInfoMO manger = managerList.get(i);
                summary.append(manger.nickName).append("(").append(manger.relationName).append(")");
                if (i != managerList.size() - 1) {
                    summary.append("、");
                }
            }
        } else {
            summary.append("暂无");
        }
        // The settings suffix is added only when this record is manageable.
        if (manageable) {
            summary.append("   设置");
        }
        return summary.toString();
    }

    public String getManagerSummaryWithCount() {
        StringBuilder summary = new StringBuilder("开通使用权限的家长：");
        if (!FormatUtils.isListEmpty(managerList)) {
            for (int i=0; i < managerList.size(); i++) {
                UserInfoMO manger = managerList.get(i);
                summary.append(manger.nickName).append("(").append(manger.relationName).append(")");
                if (i != managerList.size() - 1) {
                    summary.append("、");
                }
            }
            // After the names comes 等 plus the list size, e.g. two managers end in A(x)、B(y)等2位亲友.
            summary.append("等");
            summary.append(managerList.size() + "位亲友");
        } else {
            summary.append("暂无");
        }
        if (manageable) {
            summary.append("   设置");
        }
        return summary.toString();
    }

    public boolean isMainLesson() {
        if (lessonSystem != null) {
            return lessonSystem.isMainLesson();
        }
        return false;
    }

    public boolean isPhonicsLesson() {
        if (lessonSystem != null) {
            return lessonSystem.isPhonicsLesson();
        }
        return false;
    }

    public String getExpireText() {
        if (lessonSystem != null) {
            // The string is read as epoch milliseconds for Date; a value at or below zero gives no
            // text, and anything else is shown as a yyyy-MM-dd date.
            long expireTimestamp = FormatUtils.parseLong(lessonSystem.expireTimestamp);
            if (expireTimestamp > 0) {
                return "有限期至：" + FormatUtils.formatDate(new Date(expireTimestamp), "yyyy-MM-dd");
            }
        }
        return "";
    }

    public boolean isExpired() {
        // Without a lesson system the record counts as not expired.
        if (lessonSystem != null) {
            return lessonSystem.expired;
        }
        return false;
    }

    public String getGradeText() {
        // Needs both a grade and a non-empty grade name; otherwise returns empty.
        if (gradeInfo != null && !TextUtils.isEmpty(gradeInfo.name)) {
            return "班级：" + gradeInfo.name;
        }
        return "";
    }

    public String getSystemName() {
        if (lessonSystem != null) {
            // Returns the field as stored, so this can be null when the name is missing, unlike
            // the empty fallback below.
            return lessonSystem.systemChName;
        }
        return "";
    }

    public String getSystemAvatar() {
        if (lessonSystem != null) {
            return lessonSystem.avatar;
        }
        return "";
    }

    /**
     * Baby identity inside a permission record; either name may be blank, which getBabyDisplayName
     * handles.
     */
    public static class BabyInfoMo extends BaseReqModel {

        public String babyId;
        public String babyName; //宝宝真实姓名
        public String babyNickName; //宝宝昵称
    }

    /**
     * Lesson system the permission applies to; lessonType is compared with fixed codes to classify
     * it.
     */
    public static class LessonSystemModel extends BaseReqModel {
        public String systemId;
        public boolean expired; //是否已过期
        public String lessonType;
        public String expireTimestamp;
        public String expirePeriodDesc;
        public String systemChName;
        public String avatar;
        public String babyId; //当前宝宝

        public boolean isMainLesson() {
            // TextUtils.equals accepts null, so a missing lessonType is neither main nor phonics.
            return TextUtils.equals(lessonType, "MAIN_LESSON");
        }

        public boolean isPhonicsLesson() {
            return TextUtils.equals(lessonType, "PHONICS_LESSON");
        }
    }
}
