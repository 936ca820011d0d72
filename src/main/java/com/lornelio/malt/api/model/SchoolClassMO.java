/*
 * A read-only view of one class: IDs, name, level, start year, role, child and family counts, a
 * selection flag and several loosely typed extra fields. Only getters exist, and nothing in the
 * class assigns a field.
 */
package com.lornelio.malt.api.model;

public class SchoolClassMO extends BaseReqModel {
    private long id;
    private String avatar;
    private String name;
    private long gradeId;
    /**
     * 班级
     */
    private long classNumber;
    /**
     * 级别
     */
    private String level;
    /**
     * 开学年份
     */
    private long startYear;
    /**
     * 班级中的角色
     */
    private String gradeRole;

    /**
     * Declared as Object, so their runtime type can vary. Of these, only school is read, by
     * getSchoolName.
     */
    private Object schoolId, school, userId, userRole, chat, commentView, loginSource;

    /**
     * 孩子数
     */
    private long babys;
    /**
     * 家庭数
     */
    private long familys;

    /**
     * 是否已选中
     */
    private boolean isChosse;

    public long getGradeId() {
        return gradeId;
    }

    public long getClassNumber() {
        return classNumber;
    }

    public String getLevel() {
        return level;
    }

    public long getStartYear() {
        return startYear;
    }

    public String getGradeRole() {
        return gradeRole;
    }

    public boolean isChosse() {
        return isChosse;
    }

    public long getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public long getBabys() {
        return babys;
    }

    public long getFamilys() {
        return familys;
    }

    /** The school's name when the server sends it as text; null otherwise. */
    public String getSchoolName() {
        // Returns null both when school is null and when it holds a non-String value, because
        // instanceof is false for null.
        return school instanceof String ? (String) school : null;
    }
}
