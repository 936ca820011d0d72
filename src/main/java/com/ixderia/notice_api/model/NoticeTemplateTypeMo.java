/*
 * One template type from queryNoticeTemplateTypes, plus a selected flag.
 */
package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class NoticeTemplateTypeMo extends BaseReqModel {

    public String type;
    public String name;
    public boolean selected;
}
