package com.lornelio.malt.api.model;

public class PressHardOption extends BaseReqModel {
    /**
     * Public fields, so the JSON keys are exactly "title" and "type".
     */
    public String title;
    /**
     * 反馈内容，分别为
     * 内容完全错误("QUESTION_RIGHT", "题目本身有问题"),
     * 题目来源本系统("QUESTION_THIS", "来源于本系统"),
     * 题目有来源第三方题库("QUESTION_OTHER_STORE", "来源于第三方题库"),
     * 题目答案有问题("ANSWER_OTHER_STORE", "答案有误"),
     * 题目无法识别完整("QUESTION_NOT_RECOGNIZE", "题目无法识别"),
     * 没找到正确答案("NOT_FIND_ANSWER", "未找到正确答案")
     */
    public String type;
}
