/*
 * Status of a speech-to-text conversion; text holds the converted words once finished.
 */
package com.lornelio.malt.api.model;

public class GBVoiceConvertResultMO extends BaseReqModel {
    /**
     * "status": ING 转换中, FINISH 转换结束，如果为FINISH则text字段有转换后的文字
     */
    private String status;
    private String text;

    public boolean isIng() {
        // The status check ignores case, so "ing" also counts; a null status makes both checks
        // false.
        return "ING".equalsIgnoreCase(status);
    }

    public boolean isFinish() {
        return "FINISH".equalsIgnoreCase(status);
    }

    public String getText() {
        return text;
    }

    public String getStatus(){return status;}

}
