/*
 * Business tracking descriptor for a view or page. It identifies the target by bizId or bizType,
 * spm, page name, event type and index, and holds a map of extra fields. The constructors fill
 * subsets of index, business fields, spm and ext, leaving the rest null or zero. getIdOrIndex then
 * picks a single identifier from bizId or the index.
 */
package com.lornelio.malt.api.model.trackdata;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Map;

public class TrackBusinessBean extends BaseReqModel {

    //本地使用
    public String viewPath;

    /**
     * 0、bizId，bizType都存在，优先使用bizId
     * 1、view上有_track_xx_bizid标签，优先使用bizId
     */
    public String bizId;//业务模块信息
    public String bizType;//业务模块信息
    public String spm;

    public String eventType;//1：浏览事件【进入页面/弹框/view的一段时间】2：CLICK点击事件

    public String smpPage;//页面名称

    public Map<String, Object> ext;//扩展字段

    public String eventId;

    /**
     * 1、view 上有_track_xx_index标签
     * 2、view在客户端的index下标
     * 3、view在h5中特定的index下标
     */
    public int _index;

    public TrackBusinessBean() {
    }

    /**
     * Sets index, business fields and spm; ext stays null.
     */
    public TrackBusinessBean(int index, String bizId, String bizType, String spm) {
        this._index = index;
        this.bizId = bizId;
        this.bizType = bizType;
        this.spm = spm;
    }

    /**
     * Only spm is set, so _index stays 0 and getIdOrIndex returns "0" while bizId is unset.
     */
    public TrackBusinessBean(String spm) {
        this.spm = spm;
    }

    /**
     * Stores the caller's map reference, so later changes to that map show here.
     */
    public TrackBusinessBean(int index, String bizId, String bizType, String spm, Map<String, Object> ext) {
        this._index = index;
        this.bizId = bizId;
        this.bizType = bizType;
        this.spm = spm;
        this.ext = ext;
    }

    /**
     * 返回bizId，为空时返回index
     */
    public String getIdOrIndex() {
        // TextUtils.isEmpty treats both null and "" as empty; for example bizId "a1" returns "a1",
        // while bizId null with _index 3 returns "3".
        if (!TextUtils.isEmpty(this.bizId)) {
            return this.bizId;
        } else {
            // String concatenation turns the int into text; with the default index this gives "0".
            return _index + "";
        }
    }
}
