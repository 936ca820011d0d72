/*
 * Request body for addOrUpdateNotice, built by copying each field of a NoticeDetailMo so an
 * existing notice can be sent back to the server. The media list travels as the detail's JSON
 * string, not as objects.
 */
package com.ixderia.notice_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * @description: 接口参数
 **/
public class NoticeParamMo extends BaseReqModel {

    public String noticeId;
    public String type;
    public String topOrgType;
    public String topOrgId;
    public String title;
    public String content;
    public String medias;
    public String scope;
    public NoticeDetailMo.PublishScopeDetailMo scopeDetail;
    public boolean timingSw;
    public String gmtExecute;
    public String templateId;


    public NoticeParamMo(NoticeDetailMo mo) {
        // A null source leaves every field at its Java default: null strings, null scopeDetail and
        // timingSw false.
        if (mo == null) return;
        noticeId = mo.getNoticeId();
        type = mo.getType();
        topOrgType = mo.getTopOrgType();
        topOrgId = mo.getTopOrgId();
        title = mo.getTitle();
        content = mo.getContent();
        medias = mo.getMediaJson();
        scope = mo.getScope();
        scopeDetail = mo.getScopeDetail();
        timingSw = mo.isTimingSw();
        gmtExecute = mo.getGmtExecute();
        templateId = mo.getTemplateId();
    }

}
