/*
 * Read-only model of an important task: business type and id, title, subtitle and a schema string,
 * each with a getter and no setter, all null until assigned.
 */
package com.lornelio.malt.api.model.workbench;

import com.lornelio.malt.api.model.BaseReqModel;

public class TaskImportantMO extends BaseReqModel {

    private String bizType;
    private String bizId;
    private String title;
    private String subTitle;
    private String schema;

    public String getBizType() {
        return bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSchema() {
        return schema;
    }
}
