/*
 * Response wrapper: a third-party label, an allow flag, a count and per-ad show flags.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class AdValidResp extends BaseReqModel {
    public String thirdParty;
    public boolean isAllow;
    public int totalNum;
    public List<AdValidMo> data;
}
