package com.lornelio.malt.api.model;

public class PickUpGradeMO extends BaseReqModel {

}
