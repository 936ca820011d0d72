/*
 * Carries one report's type, content, reason, disable time, number, status and result as strings.
 * Every field can be read, and result is the only one callers can change.
 */
package com.lornelio.malt.api.model;

public class ReportMo extends BaseReqModel {

    private String reportype;
    private String reportCont;
    private String reportReason;
    private String disableTime;
    private String result;

    private String reportNo;
    private String status;
    private String content;


    public String getReportNo() {
        return reportNo;
    }

    public String getReportReason() {
        return reportReason;
    }

    public String getContent() {
        return content;
    }

    public String getReportype() {
        return reportype;
    }

    public String getReportCont() {
        return reportCont;
    }

    public String getDisableTime() {
        return disableTime;
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    /**
     * This is the only mutator, so result can be overwritten after the other fields are filled.
     */
    public void setResult(String result) {
        this.result = result;
    }
}
