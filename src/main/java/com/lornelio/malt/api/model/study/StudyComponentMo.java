/*
 * Describes one component with its type, image, red-dot image, bubble, jump link and screen
 * position. copy builds a new instance holding only some of these fields, while copyFrom
 * overwrites this instance with all seven fields of another and returns it.
 */
package com.lornelio.malt.api.model.study;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.CommonBubbleMO;
import com.lornelio.malt.api.model.SupportImageMo;

public class StudyComponentMo extends BaseReqModel {
    /**
     * 组件类型
     */
    public String componentType;

    /**
     * 组件图片
     */
    public SupportImageMo componentImage;
    /**
     * 红点信息
     */
    public SupportImageMo reddot;
    /**
     * 气泡信息
     */
    public CommonBubbleMO bubble;
    /**
     * 跳转连接
     */
    public String jumpUrl;

    /**
     * screenX and screenY are plain ints that default to 0 until assigned.
     */
    public int screenX;

    public int screenY;

    public StudyComponentMo() {

    }

    /**
     * 复制类型、图片、跳转连接和坐标，不含红点和气泡
     */
    public StudyComponentMo copy() {
        // Each assignment copies a reference, so componentImage is the same object in both
        // instances and a change to it shows in each.
        StudyComponentMo mo = new StudyComponentMo();
        mo.componentType = this.componentType;
        mo.componentImage = this.componentImage;
        mo.jumpUrl = this.jumpUrl;
        mo.screenX = this.screenX;
        mo.screenY = this.screenY;
        return mo;
    }

    /**
     * Overwrites all seven fields, reddot and bubble included, and returns this for chaining; a
     * null argument throws NullPointerException at the first read.
     */
    public StudyComponentMo copyFrom(StudyComponentMo mo) {
        this.componentType = mo.componentType;
        this.componentImage = mo.componentImage;
        this.reddot = mo.reddot;
        this.bubble = mo.bubble;
        this.jumpUrl = mo.jumpUrl;
        this.screenX = mo.screenX;
        this.screenY = mo.screenY;
        return this;
    }

}
