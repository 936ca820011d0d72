package com.lornelio.malt.api.model;

import java.util.List;

/** One group of a day's punch list: its heading, its punches, and whether all are done. */
public class QueryPunchListResp extends BaseReqModel {
    public String title;
    public String subTitle;
    public List<PunchListItemMo> item;
    public boolean allFinished;
}
