/*
 * One notice template returned by queryNoticeTemplates: id, type, title, content.
 */
package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class NoticeTemplateMo extends BaseReqModel {

    public String templateId;
    public String type;
    public String title;
    public String content;
}
