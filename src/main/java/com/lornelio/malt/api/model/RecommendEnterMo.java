package com.lornelio.malt.api.model;

public class RecommendEnterMo extends BaseReqModel {
}
