/*
 * A selectable teacher in the visible scope, returned by listSelectableTeachers, with a checked
 * flag. Identity rests on teacherId alone through equals and hashCode.
 */
package com.ixderia.notice_api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Objects;

/**
 * @description: 可见范围-老师标签栏
 **/
public class NoticeVisibleTeacherMo extends BaseReqModel {

    private String teacherId;
    private String teacherName;
    private String teacherNickName;
    private String teacherAvatar;

    public boolean checked;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    /**
     * Only teacherId is compared, so two entries for the same teacher are equal even if their
     * names, avatars or checked flags differ. This lets list and set lookups find a teacher from a
     * fresh server copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        NoticeVisibleTeacherMo model = (NoticeVisibleTeacherMo) o;

        return TextUtils.equals(teacherId, (model).teacherId);
    }

    /**
     * Prefers the full name and falls back to the nickname, which may itself be null or empty.
     */
    public String getTeacherDisplayName() {
        if (!TextUtils.isEmpty(teacherName)) return teacherName;
        return teacherNickName;
    }

    /**
     * Hashes the same single field that equals compares, so equal teachers land in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(teacherId);
    }
}
