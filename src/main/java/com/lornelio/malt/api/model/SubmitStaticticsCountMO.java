package com.lornelio.malt.api.model;

public class SubmitStaticticsCountMO extends BaseReqModel {

}
