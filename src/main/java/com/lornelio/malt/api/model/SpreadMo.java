package com.lornelio.malt.api.model;

public class SpreadMo extends BaseReqModel {
}
