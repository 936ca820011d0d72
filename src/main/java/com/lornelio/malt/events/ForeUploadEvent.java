/*
 * Reports foreground upload progress for a feed. It is built with a constructor plus chained
 * setters, as in new ForeUploadEvent(50).feedId(id).status(FEED_FORE_UPLOAD_SUCCESS), where each
 * setter returns this. An unset status stays 0, which is neither the success (1) nor the fail (-1)
 * code.
 */
package com.lornelio.malt.events;

/**
 * 前台上传
 *
 */
public class ForeUploadEvent {

    public String feedId;
    public int progress; // 0-100
    public int status;
    public String errorMsg;

    public static final int FEED_FORE_UPLOAD_SUCCESS = 1;
    public static final int FEED_FORE_UPLOAD_FAIL = -1;


    public ForeUploadEvent(){

    }

    public ForeUploadEvent(int progress){
        this.progress = progress;
    }

    public ForeUploadEvent status(int status){
        this.status = status;
        return this;
    }

    public ForeUploadEvent feedId(String feedId){
        this.feedId = feedId;
        return this;
    }

    public ForeUploadEvent errorMsg(String msg){
        this.errorMsg= msg;
        return this;
    }

}
