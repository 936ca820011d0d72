package com.lornelio.malt.api.model;

public class RecommendTopicListMo extends BaseReqModel {

}
