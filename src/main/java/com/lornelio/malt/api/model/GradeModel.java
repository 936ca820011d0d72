/*
 * Holds a grade's descriptive values as plain strings: level, start year, class number, name,
 * avatar and a modify name. Each has a getter and a setter and no logic. The isTitle flag lets one
 * list of these objects mix title rows with grade rows. startYear and classNumber are kept as
 * text, so callers that need numbers must parse them.
 */
package com.lornelio.malt.api.model;

public class GradeModel extends BaseReqModel {

    private String level;  // 班级等级
    private String startYear;  // 入学年份
    private String classNumber;  // 班号
    private String gradeAvatar;   // 年级头像

    /**
     * Defaults to false, so a row counts as an ordinary grade until setTitle(true) is called.
     */
    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    private boolean isTitle;   // 是标题吗

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getStartYear() {
        return startYear;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public String getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(String classNumber) {
        this.classNumber = classNumber;
    }

    public String getGradeAvatar() {
        return gradeAvatar;
    }

    public void setGradeAvatar(String gradeAvatar) {
        this.gradeAvatar = gradeAvatar;
    }

    private String gradeName;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getModifyName() {
        return modifyName;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    private String modifyName;
}
