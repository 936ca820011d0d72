package com.lornelio.malt.api.model;

import java.util.List;

/** One page of the recommended-topic pager: the topics it shows in its grid. */
public class RecommendTopicRootMo extends BaseReqModel {

    public List<RecommendTopicMo> childeList;
}
