package com.lornelio.malt.api.model;

public class UrlDetailMO extends BaseReqModel {

}
