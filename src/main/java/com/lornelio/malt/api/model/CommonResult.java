/*
 * Generic response envelope with the same code, info, success and total fields plus a typed
 * payload read from data into model. Helpers test the code against specific strings and detect
 * timeouts from the message text.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CommonResult<T> extends BaseReqModel {

    /**
     * Builds a result that carries only a message, leaving success false, the code and model null,
     * and total 0.
     */
    public CommonResult(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public CommonResult() {
    }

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

    @SerializedName("data")
    public T model;

    public boolean isSuccessCode() {
        return "00000000".equals(msgCode);
    }

    /**
     * 错误码：888888889
     */
    public boolean isCode888888889() {
        return "888888889".equals(msgCode);
    }

    /**
     * 错误码：11000071
     */
    public boolean isCode11000071() {
        return "11000071".equals(msgCode);
    }

    public boolean isTimeout() {
        // Case-sensitive substring match: "Read timeout" matches, "Timeout" does not, and an empty
        // or null message gives false.
        return !TextUtils.isEmpty(msgInfo) && msgInfo.contains("timeout");
    }


    @Override
    public String toString() {
        return "CommonResult{" +
                "success=" + success +
                ", msgCode='" + msgCode + '\'' +
                ", msgInfo='" + msgInfo +
                '}';
    }
}
