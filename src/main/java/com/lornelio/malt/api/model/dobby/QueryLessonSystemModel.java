/*
 * Holds one lesson-system entry as read-only data: ids and names, word and sentence counts, lesson
 * type, level, access flag, and the popups and toast tied to access. Most fields have no setter
 * here, so this class never changes them once they are filled; only exchangePopup and groupTitle
 * can be replaced afterwards. The three type checks compare lessonType against fixed codes with
 * TextUtils.equals, which accepts a null lessonType and then makes all three return false.
 */
package com.lornelio.malt.api.model.dobby;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

public class QueryLessonSystemModel extends BaseReqModel{

    private String  groupTitle;

    private String newTag;

    private String systemId;

    private String systemName;

    private String systemChName;

    private String avatar;

    private int wordCount;

    private int sentenceCount;

    //读绘本课程：MAIN_LESSON
    //天赋英语系列：TALENT_ENG
    //预科课程：PHONICS_LESSON
    private String lessonType;

    private String levelId;

    //权限相关的字段
    private ExchangePopupMo exchangePopup;

    //是否有权限,true:有、false:无
    private boolean accessable;

    /**
     * Same popup type as exchangePopup but, unlike it, has no setter in this class.
     */
    private ExchangePopupMo clickPopup;

    private String clickToast;

    private int latestMessageCount;

    private int classPeriod;

    private String systemGoal;
    //学习状态
    private String studyStatus;

    public String getNewTag() {
        return newTag;
    }

    public String getLevelId() {
        return levelId;
    }


    public ExchangePopupMo getExchangePopup() {
        return exchangePopup;
    }

    /**
     * One of only two setters in this class; it lets a caller swap the popup after the model has
     * been filled.
     */
    public void setExchangePopup(ExchangePopupMo exchangePopup) {
        this.exchangePopup = exchangePopup;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public ExchangePopupMo getClickPopup() {
        return clickPopup;
    }

    public String getClickToast() {
        return clickToast;
    }

    public boolean isAccessable() {
        return accessable;
    }

    public int getLatestMessageCount() {
        return latestMessageCount;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getSystemChName() {
        return systemChName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    public int getClassPeriod() {
        return classPeriod;
    }

    public String getSystemGoal() {
        return systemGoal;
    }

    public String getStudyStatus() {
        return studyStatus;
    }

    /**
     * Exact, case-sensitive match: a null or differently cased lessonType gives false. Because
     * each check tests a different fixed code, at most one of the three can be true for a given
     * value.
     */
    public boolean isMainLesson(){
        return TextUtils.equals(lessonType,"MAIN_LESSON");
    }

    public boolean isTalentEng(){
        return TextUtils.equals(lessonType,"TALENT_ENG");
    }

    public boolean isPhonicsLesson(){
        return TextUtils.equals(lessonType,"PHONICS_LESSON");
    }
}
