package com.lornelio.malt.api.model;

public class StudentListMO extends BaseReqModel {

}
