package com.lornelio.malt.api.model;

public class TrackMo extends BaseReqModel {
}
