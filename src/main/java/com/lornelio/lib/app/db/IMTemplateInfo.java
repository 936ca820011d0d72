package com.lornelio.lib.app.db;

/**
 * A cached IM template message body, keyed by template id.
 * Entity of table "IMTEMPLATE_INFO"; the column order is the one IMTemplateInfoDao reads and binds.
 */
public class IMTemplateInfo {

    private String templateId;
    private String content;

    public IMTemplateInfo() {
    }

    public IMTemplateInfo(String templateId, String content) {
        this.templateId = templateId;
        this.content = content;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
