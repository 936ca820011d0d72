package com.lornelio.malt.api.model;

public class SubjectBean extends BaseReqModel {

}
