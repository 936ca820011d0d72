/*
 * Template message data exposed only through getters; the class has no setters or constructor
 * parameters, so its values must be filled from outside, such as by reflective deserialization.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgTemplateModel extends BaseReqModel {

    private String templateId;
    private String templateParams;
    private String requireVersion;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateParams() {
        return templateParams;
    }

    public String getRequireVersion() {
        return requireVersion;
    }

}
