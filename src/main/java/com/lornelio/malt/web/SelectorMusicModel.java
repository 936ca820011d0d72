/*
 * Carries both a music-pick request and its answer. The String constructor keeps only typeId and
 * callbackName from the JSON; the setters fill in the chosen track's id, URL, names, duration and
 * volume on an instance built with the no-arg constructor.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

public class SelectorMusicModel extends BaseReqModel {
    private String typeId;
    private String callbackName;
    private String url;
    //播放时长
    private int duration;
    private int volume;
    private long id;
    private String zhName;
    private String enName;

    public String getTypeId() {
        return typeId;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public SelectorMusicModel(String str) {


        // There is no null check, so a null parse throws on the next line; any other JSON fields
        // are dropped.
        SelectorMusicModel model = GsonUtils.fromJson(str,SelectorMusicModel.class);
        this.typeId = model.typeId;
        this.callbackName=model.callbackName;
    }

    /**
     * Empty instance, to be filled through the setters.
     */
    public SelectorMusicModel() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
