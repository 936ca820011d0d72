/*
 * Envelope for API responses without a data payload, filled by Gson through the serialized names
 * code, info, success and total. Helpers compare the status code as a string against fixed values,
 * and a debug string summarizes all four fields.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

/****
 * 返回示例：
 *   SUCCESS  {"code":"00000000","total":1,"success":true}
 *   FAILURE  {"code":"999999999","info":"当前条件下不可进行此操作","success":false}
 *
 */
public class CommonResponse extends BaseReqModel {

    private static final long serialVersionUID = 5898848401412839193L;

    /**
     * 00000000 -- SUCCESS
     * 999999999 -- FAILURE,信息内容为主要的错误信息
     * 88888888  -- TOKEN为空或者无效的
     * 111111    -- 升级信息
     * 10xxxxxx  -- 校验错误,xxxxxx为自定义码，模块适配(人品模块、人脸识别)
     */
    @SerializedName("code")
    public String msgCode;
    /**
     * 信息内容
     */
    @SerializedName("info")
    public String msgInfo;
    /**
     * true - 成功 ，false - 失败
     */
    @SerializedName("success")
    public boolean success;
    /**
     * 总数(分页)
     */
    @SerializedName("total")
    public int total;

    /**
     * 是否token无效
     */
    public boolean isCode88888888() {
        // Calling equals on the literal avoids a NullPointerException when the code is missing; a
        // null code simply gives false.
        return "88888888".equals(msgCode);
    }

    /**
     * 错误码：12345678
     */
    public boolean isCode12345678() {
        // Like the other code checks this is an exact string match, so "012345678" or a trimmed
        // variant would not match.
        return "12345678".equals(msgCode);
    }

    /**
     * 成功状态码：00000000
     */
    public boolean isCode00000000() {
        return "00000000".equals(msgCode);
    }

    public String toDebugString(){
        // Quotes the code and the message, so a null value prints as 'null' and stays distinct
        // from an empty string.
        return "CommonResponse{" +
                "success=" + success +
                ", msgCode='" + msgCode + '\'' +
                ", msgInfo='" + msgInfo + '\'' +
                ", total=" + total +
                '}';
    }
}
