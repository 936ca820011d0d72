/*
 * Response wrapper holding a total count and a list of ad entries.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class AdDataResp extends BaseReqModel {
    public int totalNum;
    public List<AdDataMo> data;
}
