/*
 * Holds a report category with a selection flag and its list of content strings.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class ReportTypeMO extends BaseReqModel{

    public String type;

    public boolean isChoose;

    public List<String> contentList;
}
