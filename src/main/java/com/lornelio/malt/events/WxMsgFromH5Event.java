/*
 * Wraps a WxMessageMo that holds a jump URL and a WxMessageExtMo with a page id, each field
 * reached through a getter and setter.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.BaseReqModel;

public class WxMsgFromH5Event {
    public WxMessageMo message;

    public WxMsgFromH5Event(WxMessageMo message) {
        this.message = message;
    }

    /**
     * An inner, non-static class, so each instance holds a reference to an enclosing
     * WxMsgFromH5Event and is created as outer.new WxMessageMo().
     */
    public class WxMessageMo extends BaseReqModel {
        private String jumpUrl;
        private WxMessageExtMo trackerExt;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public WxMessageExtMo getTrackerExt() {
            return trackerExt;
        }

        public void setTrackerExt(WxMessageExtMo trackerExt) {
            this.trackerExt = trackerExt;
        }
    }

    /**
     * Also inner and non-static, so it too needs an enclosing WxMsgFromH5Event instance to be
     * created.
     */
    public class WxMessageExtMo extends BaseReqModel {
        private String pageId;

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }
    }
}
