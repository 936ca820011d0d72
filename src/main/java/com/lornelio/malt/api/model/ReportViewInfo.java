/*
 * A recursive node that holds a view ID and type, its child view IDs and nested child nodes.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class ReportViewInfo extends BaseReqModel {
    public int viewId;

    public int type;

    public List<Integer> childViewListId;
    public List<ReportViewInfo> childeReportViewInfoList;
    public String regionId;
}
