/*
 * Pairs a report type with one content string, both held in public fields.
 */
package com.lornelio.malt.api.model;

public class ReportTypeVO extends BaseReqModel {

    public String type;

    public String content;
}
