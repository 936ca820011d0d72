package com.lornelio.malt.api.model;

/** The recommended topics (its callers read no field of it yet). */
public class RecommendTopicListMo extends BaseReqModel {
}
