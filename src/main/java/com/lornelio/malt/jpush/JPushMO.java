/*
 * Holds a notification payload parsed from JSON: title, content, message id, display type and ROM
 * type, plus a nested extras object carrying jump URLs and a push id. The string constructor
 * parses the whole JSON into a temporary instance and copies its fields into this one, so a null
 * parse result leaves every field at its default, including null extras.
 */
package com.lornelio.malt.jpush;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

public class JPushMO extends BaseReqModel {

    /**
     * Stays null when the JSON has no extras or the parse yields null; JpushActivity.dealData
     * treats null here as nothing to open and just finishes.
     */
    private NExtrasBean n_extras;
    private String n_title;
    private String n_content;
    private long msg_id;
    private int show_type;
    private int rom_type;

    public JPushMO(String jsonObject) {
        JPushMO bean = GsonUtils.fromJson(jsonObject,JPushMO.class);
        if (bean != null) {
            this.n_extras = bean.n_extras;
            this.n_title = bean.n_title;
            this.n_content = bean.n_content;
            this.msg_id = bean.msg_id;
            this.show_type = bean.show_type;
            this.rom_type = bean.rom_type;
        }
    }

    public JPushMO() {

    }

    public NExtrasBean getNExtras() {
        return n_extras;
    }

    public void setNExtras(NExtrasBean n_extras) {
        this.n_extras = n_extras;
    }

    /**
     * Only the jump URL, return URL and push id have accessors; JpushActivity reads these three to
     * decide where to route the user.
     */
    public static class NExtrasBean extends BaseReqModel {

        private String jumpurl;
        private String subtitle;
        private String title;
        private String pushId;
        private String returnJumpUrl;

        public String getJumpurl() {
            return jumpurl;
        }

        public void setJumpurl(String jumpurl) {
            this.jumpurl = jumpurl;
        }

        public String getPushId() {
            return pushId;
        }

        public void setPushId(String pushId) {
            this.pushId = pushId;
        }

        public String getReturnJumpUrl() {
            return returnJumpUrl;
        }

        public void setReturnJumpUrl(String returnJumpUrl) {
            this.returnJumpUrl = returnJumpUrl;
        }


    }
}
