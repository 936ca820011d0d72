/*
 * Bubble prompt payload: type, text, avatar, close-button flag, and the ids and location that tie
 * it to a baby or a lesson system.
 */
package com.lornelio.malt.api.model;

public class CommonBubbleMO extends BaseReqModel {

    public String bubbleType;//气泡类型：SHORT
    public String text;//文本内容
    public String avatar;//头像
    public boolean closeButton;//是否展示关闭按钮
    public long babyId;
    public String location;    //气泡位置, 使用此字段判断气泡的具体用途
    public String componentType;    //组件类型
    public long lessonSystemId;
}
