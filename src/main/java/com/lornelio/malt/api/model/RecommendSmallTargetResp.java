/*
 * A titled list of recommended small targets, with a subtitle.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.statistics.RecommendSmallTargetMo;

import java.util.List;

public class RecommendSmallTargetResp extends BaseReqModel {
    public List<RecommendSmallTargetMo> list;
    public String subtitle;
    public String title;
}
