/*
 * Countdown display settings: remaining milliseconds, state, font color, end text, and offsets
 * from the top and the sides.
 */
package com.lornelio.malt.api.model;

public class CountDownInfoMo extends BaseReqModel {

    //剩余的倒计时（单位是毫秒）
    public long remainTime;
    //休眠状态
    public String type;
    //倒计时数字（含文字）颜色
    public String fontColor;
    //倒计时为0之后的文字
    public String fcountDownEndTxt;
    //离顶部距离
    public int topMid;
    //离左右边距
    public int leftMid;
}
